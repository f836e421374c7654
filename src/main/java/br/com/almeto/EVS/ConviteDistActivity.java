/*
 * Records how many invitations were handed out on a day, with an optional campaign name, for the
 * current partner. onCreate asks a SimpleTask for today's "custoPropaganda" entry.
 * finishSimpleTask then prefills the form from the first record or with today's date, attaches the
 * dd/mm/yyyy mask and reveals the form. Saving converts the typed date, builds a convite add
 * request URL and sends it through a CadastroTask behind a ring dialog. termineiOperacao closes
 * that dialog and either finishes the screen on "OK" or shows the error.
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
import android.widget.ProgressBar;
import android.widget.ScrollView;

import br.com.almeto.entities.CustoPropaganda;
import br.com.almeto.task.CadastroTask;
import br.com.almeto.task.SimpleTask;
import br.com.almeto.utils.Alerta;
import br.com.almeto.utils.GenericMask;
import br.com.almeto.utils.UserDefaults;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ConviteDistActivity extends Activity implements View.OnClickListener, SimpleTask.TaskCallback, br.com.almeto.task.CadastroTask.TaskCallback {
	
	ScrollView scrollCustoPropaganda;
	EditText txtConviteDistCampanha;
	EditText txtQuantidadeConvite;
	EditText txtDataConvite;
	/**
	 * Used only for the initial lookup, in yyyy-MM-dd; the saved date comes from the text field
	 * instead.
	 */
	String dataSelecionada = "";
	ProgressBar progBarDespesaConvite;
	Button btnSalvarDespesaProp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_convite_distribuidos);
		
		this.scrollCustoPropaganda = (ScrollView) findViewById(R.id.scrollCustoPropaganda);
		this.txtConviteDistCampanha = (EditText) findViewById(R.id.txtConviteDistCampanha);
		this.txtQuantidadeConvite = (EditText) findViewById(R.id.txtQuantidadeConvite);
		this.txtDataConvite = (EditText) findViewById(R.id.txtDataConvite);
		this.progBarDespesaConvite = (ProgressBar) findViewById(R.id.progBarDespesaConvite);
		this.btnSalvarDespesaProp = (Button) findViewById(R.id.btnSalvarDespesaProp);
		btnSalvarDespesaProp.setOnClickListener(this);
		
		this.dataSelecionada = this.obterDataHoje("yyyy-MM-dd");
		
		SimpleTask task = new SimpleTask(this);
		Object[] params = new Object[]{this, "custoPropaganda", this.dataSelecionada};
		task.execute(params);
	}
	
	/**
	 * Formats the current device time with the given pattern, so one helper serves both the query
	 * (yyyy-MM-dd) and the form (dd/MM/yyyy).
	 */
	public String obterDataHoje(String formato){
		Calendar calendar = Calendar.getInstance();
		
		SimpleDateFormat df = new SimpleDateFormat(formato);
		return df.format(calendar.getTime());
	}
	
	/**
	 * Turns typed dd/MM/yyyy into yyyy-MM-dd HH:mm:ss at midnight, so day 05 and month 03 come out
	 * as year-03-05 00:00:00. On a ParseException it logs and returns an empty string, which
	 * onClick treats as an invalid date.
	 */
	public String formataData(String textoDoTxtField) {
		String resposta = "";
		SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
		Date date;

		try {
			date = format.parse(textoDoTxtField);
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			resposta = formatter.format(date);
		} catch (ParseException e) {
			Log.e("br.com.almeto.EVS", e.getMessage());
		}
		
		return resposta;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_custo_propaganda, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View view) {
		if(view.getId() == this.btnSalvarDespesaProp.getId()){
			// Date and quantity are required; the campaign may be left empty.
			if(txtDataConvite.getEditableText().length() != 0 && txtQuantidadeConvite.getEditableText().length() != 0 ){
				String data = formataData(this.txtDataConvite.getEditableText().toString());
				// An empty result from formataData means the text did not parse, so nothing is
				// sent.
				if(data.length() == 0){
					Alerta.getInstance().dispararAlerta("Data inválida. Use o formato dd/mm/aaaa.", this);
					return;
				}
				// os valores digitados são codificados para não alterar a query string
				String url = "http://www.campo-app.example/mobile.php?action=convite&exe=add&value=id=>,qtdConvite=>" +
							  Uri.encode(this.txtQuantidadeConvite.getEditableText().toString()) + ",dtConvite=>" +
										data + ",tbPartner_id=>" + UserDefaults.getInstance().getPartnerId(this) + ",dsCampanha=>" +
											Uri.encode(this.txtConviteDistCampanha.getEditableText().toString());
				// The ring dialog stays up until termineiOperacao dismisses it, whatever the
				// response.
				Alerta.getInstance().showRingDialog(this, "Aguarde..", "Estamos salvando a informação...");
				CadastroTask task = new CadastroTask(this);
				String[] params =  new String[]{url};
				task.execute(params);
			}else{
				Alerta.getInstance().dispararAlerta("Por favor, preencha todos os campos", this);
			}
			
		}
	}

	@Override
	public void finishSimpleTask(ArrayList<?> lista) {
		// Only the first record is used, and each field is filled only when its value is
		// non-empty, so a blank stored date leaves the field empty rather than showing today.
		if(lista.size() > 0){
			CustoPropaganda custoPropaganda = (CustoPropaganda) lista.get(0);
			if(custoPropaganda.getDtConvite().length() > 0){
				txtDataConvite.setText(custoPropaganda.getDtConvite());
			}
			if(custoPropaganda.getQtdConvite().length() > 0){
				txtQuantidadeConvite.setText(custoPropaganda.getQtdConvite());
			}
			
		}else{
			txtDataConvite.setText(this.obterDataHoje("dd/MM/yyyy"));
		}
		
		// The mask is attached after the prefill, so the prefilled text does not pass through it;
		// only later typing does.
		txtDataConvite.addTextChangedListener(GenericMask.insert("##/##/####", this.txtDataConvite));
		
		this.scrollCustoPropaganda.setVisibility(View.VISIBLE);
		this.btnSalvarDespesaProp.setVisibility(View.VISIBLE);
		this.progBarDespesaConvite.setVisibility(View.INVISIBLE);
		
	}

	@Override
	public void termineiOperacao(String resposta) {
		Alerta.getInstance().dismissRingDialog(this);
		// Only an exact "OK" counts as success; an empty reply gets a generic message, and any
		// other text is shown to the user as is.
		if(resposta.equals("OK")){
			Alerta.getInstance().disparaToast(this, "Informações salvas com sucesso!");
			finish();
		}else{
			Alerta.getInstance().dispararAlerta(resposta.length() == 0 ? "Não foi possível salvar os convites distribuídos." : resposta, this);
		}
		
	}

}
