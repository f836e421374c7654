/*
 * Collects an activity record's name, daily value, interval value and date, and sends them to the
 * server as a new entry. The date field gets a dd/MM/yyyy input mask and starts with today's date.
 * On save, formataData converts the date to yyyy-MM-dd, and an empty result blocks the request. A
 * CadastroTask carries the URL and reports back through termineiOperacao, which closes the screen
 * on "OK" and otherwise shows an alert.
 */
package br.com.almeto.EVS;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import br.com.almeto.task.CadastroTask;
import br.com.almeto.utils.Alerta;
import br.com.almeto.utils.GenericMask;
import br.com.almeto.utils.UserDefaults;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CriarAtividadeActivity extends Activity implements View.OnClickListener, CadastroTask.TaskCallback {

	TextView tvInfoCriarAtividade;
	EditText txtAtividadeNome;
	EditText txtAtividadeValorDiario;
	EditText txtAtividadeValorIntervalo;
	EditText txtAtividadeData;
	Button btnAtividadeSalvar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_criar_atividade);
		tvInfoCriarAtividade = (TextView) findViewById(R.id.tvInfoEditarAtividade);
		txtAtividadeNome = (EditText) findViewById(R.id.txtAtividadeNome);
		txtAtividadeValorDiario = (EditText) findViewById(R.id.txtAtividadeValorDiario);
		txtAtividadeValorIntervalo = (EditText) findViewById(R.id.txtAtividadeValorIntervalo);
		txtAtividadeData = (EditText) findViewById(R.id.txtAtividadeData);
		txtAtividadeData.addTextChangedListener(GenericMask.insert("##/##/####", txtAtividadeData));
		btnAtividadeSalvar = (Button) findViewById(R.id.btnEditarAtividadeSalvar);
		btnAtividadeSalvar.setOnClickListener(this);

		// Today's date is prefilled in the same dd/MM/yyyy pattern as the mask, so the user can
		// save without typing a date.
		Calendar cl = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
		String formattedDate = df.format(cl.getTime());

		txtAtividadeData.setText(formattedDate);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_criar_atividade, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();
		// The settings item is consumed without doing anything.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == btnAtividadeSalvar.getId()) {
			// If any of these three fields is empty, the click does nothing and shows no alert.
			// The date is checked separately below.
			if (txtAtividadeNome.getEditableText().toString().length() != 0
					&& txtAtividadeValorDiario.getEditableText().toString().length() != 0
					&& txtAtividadeValorIntervalo.getEditableText().toString().length() != 0) {
				String partnerId = UserDefaults.getInstance().getPartnerId(this);
				String data = formataData(txtAtividadeData.getEditableText().toString());
				// An empty string is how formataData signals that the date text did not parse,
				// including when the field is empty.
				if (data.length() == 0) {
					Alerta.getInstance().dispararAlerta("Data inválida. Use o formato dd/mm/aaaa.", this);
					return;
				}
				String nome = txtAtividadeNome.getEditableText().toString();
				String valorDiario = txtAtividadeValorDiario.getEditableText().toString();
				String intervalo = txtAtividadeValorIntervalo.getEditableText().toString();
				
				// Only the name goes through Uri.encode, which percent-encodes spaces, commas and
				// other reserved characters so they cannot split the comma-separated name=>value
				// pairs. The two values go in as typed, and the date goes in as converted.
				String url = "http://www.servidor.example/mobile.php?action=atividade&exe=add&value=id=>,Nome=>" + Uri.encode(nome) + ",stStatus=>A,tbPartner_id=>" + partnerId + ",vlDiario=>" + valorDiario + ",vlIntervalo=>" + intervalo
						+ ",dtAtividade=>" + data;
				
				Alerta.getInstance().showRingDialog(this, "Aguarde..", "Estamos realizando salvando as informações...");
				CadastroTask task = new CadastroTask(this);
				task.execute(url);
			}
		}
	}
	
	/**
	 * Parses day/month/year text and reformats it as year-month-day, returning an empty string
	 * when parsing fails. SimpleDateFormat is lenient by default, so an out-of-range day such as
	 * 32 rolls into the following month instead of failing. Its parse method also ignores
	 * characters that follow a valid date.
	 */
	public String formataData(String textoDoTxtField){
		String resposta="";
		SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
		try {
			Date date = format.parse(textoDoTxtField);
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			resposta = formatter.format(date);
		} catch (ParseException e) {
			Log.e("br.com.almeto.EVS", e.getMessage());
		}
		
		return resposta;
	}

	@Override
	public void termineiOperacao(String resposta) {
		Alerta.getInstance().dismissRingDialog(this);
		// Exact "OK" is success and closes the screen. An empty reply shows the fixed message, and
		// any other reply is shown as it is.
		if (resposta.equals("OK")) {
			Alerta.getInstance().disparaToast(this, "Operação realizada com sucesso.");
			finish();
		} else {
			Alerta.getInstance().dispararAlerta(resposta.length() == 0 ? "Não foi possível salvar a atividade." : resposta, this);
		}
	}

}
