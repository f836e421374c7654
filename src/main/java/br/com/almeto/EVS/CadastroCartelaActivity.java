package br.com.almeto.EVS;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import br.com.almeto.entities.Cartela;
import br.com.almeto.task.CadastroTask;
import br.com.almeto.utils.Alerta;
import br.com.almeto.utils.MascaraMonetaria;
import br.com.almeto.utils.Storage;
import br.com.almeto.utils.UserDefaults;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Creates a card plan, or with the extra "title" edits or removes Storage.getCartelaSelecionada()
 * (Storage is not cleared before a creation, so only the extra tells the two apart).
 */
public class CadastroCartelaActivity extends Activity implements View.OnClickListener, CadastroTask.TaskCallback {

	TextView tvtCadastroCartelaTitle;
	EditText txtCadastroCartelaNome, txtCadastroCartelaValor, txtCadastroCartelaQuantidade,
		txtCadastroCartelaQuantidadeEstrela, txtCadastroCartelaQuantidadeBrinde;
	Button btnCadastrarCartela, btnRemoverCartela;
	MascaraMonetaria mask;
	Cartela cartela;
	boolean isDelete = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cadastro_cartela);

		tvtCadastroCartelaTitle = (TextView) findViewById(R.id.tvtCadastroCartelaTitle);
		txtCadastroCartelaNome = (EditText) findViewById(R.id.txtCadastroCartelaNome);
		txtCadastroCartelaValor = (EditText) findViewById(R.id.txtCadastroCartelaValor);
		txtCadastroCartelaQuantidade = (EditText) findViewById(R.id.txtCadastroCartelaQuantidade);
		txtCadastroCartelaQuantidadeEstrela = (EditText) findViewById(R.id.txtCadastroCartelaQuantidadeEstrela);
		txtCadastroCartelaQuantidadeBrinde = (EditText) findViewById(R.id.txtCadastroCartelaQuantidadeBrinde);
		btnCadastrarCartela = (Button) findViewById(R.id.btnCadastrarCartela);
		btnRemoverCartela = (Button) findViewById(R.id.btnRemoverCartela);
		btnCadastrarCartela.setOnClickListener(this);
		btnRemoverCartela.setOnClickListener(this);

		mask = new MascaraMonetaria(txtCadastroCartelaValor);

		String titulo = getIntent().getStringExtra("title");
		if (titulo != null) {
			cartela = Storage.getInstance().getCartelaSelecionada();
			tvtCadastroCartelaTitle.setText(titulo);
			txtCadastroCartelaNome.setText(cartela.getNmCartela());
			// the mask reads the digits as cents
			txtCadastroCartelaValor.setText(String.valueOf(Math.round(Double.parseDouble(cartela.getVlCartela()) * 100)));
			txtCadastroCartelaQuantidade.setText(cartela.getQtdCartela());
			txtCadastroCartelaQuantidadeEstrela.setText(cartela.getQtdStar());
			txtCadastroCartelaQuantidadeBrinde.setText(cartela.getQtdBrinde());
			btnCadastrarCartela.setText("Salvar");
			btnRemoverCartela.setVisibility(View.VISIBLE);
		}

		getActionBar().setDisplayHomeAsUpEnabled(true);
		ActionBar bar = getActionBar();
		ColorDrawable cor = new ColorDrawable(Color.parseColor("#568731"));
		cor.setAlpha(210);
		bar.setBackgroundDrawable(cor);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	private String codifica(EditText campo) {
		try {
			return URLEncoder.encode(campo.getEditableText().toString().trim(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return campo.getEditableText().toString();
		}
	}

	@Override
	public void onClick(View v) {
		final String partnerId = UserDefaults.getInstance().getPartnerId(this);

		if (v.getId() == btnCadastrarCartela.getId()) {
			EditText[] campos = {txtCadastroCartelaNome, txtCadastroCartelaValor, txtCadastroCartelaQuantidade,
				txtCadastroCartelaQuantidadeEstrela, txtCadastroCartelaQuantidadeBrinde};
			for (EditText campo : campos) {
				if (campo.getEditableText().toString().trim().length() == 0) {
					Alerta.getInstance().disparaToast(this, "Por favor preencha todos os campos.");
					return;
				}
			}

			Double valor = mask.toDouble(txtCadastroCartelaValor.getEditableText().toString(), this);
			String url = "http://www.backend.example/mobile.php?action=cartela&exe=" + (cartela == null ? "add" : "edit")
					+ "&value=id=>" + (cartela == null ? "" : cartela.getId())
					+ ",nmCartela=>" + codifica(txtCadastroCartelaNome)
					+ ",vlCartela=>" + valor
					+ ",qtdCartela=>" + codifica(txtCadastroCartelaQuantidade)
					+ ",qtdStar=>" + codifica(txtCadastroCartelaQuantidadeEstrela)
					+ ",qtdBinde=>" + codifica(txtCadastroCartelaQuantidadeBrinde)
					+ ",tbPartner_id=>" + partnerId;

			Alerta.getInstance().showRingDialog(this, "Aguarde", "Estamos salvando a cartela...");
			CadastroTask task = new CadastroTask(this);
			task.execute(url);
		}
		else if (v.getId() == btnRemoverCartela.getId()) {
			AlertDialog.Builder alerta = new AlertDialog.Builder(this);
			alerta.setTitle("Atenção");
			alerta.setMessage("Deseja mesmo remover esta cartela?");
			alerta.setPositiveButton("Sim", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int i) {
					String url = "http://www.backend.example/mobile.php?action=cartela&exe=remove&value=id=>" + cartela.getId()
							+ ",tbPartner_id=>" + partnerId;
					isDelete = true;
					Alerta.getInstance().showRingDialog(CadastroCartelaActivity.this, "Aguarde", "Estamos removendo a cartela...");
					CadastroTask task = new CadastroTask(CadastroCartelaActivity.this);
					task.execute(url);
					dialogInterface.dismiss();
				}
			});
			alerta.setNegativeButton("Não", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int i) {
					dialogInterface.dismiss();
				}
			});
			alerta.show();
		}
	}

	@Override
	public void termineiOperacao(String resposta) {
		Alerta.getInstance().dismissRingDialog(this);
		if (isDelete) {
			Alerta.getInstance().disparaToast(this, "Cartela removida com sucesso");
		} else {
			Alerta.getInstance().disparaToast(this, "Cartela salva com sucesso");
		}
		finish();
	}
}
