/*
 * Registers a visit against a client's card package, read from Storage as a CartelaCliente.
 * onCreate fills the header labels from that card and starts a SimpleTask to load the flavour
 * list. finishSimpleTask then fills the spinner and reveals the form and the register button. On
 * Sim, the referral radio buttons open the referrer picker. onClick builds the request from the
 * card, the selected flavour and the referrer and sends it through CadastroTask, whose reply
 * arrives in termineiOperacao.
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
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.almeto.adapters.MeuSaborAdapter;
import br.com.almeto.entities.CartelaCliente;
import br.com.almeto.entities.Cliente;
import br.com.almeto.entities.MeuSabor;
import br.com.almeto.task.CadastroTask;
import br.com.almeto.task.SimpleTask;
import br.com.almeto.utils.Alerta;
import br.com.almeto.utils.Storage;
import br.com.almeto.utils.UserDefaults;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class RegistrarAcessoCartelaActivity extends Activity implements View.OnClickListener,CadastroTask.TaskCallback,CompoundButton.OnCheckedChangeListener , SimpleTask.TaskCallback{

	/**
	 * Card chosen on the previous screen; it supplies the client, card, value and payment ids for
	 * the request.
	 */
	CartelaCliente cc;
	TextView tvRegistraAcessoNome,tvRegistraAcessoPacoteCartela,tvRegistraAcessoSaldo,tvRegistraAcessoDtUltima,tvRegistraAcessoRanking,tvRegistraAcessoIndicacao,tvLctoCartelaNomeQuemIndicou;
	Button btnRegistrarAcesso;
	Cliente indicou;
	Spinner spinnerMeuSabores;
	ProgressBar progBarRegistraAcesso;
	/**
	 * Flavours loaded by SimpleTask; spinner positions index into it, so it stays null until
	 * finishSimpleTask runs.
	 */
	ArrayList<MeuSabor> lista;
	RadioButton rdbLctoCartelaNao,rdbLctoCartelaSim;
	ScrollView scrollViewAcesso;
	MeuSabor meuSabor;
	MeuSaborAdapter adapter;
	final Integer FECHA_TELA_QI = 981;
	final Integer ABRE_TELA_QI = 980;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registrar_acesso);
		
		ActionBar bar = getActionBar();
		ColorDrawable cor = new ColorDrawable(Color.parseColor("#568731"));
		cor.setAlpha(210);
		bar.setBackgroundDrawable(cor);
		
		btnRegistrarAcesso = (Button)findViewById(R.id.btnRegistrarAcesso);
		btnRegistrarAcesso.setOnClickListener(this);
		
		tvRegistraAcessoNome = (TextView)findViewById(R.id.tvRegistraAcessoNome);
		tvRegistraAcessoPacoteCartela = (TextView)findViewById(R.id.tvRegistraAcessoPacoteCartela);
		tvRegistraAcessoSaldo = (TextView)findViewById(R.id.tvRegistraAcessoSaldo);
		tvRegistraAcessoDtUltima = (TextView)findViewById(R.id.tvRegistraAcessoDtUltima);
		tvRegistraAcessoRanking = (TextView)findViewById(R.id.tvRegistraAcessoRanking);
		tvRegistraAcessoIndicacao = (TextView)findViewById(R.id.tvRegistraAcessoIndicacao);
		tvLctoCartelaNomeQuemIndicou = (TextView)findViewById(R.id.tvLctoCartelaNomeQuemIndicou);
		rdbLctoCartelaNao = (RadioButton)findViewById(R.id.rdbLctoCartelaNao);
		rdbLctoCartelaSim = (RadioButton)findViewById(R.id.rdbLctoCartelaSim);
		
		rdbLctoCartelaSim.setOnCheckedChangeListener(this);
		rdbLctoCartelaNao.setOnCheckedChangeListener(this);
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String currentDate = sdf.format(new Date());
		
		cc = Storage.getInstance().getCartelaClienteSelecionada();
		
		tvRegistraAcessoNome.setText("Nome: " + cc.getNome());
		tvRegistraAcessoPacoteCartela.setText("Pacote Cartela: " + cc.getNmCartela());
		tvRegistraAcessoSaldo.setText("Saldo: " + cc.getQdtSaldo());
		// The last-visit label shows today's date in year-month-day form, not a date taken from
		// the card.
		tvRegistraAcessoDtUltima.setText("Data Última Visita: " + currentDate);
		tvRegistraAcessoRanking.setText("Ranking: " + cc.getQtdStar());
		tvRegistraAcessoIndicacao.setText("Indicação: " + cc.getTotIndica());
	
		progBarRegistraAcesso = (ProgressBar)findViewById(R.id.progBarRegistraAcesso);
		spinnerMeuSabores = (Spinner)findViewById(R.id.spinnerMeuSabores);
		scrollViewAcesso = (ScrollView)findViewById(R.id.scrollViewAcesso);
		SimpleTask task = new SimpleTask(this);
		// Loading runs asynchronously and its result is delivered to finishSimpleTask.
		task.execute(this,"listaMeusSabores");
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == btnRegistrarAcesso.getId()){
			
			String url = "";
			// Reads the flavour at the spinner's current position in lista, replacing the default
			// set in finishSimpleTask.
			meuSabor = lista.get(spinnerMeuSabores.getSelectedItemPosition());
			
			if(rdbLctoCartelaNao.isChecked() || rdbLctoCartelaSim.isChecked()){
				// Uses the same key=>value format as the visit-entry screen, with differences. The
				// value and payment id come from the card, and tbCartela_id is added. stFiado is
				// absent. Quotes are stripped from the partner id before it goes into the list.
				url = "http://www.service.example/mobile.php?action=lancto&exe=add&value=id=>" 
																	 + "," + "tbPartner_id=>" 
																	 + UserDefaults.getInstance().getPartnerId(this).replace("\"", "") 
																	 + "," + "tbCliente_id=>" 
																	 + cc.getIdCliente() 
																	 + "," + "nmCliente=>" 
																	 + Uri.encode(cc.getNome()) 
																	 + "," + "dtLanctoid=>" 
																	 + "," + "vlLancto=>" 
																	 + cc.getVlCartela() 
																	 + "," + "stIndicado=>" + (rdbLctoCartelaSim.isChecked() ? "SIM" : "NAO")
																	 + (indicou == null ? "" : "," + "tbCliente_id_Ind=>" + indicou.getId()) 
																	 + "," + "tbCartela_id=>" 
																	 + cc.getIdCartela() 
																	 + "," + "tbFormaPagto_id=>" 
																	 + cc.getTbFormaPagto_id()
																	 + "," + "tbCardapio_id=>"
																	 + meuSabor.getId();
			}
			
			// The dialog stays up until termineiOperacao dismisses it.
			Alerta.getInstance().showRingDialog(this, "Aguarde", "Estamos realizando o registro...");
			CadastroTask task = new CadastroTask(this);
			task.execute(url);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		// Only a return with FECHA_TELA_QI updates the referrer; other result codes leave indicou
		// unchanged.
		if(requestCode == ABRE_TELA_QI && resultCode == FECHA_TELA_QI){
			indicou = Storage.getInstance().getClienteSelecionadoQuemIndicou();
			tvLctoCartelaNomeQuemIndicou.setVisibility(TextView.VISIBLE);
			tvLctoCartelaNomeQuemIndicou.setText("Cliente indicado por: " + indicou.getName());
		}	
	}
	
	@Override
	public void termineiOperacao(String resposta) {
		Alerta.getInstance().dismissRingDialog(this);
		// This endpoint signals success with the exact text OK. An empty reply falls back to a
		// generic message, and any other text is shown as it is.
		if(resposta.equals("OK")){
			Alerta.getInstance().disparaToast(this, "Registro efetuado com sucesso!");
			finish();
		}
		else{
			Alerta.getInstance().dispararAlerta(resposta.length() == 0 ? "Não foi possível realizar o registro." : resposta, this);
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Switching radio buttons fires this for both, so isChecked limits the action to the newly
		// checked one; each switch to Sim reopens the picker.
		if(isChecked && buttonView.getId() == rdbLctoCartelaSim.getId()){
			Intent i = new Intent(this, QuemIndicouActivity.class);
			startActivityForResult(i,ABRE_TELA_QI);
		}
		else if(isChecked && buttonView.getId() == rdbLctoCartelaNao.getId()){
			indicou = null;
			tvLctoCartelaNomeQuemIndicou.setVisibility(TextView.INVISIBLE);
		}
	}

	@Override
	public void finishSimpleTask(ArrayList<?> lista) {
		
		// Unchecked cast: the wildcard list from SimpleTask is assumed to hold MeuSabor for the
		// listaMeusSabores call.
		this.lista = (ArrayList<MeuSabor>) lista;
		
		// With no flavours, only the progress bar is hidden; the spinner and register button are
		// left as they are.
		if(lista.size() == 0){
			Alerta.getInstance().disparaToast(this, "não há sabores cadastrados.");
			progBarRegistraAcesso.setVisibility(ProgressBar.INVISIBLE);
		}
		else{
			// The adapter is built on the first non-empty result and reused on later ones.
			if(adapter == null){
				adapter = new MeuSaborAdapter(this,this.lista);
				spinnerMeuSabores.setAdapter(adapter);
			}
			else{
				adapter.notifyDataSetChanged();
			}
			
			// Defaults to the first flavour, matching the spinner's initial selection.
			meuSabor = this.lista.get(0);
			spinnerMeuSabores.setVisibility(Spinner.VISIBLE);
			progBarRegistraAcesso.setVisibility(ProgressBar.INVISIBLE);
			scrollViewAcesso.setVisibility(ScrollView.VISIBLE);
			btnRegistrarAcesso.setVisibility(Button.VISIBLE);
		}
		
	}
	
}
