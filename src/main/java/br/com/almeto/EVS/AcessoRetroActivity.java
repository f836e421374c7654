/*
 * Records a back-dated access for a client. The screen first opens a client picker, then other
 * screens for choosing a flavour and a payment method. The user edits the date and star count, and
 * everything is sent to the server in one GET URL. Each choice comes back through
 * onActivityResult, which picks the branch by request code and reads the chosen item from the
 * shared Storage singleton, not from the returned Intent. The form stays hidden until a client is
 * picked, and registering needs both a flavour and a payment method. CadastroTask hands the server
 * reply to termineiOperacao, which closes the screen when the reply is numeric.
 */
package br.com.almeto.EVS;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import br.com.almeto.entities.Cliente;
import br.com.almeto.entities.FormaPagamento;
import br.com.almeto.entities.MeuSabor;
import br.com.almeto.task.CadastroTask;
import br.com.almeto.utils.Alerta;
import br.com.almeto.utils.GenericMask;
import br.com.almeto.utils.Storage;
import br.com.almeto.utils.UserDefaults;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AcessoRetroActivity extends Activity implements View.OnClickListener, CadastroTask.TaskCallback {

	Button btnAcessoRetroEscolherCliente, btnRetroativoRegistra, btnRetroSelecionarSabor, btnRetroSelecionarFormaPgto;
	TextView tvInfoRetroativo, tvRetroInfoSaborSelecionado, tvRetroInfoFpSelecionado;
	EditText txtRetroativoDtLancamento, txtRetroQtdEstrelas;
	ScrollView scrollViewRetroativo;
	/**
	 * Request codes that tell onActivityResult which screen returned; they are boxed Integers but
	 * still compare with the int requestCode, because Java unboxes them.
	 */
	final Integer ABRE_TELA_AUTO_FILL = 780;
	final Integer ABRE_TELA_FP = 983;
	final Integer ABRE_TELA_SABOR = 977;
	/**
	 * Set only when the client picker returns a client; they go into the URL as tbCliente_id and
	 * nmCliente.
	 */
	String clientName, clientId;
	/**
	 * Null until a flavour is chosen; registering refuses to run while this or formaPagamento is
	 * null.
	 */
	MeuSabor meuSabor;
	FormaPagamento formaPagamento;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_acesso_retro);
		
		btnAcessoRetroEscolherCliente = (Button) findViewById(R.id.btnAcessoRetroEscolherCliente);
		btnAcessoRetroEscolherCliente.setOnClickListener(this);
		
		btnRetroativoRegistra 		  = (Button) findViewById(R.id.btnRetroativoRegistra);
		btnRetroativoRegistra.setOnClickListener(this);
		
		btnRetroSelecionarSabor		  = (Button) findViewById(R.id.btnRetroSelecionarSabor);
		btnRetroSelecionarSabor.setOnClickListener(this);
		
		btnRetroSelecionarFormaPgto	  = (Button) findViewById(R.id.btnRetroSelecionarFormaPgto);
		btnRetroSelecionarFormaPgto.setOnClickListener(this);
		
		tvInfoRetroativo			  = (TextView) findViewById(R.id.tvInfoRecarregarSaldo);
		tvRetroInfoSaborSelecionado   = (TextView) findViewById(R.id.tvRetroInfoSaborSelecionado);
		tvRetroInfoFpSelecionado      = (TextView) findViewById(R.id.tvRetroInfoFpSelecionado); 
		
		scrollViewRetroativo          = (ScrollView) findViewById(R.id.scrollViewRetroativo);
		
		txtRetroQtdEstrelas 		  = (EditText) findViewById(R.id.txtRetroQtdEstrelas);
		txtRetroQtdEstrelas.setText("0"); // quantidade padrão
		
		txtRetroativoDtLancamento 	  = (EditText) findViewById(R.id.txtRetroativoDtLancamento);
		// The mask keeps the field in dd/mm/yyyy shape, which is the only pattern formataData
		// parses.
		txtRetroativoDtLancamento.addTextChangedListener(GenericMask.insert("##/##/####", txtRetroativoDtLancamento));
		
		// The date field starts at today's date, so an entry for today needs no typing; the user
		// edits it to back-date the access.
		Calendar cl = Calendar.getInstance();
		
		SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
	    String formattedDate = df.format(cl.getTime());
	    
	    txtRetroativoDtLancamento.setText(formattedDate);
	    
		//ACTION BAR
		this.getActionBar().setDisplayHomeAsUpEnabled(true);
		ActionBar bar = getActionBar();
		ColorDrawable cor = new ColorDrawable(Color.parseColor("#568731"));
		cor.setAlpha(210);
		bar.setBackgroundDrawable(cor);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_acesso_retro, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    boolean r = true;
	    switch (item.getItemId()) {
	    case android.R.id.home:
		    finish();
	        break;
	    default:
	        r = super.onOptionsItemSelected(item);
	    }
	    return r;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		
		// Each branch reads the choice from Storage instead of from data and does not check
		// resultCode; a null selection leaves the screen as it was.
		if (requestCode == ABRE_TELA_AUTO_FILL) {
			
			Cliente c = Storage.getInstance().getClienteSelecionadoAutoFill();
			
			if(c != null) {
				clientId = c.getId();
				clientName = c.getName();
				tvInfoRetroativo.setText("CLIENTE: "+ c.getName());
				// Hiding the picker button once the form is shown means a client is chosen only
				// once per visit to this screen.
				scrollViewRetroativo.setVisibility(View.VISIBLE);
				btnAcessoRetroEscolherCliente.setVisibility(View.GONE);
				btnRetroativoRegistra.setVisibility(View.VISIBLE);
			}
			
		} else if(requestCode == ABRE_TELA_SABOR && Storage.getInstance().getMeuSaborSelecionado() != null) {
			
			meuSabor = Storage.getInstance().getMeuSaborSelecionado();
			tvRetroInfoSaborSelecionado.setText("SABOR: "+ meuSabor.getNmSabor());
			
		} else if(requestCode == ABRE_TELA_FP && Storage.getInstance().getFormaPagamentoSelecionado() != null) {
			
			formaPagamento = Storage.getInstance().getFormaPagamentoSelecionado();
			tvRetroInfoFpSelecionado.setText("PAGAMENTO: "+ formaPagamento.getDsFormaPagto());
		}
	}
	
	@Override
	public void onClick(View v) {
		
		if(v.getId() == btnAcessoRetroEscolherCliente.getId()) {
			
			// A stored card value equal to the literal "vazio" means none was set; the picker is
			// not opened until one is, since that value becomes vlLancto.
			if(UserDefaults.getInstance().getValorCartela(AcessoRetroActivity.this).equals("vazio")) {
				Alerta.getInstance().dispararAlerta("Informe o valor da sua cartela em [ Caixa -> Formas de Pagamento ->  Acesso]", AcessoRetroActivity.this);
			} else {
				Intent intent = new Intent(AcessoRetroActivity.this, FillAvulsoActivity.class);
				startActivityForResult(intent, ABRE_TELA_AUTO_FILL);
			}

		} else if(v.getId() == btnRetroSelecionarSabor.getId()) {
			
			Intent i = new Intent(AcessoRetroActivity.this, MeusSaboresActivity.class);
			i.putExtra("souLcto", true);
			startActivityForResult(i, ABRE_TELA_SABOR);
			
		} else if(v.getId() == btnRetroSelecionarFormaPgto.getId()) {
			
			Intent i = new Intent(AcessoRetroActivity.this, FormasPagamentoActivity.class);
			i.putExtra("souLcto", true);
			startActivityForResult(i, ABRE_TELA_FP);
			
		} else if(v.getId() == btnRetroativoRegistra.getId()) {
			
			if(formaPagamento != null && meuSabor != null) {
				/*
				NOME PARAMETRO		CONTEUDO
				id					->NULL
				tbPartner_id		->id usuario logado
				tbCliente_id		->id do cliente selecionado
				nmCliente			->nome do cliente selecionado
				dtLancto			->data no formato mysql
				vlLancto			-> valor da cartela
				tbFormaPagto_id		-> id forma selecionada
				stFiado             -> sim, nao
				nmFormaPagto		-> nome selecionado
				qtdEstrelas			-> quantidade de estrelas
				tbCardapio_id		-> id do sabor
				*/      
				
				String partnerId = UserDefaults.getInstance().getPartnerId(AcessoRetroActivity.this);
				
				// formataData returns an empty string for text it cannot parse, which stops
				// registration here, before the progress dialog is shown.
				String dtLancamento = formataData(txtRetroativoDtLancamento.getEditableText().toString());
				if (dtLancamento.length() == 0) {
					Alerta.getInstance().dispararAlerta("Data inválida. Use o formato dd/mm/aaaa.", AcessoRetroActivity.this);
					return;
				}
								
				// The access amount comes from the card value saved in UserDefaults, not from a
				// field on this screen.
				String vlLancamento = UserDefaults.getInstance().getValorCartela(AcessoRetroActivity.this);
				
				Alerta.getInstance().showRingDialog(AcessoRetroActivity.this, "Aguarde", "estamos realizando o acesso.");
				
				String urlFinal = "http://www.servidor.example/mobile.php?action=lanctoavulsomobileretro&exe=add&value=";
				
				// The record travels as one value parameter of comma-separated name=>value pairs;
				// free text (client name, payment name, star count) goes through Uri.encode, which
				// also encodes commas, so the text cannot split the pair list.
				urlFinal = urlFinal + "id=>,tbPartner_id=>" + partnerId + ",tbCliente_id=>" + clientId + ",nmCliente=>" + Uri.encode(clientName) + ",dtLancto=>" + dtLancamento + ",vlLancto=>" + vlLancamento + ",tbFormaPagto_id=>" + formaPagamento.getId() + ",stFiado=>NAO"
						   + ",nmFormaPagto=>" + Uri.encode(formaPagamento.getDsFormaPagto()) + ",qtdEstrelas=>"+ Uri.encode(txtRetroQtdEstrelas.getEditableText().toString()) +",tbCardapio_id=>" + meuSabor.getId();
				
								
				CadastroTask task = new CadastroTask(AcessoRetroActivity.this);
				task.execute(urlFinal);
				
			} else {
				Alerta.getInstance().dispararAlerta("Por favor informe o sabor e a forma de pagamento.", AcessoRetroActivity.this);
			}
		}
	}
	
	/**
	 * Turns the typed dd/MM/yyyy text into yyyy-MM-dd HH:mm:ss with the time at midnight; for
	 * example "05/03/2024" becomes "2024-03-05 00:00:00". Text that fails to parse is logged and
	 * gives an empty string, which onClick treats as an invalid date.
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
	public void termineiOperacao(String resposta) {
		
		Alerta.getInstance().dismissRingDialog(AcessoRetroActivity.this);
		
		// A reply made only of digits, such as "42", counts as success and closes the screen; any
		// other text is shown as an alert, and an empty reply gets a generic message.
		if (resposta.matches("[0-9]+")) {
			Alerta.getInstance().disparaToast(AcessoRetroActivity.this, "Acesso realizado com sucesso!");
			
			finish();
		} else {
			Alerta.getInstance().dispararAlerta(resposta.length() == 0 ? "Não foi possível realizar o acesso." : resposta, AcessoRetroActivity.this);
		}
		
	}

}
