/*
 * Edits the partner's cost per access, or creates it when none exists. onCreate starts a
 * SimpleTask for the "despesa" list, and finishSimpleTask reveals the form; when a record exists,
 * it also prefills the field and switches to edit mode. Saving converts the masked text to a
 * number and sends either an edit or an add request through CadastroTask, whose reply arrives in
 * termineiOperacao.
 */
package br.com.almeto.EVS;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.almeto.entities.Despesa;
import br.com.almeto.task.CadastroTask;
import br.com.almeto.task.SimpleTask;
import br.com.almeto.utils.Alerta;
import br.com.almeto.utils.MascaraMonetaria;
import br.com.almeto.utils.UserDefaults;

import java.util.ArrayList;

public class DespesaAcessoActivity extends Activity implements View.OnClickListener, SimpleTask.TaskCallback, CadastroTask.TaskCallback {

	Button btnSalvarCustoAcesso;
	TextView tvInfoCustoAcesso;
	EditText txtCustoAcessoValor;
	ProgressBar progressBarCustoAcesso;
	
	DespesaAcessoActivity activity;
	ArrayList<Despesa> lista = new ArrayList<Despesa>();
	/**
	 * Starts false and becomes true only when the loaded list has at least one record. That
	 * guarantees lista.get(0) succeeds in the edit branch of onClick.
	 */
	Boolean isEdit = false;
	MascaraMonetaria mask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_despesa_acesso);
		
		activity = this;
		
		tvInfoCustoAcesso = (TextView)findViewById(R.id.tvInfoCustoAcesso);
		txtCustoAcessoValor = (EditText)findViewById(R.id.txtCustoAcessoValor);
		btnSalvarCustoAcesso = (Button)findViewById(R.id.btnSalvarCustoAcesso);
		btnSalvarCustoAcesso.setOnClickListener(this);
		progressBarCustoAcesso = (ProgressBar)findViewById(R.id.progressBarCustoAcesso);
		// The mask attached here is used again in onClick to turn the typed text back into a
		// number.
		mask = new MascaraMonetaria(txtCustoAcessoValor);
		
		SimpleTask task = new SimpleTask(this);
		Object[] params = {this,"despesa"};
		task.execute(params);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_despesa_acesso, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == btnSalvarCustoAcesso.getId()) {
			String valor = txtCustoAcessoValor.getEditableText().toString();
			if (valor.length() != 0) {
				
				String partnerId = UserDefaults.getInstance().getPartnerId(this);
				valor = String.valueOf(mask.toDouble(valor, this));
				
				String url = "";
				if (isEdit) {
					// Only the first record is edited, the same one whose value prefilled the
					// field.
					String idDespesa = lista.get(0).getId(); 
					
					url = "http://www.servidor.example/mobile.php?action=custo&exe=edit&value=vlCusto=>" + valor + "&tbPartner_id=" + partnerId
							+ "&id=" + idDespesa;
				} else {
					// The add request leaves id and dtCusto empty in its name=>value pairs.
					url = "http://www.servidor.example/mobile.php?action=custo&exe=add&value=id=>,tbPartner_id=>" + partnerId + ",vlCusto=>" + valor + ",dtCusto=>";
				}
				
				Alerta.getInstance().showRingDialog(this, "Aguarde", "Estamos realizando a operação");
				CadastroTask task = new CadastroTask(this);
				String[] params = {url};
				task.execute(params);
			} else {
				Alerta.getInstance().dispararAlerta("Por favor preencha todos os campos.", this);
			}
		}
	}	

	@Override
	public void finishSimpleTask(ArrayList<?> lista) {
		// A null list leaves the screen unchanged. The form is revealed on any non-null result,
		// even an empty one, which keeps add mode.
		if (lista != null) {
			this.lista = (ArrayList<Despesa>) lista;
			progressBarCustoAcesso.setVisibility(View.INVISIBLE);
			btnSalvarCustoAcesso.setVisibility(View.VISIBLE);
			tvInfoCustoAcesso.setVisibility(View.VISIBLE);
			txtCustoAcessoValor.setVisibility(View.VISIBLE);

			if (this.lista.size() > 0) {
				// The stored value is multiplied by 100 and rounded, so "12.5" becomes 1250. The
				// rounding matters because "0.29" times 100 is 28.999999999999996 as a double, and
				// Math.round turns that into 29.
				Double valor = (Double.parseDouble(this.lista.get(0).getValor())*100);
				txtCustoAcessoValor.setText(String.valueOf(Math.round(valor)));
				isEdit = true;
			}
		}

	}

	@Override
	public void termineiOperacao(String resposta) {
		Alerta.getInstance().dismissRingDialog(this);
		// Exact "OK" is success and closes the screen. An empty reply shows the fixed message, and
		// any other reply is shown as it is.
		if (resposta.equals("OK")) {
			Alerta.getInstance().disparaToast(this, "Operação realizada com sucesso");
			finish();
		} else {
			Alerta.getInstance().dispararAlerta(resposta.length() == 0 ? "Não foi possível salvar o custo de 1 acesso." : resposta, this);
		}
	}

}
