package br.com.almeto.EVS;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import br.com.almeto.task.CadastroTask;
import br.com.almeto.utils.Alerta;
import br.com.almeto.utils.MascaraMonetaria;
import br.com.almeto.utils.UserDefaults;

public class AdicionaFormaPagamentoActivity extends Activity implements View.OnClickListener, CadastroTask.TaskCallback{

	/**
	 * Holds this activity so the dialog shown in onClick is dismissed with the same context in
	 * termineiOperacao.
	 */
	AdicionaFormaPagamentoActivity activity;
	Button btnNovaFormaPagamentoSalvar;
	EditText txtNovaFormaPagamentoNome, txtNovaFormaPagamentoValor;
	MascaraMonetaria mask;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_adiciona_forma_pagamento);
		
		activity = AdicionaFormaPagamentoActivity.this;
		
		btnNovaFormaPagamentoSalvar = (Button) findViewById(R.id.btnNovaFormaPagamentoSalvar);
		btnNovaFormaPagamentoSalvar.setOnClickListener(this);
		
		
		txtNovaFormaPagamentoNome	= (EditText) findViewById(R.id.txtNovaFormaPagamentoNome);
		txtNovaFormaPagamentoValor  = (EditText) findViewById(R.id.txtNovaFormaPagamentoValor);
		mask = new MascaraMonetaria(txtNovaFormaPagamentoValor);
		
		//ACTION BAR
		this.getActionBar().setDisplayHomeAsUpEnabled(true);
		ActionBar bar = getActionBar();
		ColorDrawable cor = new ColorDrawable(Color.parseColor("#568731"));
		cor.setAlpha(210);
		bar.setBackgroundDrawable(cor);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_adiciona_forma_pagamento, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
	    boolean retorno;
	    if (item.getItemId() == android.R.id.home) {

			finish();
			
			retorno = true;
			
		} else {
			retorno = super.onOptionsItemSelected(item);
		}
	    
	    return retorno;

	}

	@Override
	public void onClick(View v) {
		if(v.getId() == btnNovaFormaPagamentoSalvar.getId()) {
			
			//valida campos
			String valor = txtNovaFormaPagamentoValor.getEditableText().toString();
			String nome  = txtNovaFormaPagamentoNome.getEditableText().toString();
			
			if(valor.length() == 0 || nome.length() == 0) {
				Alerta.getInstance().disparaToast(AdicionaFormaPagamentoActivity.this, "Por favor preencha todos os campos.");
				
			} else {
				String partnerId = UserDefaults.getInstance().getPartnerId(AdicionaFormaPagamentoActivity.this);
				
				//texto limpo
				Double vlLimpo = mask.toDouble(valor, AdicionaFormaPagamentoActivity.this);
						
				// The name is encoded so it cannot break the name=>value list. The Double is
				// written with its toString, so 12.5 is sent as "12.5". The partner id goes in its
				// own query parameter, not as a pair inside value.
				String url = "http://www.servidor.example/mobile.php?action=caixa&exe=addFormaPagto&value=id=>,dsFormaPagto=>" + Uri.encode(nome) + ",valor=>" + vlLimpo + "&tbPartner_id=" + partnerId;
				
				Alerta.getInstance().showRingDialog(activity, "Aguarde", "Estamos salvando essa forma de pagamento");
				
				CadastroTask task = new CadastroTask(AdicionaFormaPagamentoActivity.this);
				task.execute(url);
			}
		}
	}

	@Override
	public void termineiOperacao(String resposta) {

		Alerta.getInstance().dismissRingDialog(activity);
		
		// Any reply other than exactly "OK" counts as failure and is shown, with a generic message
		// when the reply is empty.
		if (resposta.equals("OK")) {
			Alerta.getInstance().disparaToast(activity, "Forma Pagamento criada com sucesso");
			finish();
		} else {
			Alerta.getInstance().dispararAlerta(resposta.length() == 0 ? "Não foi possível salvar a forma de pagamento." : resposta, this);
		}

	}
}
