/*
 * Lets the user open the cash register by entering an opening amount. onCreate sets up the
 * currency mask and the two buttons, then starts a SimpleTask with the key "obterVlTransferencia".
 * finishSimpleTask keeps the first ValorTransferencia it receives and shows it. Confirming the
 * dialog adds the typed amount to that transfer value and sends the total through CadastroTask,
 * whose reply arrives in termineiOperacao. The activity ends with result 201 after an "OK" reply,
 * or with 200 when the user declines, so the caller can tell the two apart.
 */
package br.com.almeto.EVS;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import br.com.almeto.entities.ValorTransferencia;
import br.com.almeto.task.CadastroTask;
import br.com.almeto.task.SimpleTask;
import br.com.almeto.utils.Alerta;
import br.com.almeto.utils.MascaraMonetaria;
import br.com.almeto.utils.UserDefaults;

import java.util.ArrayList;

public class AbreCaixaActivity extends Activity
implements View.OnClickListener, CadastroTask.TaskCallback, SimpleTask.TaskCallback {

	/**
	 * Result codes handed back through setResult: 200 when the user declines to open the register
	 * now, 201 once the server has confirmed the opening.
	 */
	final int NAO_QUERO_ABRIR_CAIXA_AGORA = 200;
	final int QUERO_ABRIR_CAIXA = 201;
	
	MascaraMonetaria mask;

	Button btnAgoraNao;
	Button btnAbreCaixa;
	EditText txtAbreCaixaValor;
	TextView tvVlTransferencia;
	/**
	 * Stays null until finishSimpleTask receives a non-empty list, and onClick refuses to open the
	 * register while it is null.
	 */
	ValorTransferencia valorTransferencia;

	/**
	 * Self reference used inside the anonymous dialog listener, where this would refer to the
	 * listener rather than the activity.
	 */
	AbreCaixaActivity act;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		act = this;

		setContentView(R.layout.activity_abre_caixa);

		getActionBar().setDisplayHomeAsUpEnabled(true);
		ActionBar bar = getActionBar();
		ColorDrawable cor = new ColorDrawable(Color.parseColor("#568731"));
		cor.setAlpha(210);
		bar.setBackgroundDrawable(cor);
		
		txtAbreCaixaValor = (EditText)findViewById(R.id.txtAbreCaixaValor);
		mask = new MascaraMonetaria(txtAbreCaixaValor);

		btnAbreCaixa = (Button)this.findViewById(R.id.btnAbreCaixa);
		btnAbreCaixa.setOnClickListener(this);

		btnAgoraNao = (Button)this.findViewById(R.id.btnAgoraNao);
		btnAgoraNao.setOnClickListener(this);

		// The activity is both the task's callback and params[0], with the action key in
		// params[1]; the loaded list is handled in finishSimpleTask.
		SimpleTask task = new SimpleTask(this);
		Object[] params = new Object[2];
		params[0] = act;
		params[1] = "obterVlTransferencia";
		task.execute( params );
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.abre_caixa, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retorno = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		default:
			retorno = super.onOptionsItemSelected(item);
		}
		return retorno;
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == btnAbreCaixa.getId() ) {
			if (txtAbreCaixaValor.getEditableText().toString().length() != 0) {
				
				if (valorTransferencia == null) {
					Alerta.getInstance().disparaToast(this, "O valor de transferência não foi carregado. Tente novamente.");
					return;
				}
				
				// The text is converted by the same MascaraMonetaria instance that is bound to
				// this field.
				final Double valor = mask.toDouble(txtAbreCaixaValor.getEditableText().toString(), this);
						
				// The posted amount is the typed value plus the loaded transfer value, e.g. 50.0
				// typed and "20.00" loaded gives 70.0. The transfer text must parse as a double,
				// or parseDouble throws NumberFormatException.
				final Double valorTotal = valor + 
						Double.parseDouble(
								valorTransferencia.
									getValorTransferencia()
								);

				AlertDialog.Builder alert = new AlertDialog.Builder(this);
				// The confirmation shows only the typed value, not the total that will be sent.
				alert.setMessage("O valor:" + valor +
						" está correto?");
				alert.setTitle("Olá");
				alert.setPositiveButton("Sim",
						new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						Alerta.getInstance().showRingDialog(act, "Aguarde", "Estamos abrindo o caixa");
						// The record is packed into the value parameter as comma-separated
						// key=>value pairs. id and dtLancto are left empty, the payment form id is
						// fixed at 4, and quote characters are stripped from the partner id.
						String url = "http://www.backend.example/mobile.php?action=caixa&" +
								"exe=add" +
								"&value=" +
								"id=>" + "," +
								"dtLancto=>" + "," + 
								"vlLancto=>" + String.valueOf(valorTotal) + "," +
								"tbFormaPagto_id=>" + "4" + "," + 
								"tbPartner_id=>" + UserDefaults.getInstance().
								getPartnerId(act).replace("\"", "");
						
						// Only > and spaces are percent-escaped, and only after the whole string
						// has been built.
						url = url.replace(">", "%3e");
						url = url.replace(" ", "%20");
						
						CadastroTask task = new CadastroTask(act); 
						String[] params = {url};
						task.execute( params );
					}
				});

				alert.setNegativeButton("Não",
						new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
					}
				});
				alert.show();
			}
			else {
				Alerta.getInstance().disparaToast(this, "Porfavor preencha todos os campos.");
			}
		}
		else if (view.getId() == btnAgoraNao.getId()) {
			Intent intent = this.getIntent();
			this.setResult(NAO_QUERO_ABRIR_CAIXA_AGORA, intent);
			finish();
		}
	}

	@Override
	public void termineiOperacao(String resposta) {
		Alerta.getInstance().dismissRingDialog(act);
		// Only the exact text OK counts as success. Any other reply is shown as an alert, with a
		// default message when the reply is empty.
		if (resposta.equals("OK")) {
			Alerta.getInstance().disparaToast(this, "Caixa foi aberto com sucesso");
			Intent intent = this.getIntent();
			this.setResult(QUERO_ABRIR_CAIXA, intent);
			finish();
		} else {
			Alerta.getInstance().dispararAlerta(resposta.length() == 0 ? "Não foi possível abrir o caixa." : resposta, this);
		}
	}

	@Override
	public void finishSimpleTask(ArrayList<?> lista) {
		// A null or empty list leaves valorTransferencia null, so the open button keeps showing
		// the retry toast.
		if (lista != null) {
			if (lista.size() > 0) {
				valorTransferencia = (ValorTransferencia)lista.get(0);

				if (valorTransferencia != null) {
					tvVlTransferencia = (TextView)this.findViewById(R.id.tvVlTransferencia);
					tvVlTransferencia.setText(
							"Valor Tranferência: R$" + valorTransferencia.getValorTransferencia()
							);
				}
			}
		}
	}

}
