/*
 * Links a cartela to a client and a payment method by calling a remote endpoint. onCreate loads
 * the available cartelas into a spinner with a SimpleTask. Two buttons open other screens for a
 * result, and onActivityResult reads the chosen client and payment method back from the Storage
 * singleton. The link button builds a URL from the selected cartela, client, payment method and
 * partner id, then runs it with CadastroTask. The reply arrives in termineiOperacao, which closes
 * the screen on "OK" and shows the error otherwise.
 */
package br.com.almeto.EVS;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;

import br.com.almeto.adapters.SpinnerCartelaAdapter;
import br.com.almeto.entities.Cartela;
import br.com.almeto.entities.Cliente;
import br.com.almeto.entities.FormaPagamento;
import br.com.almeto.task.CadastroTask;
import br.com.almeto.task.SimpleTask;
import br.com.almeto.utils.Alerta;
import br.com.almeto.utils.Storage;
import br.com.almeto.utils.UserDefaults;

import java.util.ArrayList;

public class LinkaCartelaClienteActivity extends Activity implements View.OnClickListener, AdapterView.OnItemSelectedListener, CadastroTask.TaskCallback, SimpleTask.TaskCallback {

	Button btnCadastroCartelaCliente, btnCadastroCartelaFormaPagto;
	Spinner spinnerCartelas;
	Button btnLinkar;
	SpinnerCartelaAdapter cartelaAdapter;
	Activity act;
	Cliente cliente;
	FormaPagamento formaPagamento;
	ScrollView scrollViewRegistraAcesso;
	ProgressBar progBarLinka;
	ArrayList<Cartela> listaCartelas;
	/**
	 * Request codes that let onActivityResult tell the client picker apart from the payment-method
	 * picker.
	 */
	final Integer ABRE_TELA_AUTO_FILL = 780;
	final Integer ABRE_TELA_FP = 983;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_linka_cartela_cliente);
		ActionBar bar = getActionBar();
		ColorDrawable cor = new ColorDrawable(Color.parseColor("#568731"));
		cor.setAlpha(210);
		bar.setBackgroundDrawable(cor);
		scrollViewRegistraAcesso = (ScrollView)findViewById(R.id.scrollViewRegistraAcesso);
		spinnerCartelas = (Spinner)findViewById(R.id.spinnerCartelas);
		spinnerCartelas.setOnItemSelectedListener(this);
		progBarLinka = (ProgressBar)findViewById(R.id.progBarLinka);
		btnLinkar = (Button)findViewById(R.id.btnLinkar);
		btnLinkar.setOnClickListener(this);
		btnCadastroCartelaCliente = (Button)findViewById(R.id.btnCadastroCartelaCliente);
		btnCadastroCartelaFormaPagto = (Button)findViewById(R.id.btnCadastroCartelaFormaPagto);
		btnCadastroCartelaCliente.setOnClickListener(this);
		btnCadastroCartelaFormaPagto.setOnClickListener(this);
		// act keeps this activity so it can be passed as a context to tasks and alerts.
		act = this;
		SimpleTask task = new SimpleTask(this);
		task.execute(act,"cartela");
	}

	public void onClick(View v) {
		
		if (v.getId() == btnLinkar.getId()) {
			
			// Both values are set only in onActivityResult, so linking proceeds only after both
			// pickers have returned a selection.
			if (formaPagamento != null && cliente != null) {
				
				Alerta.getInstance().showRingDialog(this, "Aguarde", "Estamos realizando a operação...");
				// The spinner position indexes listaCartelas directly because the spinner adapter
				// was built over that list.
				Integer indexCartela = spinnerCartelas.getSelectedItemPosition();
				Cartela car = listaCartelas.get(indexCartela);
				// Double quotes are stripped from stored values; for example, a partner id stored
				// as 12 wrapped in quotes becomes plain 12 in the URL.
				String partnerId = UserDefaults.getInstance().getPartnerId(act).replace("\"", "");
				
				// All record fields travel in one value parameter as name=>value pairs separated
				// by commas. Only the payment-method description is URI-encoded, and dtUltVisita
				// is sent with no value.
				String url = "http://api.service.example/mobile.php?action=clientecartela&exe=add&value=id=>,tbCartela_id=>"+car.getId().replace("\"", "")+
						",tbFormaPagto_id=>"+formaPagamento.getId()+
						",tbCliente_id=>"+cliente.getId().replace("\"", "")+
						",qdtSaldo=>"+car.getQtdCartela().replace("\"", "")+
						",dtUltVisita=>"+
						",nmFormaPagto=>"+Uri.encode(formaPagamento.getDsFormaPagto())+
						"&tbPartner_id="+partnerId;
				
				// CadastroTask reports the server reply to termineiOperacao, which dismisses the
				// ring dialog shown above.
				CadastroTask task = new CadastroTask(this);
				task.execute(url);
				
			} else {
				Alerta.getInstance().dispararAlerta("Informe o cliente e a forma de pagamento para continuarmos.",this);
			}
			
			
		} else if (v.getId() == btnCadastroCartelaCliente.getId()) {
			
			Intent intent = new Intent(this, FillAvulsoActivity.class);
			startActivityForResult(intent, ABRE_TELA_AUTO_FILL);
			
		} else if (v.getId() == btnCadastroCartelaFormaPagto.getId()) {
			
			Intent intent = new Intent(this,FormasPagamentoActivity.class);
	    	intent.putExtra("souLcto", true);
	    	startActivityForResult(intent, ABRE_TELA_FP);
			
		}
		
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		
		// Both branches ignore resultCode and keep the earlier selection when Storage holds null.
		if (requestCode == ABRE_TELA_AUTO_FILL) {
			
			if (Storage.getInstance().getClienteSelecionadoAutoFill() != null) {
				cliente = Storage.getInstance().getClienteSelecionadoAutoFill();
				btnCadastroCartelaCliente.setText("CLIENTE:" + cliente.getName());
			}
			
		} else if (requestCode == ABRE_TELA_FP) {
			
			if (Storage.getInstance().getFormaPagamentoSelecionado() != null) {
				formaPagamento = Storage.getInstance().getFormaPagamentoSelecionado();
				btnCadastroCartelaFormaPagto.setText("PAGAMENTO: " + formaPagamento.getDsFormaPagto());
			}
			
		}
		
	}

	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		
		
		
	}

	public void onNothingSelected(AdapterView<?> parent) {
		
		
		
	}

	public void termineiOperacao(String resposta) {
		Alerta.getInstance().dismissRingDialog(this);
		// Only the exact reply "OK" counts as success; an empty reply shows a generic failure
		// message instead of a blank alert.
		if (resposta.equals("OK")) {
			Alerta.getInstance().disparaToast(this, "Operação realizada com sucesso!");
			finish();
		} else {
			Alerta.getInstance().dispararAlerta(resposta.length() == 0 ? "Não foi possível realizar a operação." : resposta, this);
		}
	}

	public void finishSimpleTask(ArrayList<?> lista) {
		
		if (lista != null) {
			
			// This is an unchecked cast; the same list also backs the spinner positions read in
			// onClick.
			listaCartelas = (ArrayList<Cartela>) lista;
			
			if (listaCartelas.size() > 0) {
				
				if (cartelaAdapter == null) {
					cartelaAdapter = new SpinnerCartelaAdapter(act, listaCartelas);
					spinnerCartelas.setAdapter(cartelaAdapter);
				} else {
					cartelaAdapter.notifyDataSetChanged();
				}
				
				// The form appears only when at least one cartela exists. With none, the progress
				// bar stays and a toast explains why.
				scrollViewRegistraAcesso.setVisibility(View.VISIBLE);
				progBarLinka.setVisibility(View.INVISIBLE);
				
			} else {
				Alerta.getInstance().disparaToast(act, "Não há cartelas cadastradas");
			}
			
		}
		
	}

}
