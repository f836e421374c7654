/*
 * Registers a visit entry for the client held in Storage: the user picks a flavour and a payment
 * method on separate screens, may name who referred the client, and then a request URL is built
 * and handed to CadastroTask. The flavour, payment and referrer screens report back through
 * onActivityResult, which reads each choice from the shared Storage singleton rather than from the
 * returned Intent. The request is sent only once both flavour and payment are set. Its reply
 * arrives in termineiOperacao, which either closes the screen or shows the error. Every exit
 * through finish() clears the stored client.
 */
package br.com.almeto.EVS;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import br.com.almeto.entities.Cliente;
import br.com.almeto.entities.FormaPagamento;
import br.com.almeto.entities.MeuSabor;
import br.com.almeto.task.CadastroTask;
import br.com.almeto.utils.Alerta;
import br.com.almeto.utils.Storage;
import br.com.almeto.utils.UserDefaults;

public class RegistraAcessoSilviaActivity extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener,CadastroTask.TaskCallback{

	TextView tvInfoSaborSelecionado,tvInfoFpSelecionado,tvLctoSilviaNomeQuemIndicou;
	Button btnAcessoSilviaSelecionarSabor,btnAcessoSilviaSelecionarFormaPgto,btnRegistrarAvulsoSilvia;
	MeuSabor meuSabor;
	FormaPagamento formaPagamento;
	EditText txtAvulsoSilviaQtdEstrelas;
	Cliente clienteSelecionadoParaRegistro,indicou;
	RadioButton rdbLctoCartelaNao,rdbLctoCartelaSim;
	/**
	 * Request codes given to startActivityForResult and matched in onActivityResult; FECHA_TELA_QI
	 * is compared with the result code the referrer screen returns instead.
	 */
	final Integer FECHA_TELA_QI = 981;
	final Integer ABRE_TELA_QI = 980;
	final Integer ABRE_TELA_FP = 983;
	final Integer ABRE_TELA_SABOR = 977;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registra_acesso_silvia);
		
		// The launching screen must have put the client in Storage first; it is read once here and
		// cleared again in finish().
		clienteSelecionadoParaRegistro = Storage.getInstance().getClienteSelecionadoDetalhe();
		
		tvInfoSaborSelecionado = (TextView)findViewById(R.id.tvInfoSaborSelecionado);
		tvInfoFpSelecionado = (TextView)findViewById(R.id.tvInfoFpSelecionado);
		tvLctoSilviaNomeQuemIndicou = (TextView)findViewById(R.id.tvLctoSilviaNomeQuemIndicou);
		btnAcessoSilviaSelecionarSabor = (Button)findViewById(R.id.btnAcessoSilviaSelecionarSabor);
		btnAcessoSilviaSelecionarFormaPgto = (Button)findViewById(R.id.btnAcessoSilviaSelecionarFormaPgto);
		btnRegistrarAvulsoSilvia = (Button)findViewById(R.id.btnRetroativoRegistra);
		
		btnAcessoSilviaSelecionarSabor.setOnClickListener(this);
		btnAcessoSilviaSelecionarFormaPgto.setOnClickListener(this);
		btnRegistrarAvulsoSilvia.setOnClickListener(this);
		txtAvulsoSilviaQtdEstrelas = (EditText)findViewById(R.id.txtAvulsoSilviaQtdEstrelas);
		
		rdbLctoCartelaNao = (RadioButton)findViewById(R.id.rdbLctoCartelaNao);
		rdbLctoCartelaSim = (RadioButton)findViewById(R.id.rdbLctoCartelaSim);
		
		rdbLctoCartelaSim.setOnCheckedChangeListener(this);
		rdbLctoCartelaNao.setOnCheckedChangeListener(this);
		
		ActionBar bar = getActionBar();
		ColorDrawable cor = new ColorDrawable(Color.parseColor("#568731"));
		// Alpha 210 of 255 leaves the action bar colour slightly translucent.
		cor.setAlpha(210);
		bar.setBackgroundDrawable(cor);
		
		getActionBar().setDisplayHomeAsUpEnabled(true);
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	
		getMenuInflater().inflate(R.menu.menu_registra_acesso_silvia, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		boolean returnSuper;
		
		switch(item.getItemId()){
			case android.R.id.home:
				// Up navigation goes through the overridden finish(), so it also clears the stored
				// client.
				finish();
				returnSuper = true;
				break;
				
			default:
				returnSuper = super.onOptionsItemSelected(item);
				break;
		}
		
		return returnSuper;
		
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == btnAcessoSilviaSelecionarSabor.getId()){
			Intent it = new Intent(this,MeusSaboresActivity.class);
			// The chosen flavour is not read from the result Intent; onActivityResult takes it
			// from Storage.
			it.putExtra("souLcto", true);
			startActivityForResult(it,ABRE_TELA_SABOR);
		}
		else if(v.getId() == btnAcessoSilviaSelecionarFormaPgto.getId()){
			Intent it = new Intent(this,FormasPagamentoActivity.class);
			it.putExtra("souLcto", true);
			startActivityForResult(it, ABRE_TELA_FP);
		}
		else if(v.getId() == btnRegistrarAvulsoSilvia.getId()){
			
			// Payment and flavour are required; the referrer is optional and only adds
			// tbCliente_id_Ind when indicou is set.
			if(formaPagamento != null && meuSabor != null){
				
				String url = "";
				String vlLancamento = UserDefaults.getInstance().getValorCartela(this);
				Alerta.getInstance().showRingDialog(this, "Aguarde", "Estamos realizando o acesso...");
				
				// The same SIM/NAO answer fills both stFiado and stIndicado below.
				String novoConvite = rdbLctoCartelaSim.isChecked() ? "SIM" : "NAO";
					// The payload is a single value parameter made of comma-separated key=>value
					// pairs, with id and dtLanctoid left empty. Text fields are Uri.encode'd so
					// spaces or commas cannot split the list, while ids go in raw. For partner 7
					// and client 42 it starts
					// value=id=>,tbPartner_id=>7,tbCliente_id=>42,Phone=>...
					url = "http://www.service.example/mobile.php?action=lanctoavulsomobile&exe=add&value="
																		   + "id=>" 
							  											   + "," + "tbPartner_id=>" 
							  											   + UserDefaults.getInstance().getPartnerId(this) 
							  											   + "," + "tbCliente_id=>" 
							  											   + clienteSelecionadoParaRegistro.getId() 
							  											   + "," + "Phone=>"
							  											   + Uri.encode(clienteSelecionadoParaRegistro.getPhone())
							  											   + "," + "nmCliente=>" 
							  											   + Uri.encode(clienteSelecionadoParaRegistro.getName())
							  											   + "," + "dtLanctoid=>" 
							  											   + "," + "vlLancto=>" + vlLancamento
							  											   + "," + "tbFormaPagto_id=>" 
							  											   + formaPagamento.getId()
																	   	   + "," + "stFiado=>" + novoConvite
																	   	   + "," + "stIndicado=>" + novoConvite
																	   	   + "," + "tbCardapio_id=>" + meuSabor.getId()
																	   	   + "," + "nmFormaPagto=>" + Uri.encode(formaPagamento.getDsFormaPagto())
																	   	   + "," + "qtdEstrelas=>" + Uri.encode(txtAvulsoSilviaQtdEstrelas.getEditableText().toString())
																	   	   + (indicou != null ? "," + "tbCliente_id_Ind=>" + indicou.getId() : "");
				
				CadastroTask task = new CadastroTask(this);
				// The ring dialog opened above stays up until termineiOperacao dismisses it.
				task.execute(url);
				
			}else
				Alerta.getInstance().disparaToast(this, "Por favor informe a forma de pagamento e o sabor.");
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		// Only the referrer screen is checked against a result code; if it returns any other code,
		// indicou and its label keep their previous state.
		if(requestCode == ABRE_TELA_QI && resultCode == FECHA_TELA_QI){
			indicou = Storage.getInstance().getClienteSelecionadoQuemIndicou();
			tvLctoSilviaNomeQuemIndicou.setVisibility(TextView.VISIBLE);
			tvLctoSilviaNomeQuemIndicou.setText("CLIENTE:" + indicou.getName());
		}
		else if(requestCode == ABRE_TELA_SABOR && Storage.getInstance().getMeuSaborSelecionado() != null){
			meuSabor = Storage.getInstance().getMeuSaborSelecionado();
			tvInfoSaborSelecionado.setText("SABOR: " + meuSabor.getNmSabor());
		}
		else if(requestCode == ABRE_TELA_FP && Storage.getInstance().getFormaPagamentoSelecionado() != null){
			formaPagamento = Storage.getInstance().getFormaPagamentoSelecionado();
			tvInfoFpSelecionado.setText("PAGAMENTO: " + formaPagamento.getDsFormaPagto());
		}	
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		// Checking one radio button unchecks the other and fires this twice, so isChecked makes
		// only the newly checked button act. Each switch to Sim reopens the referrer picker.
		if(isChecked && compoundButton.getId() == rdbLctoCartelaSim.getId()){
			Intent i = new Intent(this, QuemIndicouActivity.class);
			startActivityForResult(i,ABRE_TELA_QI);
		}
		else if(isChecked && compoundButton.getId() == rdbLctoCartelaNao.getId()){
			// Clearing indicou keeps tbCliente_id_Ind out of the next request.
			indicou = null;
			tvLctoSilviaNomeQuemIndicou.setVisibility(TextView.INVISIBLE);
		}
	}

	@Override
	public void finish() {
		// Overriding finish() covers up navigation, back and a successful registration alike.
		Storage.getInstance().setClienteSelecionadoDetalhe(null);
		super.finish();
	}

	@Override
	public void termineiOperacao(String resposta) {
		Alerta.getInstance().dismissRingDialog(this);
		// Success is a reply made only of digits, such as "1523". An empty reply shows a generic
		// message, and any other text is shown as the error.
		if(resposta.matches("[0-9]+")){
			Alerta.getInstance().disparaToast(this, "Acesso realizado com sucesso!");
			finish();
		}else
			Alerta.getInstance().dispararAlerta(resposta.length() == 0 ? "Não foi possível realizar o acesso." : resposta, this);
	}
	
}
