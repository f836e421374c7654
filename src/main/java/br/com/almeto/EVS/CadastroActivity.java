package br.com.almeto.EVS;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import br.com.almeto.task.CadastroTask;
import br.com.almeto.utils.Alerta;

// Cadastro de um novo parceiro (anfitrião), aberto pelo botão "Signup" do login
public class CadastroActivity extends Activity implements View.OnClickListener, CadastroTask.TaskCallback {

	static final String[] ESTADOS = { "AC", "AL", "AM", "AP", "BA", "CE", "DF", "ES", "GO", "MA", "MG", "MS", "MT", "PA",
			"PB", "PE", "PI", "PR", "RJ", "RN", "RO", "RR", "RS", "SC", "SE", "SP", "TO" };
	static final String[] PORCENTAGENS = { "25", "35", "42", "50" };

	EditText txtNome, txtEmail, txtPhone, txtCEP, txtIdDistribuidor, txtCodPromocional;
	Spinner spinnerEstado, spinnerPorcentagem;
	Button btnCadastrarAnfitriao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cadastro);

		txtNome = (EditText) findViewById(R.id.txtCadastroAnfitriaoNome);
		txtEmail = (EditText) findViewById(R.id.txtCadastroAnfitriaoEmail);
		txtPhone = (EditText) findViewById(R.id.txtCadastroAnfitriaoPhone);
		txtCEP = (EditText) findViewById(R.id.txtCadastroAnfitriaoCEP);
		txtIdDistribuidor = (EditText) findViewById(R.id.txtCadastroAnfitriaoIdDistribuidor);
		txtCodPromocional = (EditText) findViewById(R.id.txtCadastroAnfitriaoCodPromocional);

		spinnerEstado = (Spinner) findViewById(R.id.spinnerCadastroAnfitriaoEstado);
		spinnerEstado.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, ESTADOS));
		spinnerPorcentagem = (Spinner) findViewById(R.id.spinnerCadastroAnfitriaoPorcentagemHerbalife);
		spinnerPorcentagem.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, PORCENTAGENS));

		btnCadastrarAnfitriao = (Button) findViewById(R.id.btnCadastrarAnfitriao);
		btnCadastrarAnfitriao.setOnClickListener(this);

		//ACTION BAR
		this.getActionBar().setDisplayHomeAsUpEnabled(true);
		ActionBar bar = getActionBar();
		ColorDrawable cor = new ColorDrawable(Color.parseColor("#568731"));
		cor.setAlpha(210);
		bar.setBackgroundDrawable(cor);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == btnCadastrarAnfitriao.getId()) {
			String nome = txtNome.getEditableText().toString();
			String email = txtEmail.getEditableText().toString();
			String phone = txtPhone.getEditableText().toString();

			if (nome.length() == 0 || email.length() == 0 || phone.length() == 0) {
				Alerta.getInstance().disparaToast(this, "Por favor preencha todos os campos.");
				return;
			}

			String url = "http://app.example/mobile.php?action=acesso&exe=cadastro&value=dsNome=>" + codifica(nome)
					+ ",dsEmail=>" + codifica(email) + ",dsPhone=>" + codifica(phone)
					+ ",dsCEP=>" + codifica(txtCEP.getEditableText().toString())
					+ ",idDistribuidor=>" + codifica(txtIdDistribuidor.getEditableText().toString())
					+ ",codPromocional=>" + codifica(txtCodPromocional.getEditableText().toString())
					+ ",uf=>" + spinnerEstado.getSelectedItem()
					+ ",vlPer=>" + spinnerPorcentagem.getSelectedItem();

			Alerta.getInstance().showRingDialog(this, "Aguarde", "Estamos realizando o seu cadastro");
			CadastroTask task = new CadastroTask(this);
			task.execute(url);
		}
	}

	private String codifica(String valor) {
		try {
			return URLEncoder.encode(valor, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return valor;
		}
	}

	@Override
	public void termineiOperacao(String resposta) {
		Alerta.getInstance().dismissRingDialog(this);
		if (resposta.equals("OK")) {
			Alerta.getInstance().disparaToast(this, "Cadastro realizado com sucesso");
			finish();
		} else {
			Alerta.getInstance().dispararAlerta(resposta.length() == 0 ? "Não foi possível realizar o cadastro." : resposta, this);
		}
	}
}
