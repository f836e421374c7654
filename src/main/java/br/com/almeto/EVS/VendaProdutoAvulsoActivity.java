/*
 * Records a single-product sale: the user picks a client, a product and a payment method on other
 * screens, and each of those screens leaves its choice in the Storage singleton for
 * onActivityResult to read. The user then types a launch date, quantity and unit value. Continue
 * checks the fields, converts the date and value, multiplies them into a total and sends
 * everything as one query URL through CadastroTask. Controls are revealed step by step as each
 * choice returns, and termineiOperacao closes the screen once the server answers with a numeric
 * sale id.
 */
package br.com.almeto.EVS;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import br.com.almeto.entities.Produto;
import br.com.almeto.task.CadastroTask;
import br.com.almeto.utils.Alerta;
import br.com.almeto.utils.GenericMask;
import br.com.almeto.utils.MascaraMonetaria;
import br.com.almeto.utils.Storage;
import br.com.almeto.utils.UserDefaults;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class VendaProdutoAvulsoActivity extends Activity implements View.OnClickListener, CadastroTask.TaskCallback {

	Button btnVendaProdutoAvulsoSelecionarFormaPgto, btnVendaProdutoFechadoEscolherCliente,
				 btnVendaProdutoFechadoAdicionaProduto, btnVendaProdutoFechadoContinuar;
	
	TextView tvVendaProdutoAvulsoInfoFpSelecionado, tvVendaProdutoAvulsoNomeCliente, tvVendaProdutoAvulsoNomeProduto;
	
	EditText txtVendaProdutoAvulsoDtLancamento, txtVendaProdutoAvulsoQtdUnit, txtVendaProdutoAvulsoVlUnit;
	
	/**
	 * Request codes that tell onActivityResult which picker is returning; each must differ from
	 * the others.
	 */
	final Integer ABRE_TELA_AUTO_FILL = 780;
	final Integer ABRE_TELA_PICKER_PRODUTO = 11;
	final Integer ABRE_TELA_FP = 23;
	
	/**
	 * Ids chosen on the picker screens; they start empty and stay empty until a selection comes
	 * back, and only formapagamentoId is checked before submitting.
	 */
	String clientId = "", produtoId = "", formapagamentoId = "";
	
	MascaraMonetaria maskUnit;
	
	ScrollView scrollProdutoAvulso;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_venda_produto_avulso);
		
		btnVendaProdutoAvulsoSelecionarFormaPgto = (Button) findViewById(R.id.btnVendaProdutoAvulsoSelecionarFormaPgto);
		btnVendaProdutoAvulsoSelecionarFormaPgto.setOnClickListener(this);
		
		tvVendaProdutoAvulsoInfoFpSelecionado = (TextView) findViewById(R.id.tvVendaProdutoAvulsoInfoFpSelecionado);
		
		btnVendaProdutoFechadoEscolherCliente = (Button) findViewById(R.id.btnVendaProdutoFechadoEscolherCliente);
		btnVendaProdutoFechadoEscolherCliente.setOnClickListener(this);
		
		btnVendaProdutoFechadoAdicionaProduto = (Button) findViewById(R.id.btnVendaProdutoFechadoAdicionaProduto);
		btnVendaProdutoFechadoAdicionaProduto.setOnClickListener(this);
		
		btnVendaProdutoFechadoContinuar = (Button) findViewById(R.id.btnVendaProdutoFechadoContinuar);
		btnVendaProdutoFechadoContinuar.setOnClickListener(this);
		
		tvVendaProdutoAvulsoNomeProduto = (TextView) findViewById(R.id.tvVendaProdutoAvulsoNomeProduto);
		tvVendaProdutoAvulsoNomeCliente = (TextView) findViewById(R.id.tvVendaProdutoAvulsoNomeCliente);
		
		txtVendaProdutoAvulsoDtLancamento = (EditText) findViewById(R.id.txtVendaProdutoAvulsoDtLancamento);
		// The mask pattern matches the dd/MM/yyyy format that formataData parses.
		txtVendaProdutoAvulsoDtLancamento.addTextChangedListener(GenericMask.insert("##/##/####", txtVendaProdutoAvulsoDtLancamento));

		txtVendaProdutoAvulsoQtdUnit = (EditText) findViewById(R.id.txtVendaProdutoAvulsoQtdUnit);
		
		txtVendaProdutoAvulsoVlUnit = (EditText) findViewById(R.id.txtVendaProdutoAvulsoVlUnit);
		
		maskUnit = new MascaraMonetaria(txtVendaProdutoAvulsoVlUnit);
		
		scrollProdutoAvulso = (ScrollView) findViewById(R.id.scrollProdutoAvulso);
		
		// The date field defaults to today's date, in the same dd/MM/yyyy form the user would
		// type.
		Calendar cl = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
		
		txtVendaProdutoAvulsoDtLancamento.setText(df.format(cl.getTime()));
		
	    ActionBar bar = getActionBar();
		ColorDrawable cor = new ColorDrawable(Color.parseColor("#568731"));
		// Alpha 210 of 255 leaves the bar roughly 82% opaque.
		cor.setAlpha(210);
		bar.setBackgroundDrawable(cor);
		
		getActionBar().setDisplayHomeAsUpEnabled(true);
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_venda_produto_avulso, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    boolean retorno = false;
	    switch (item.getItemId()) {
	        case android.R.id.home:
	            // app icon in action bar clicked; close this screen
	            finish();
	            retorno = true;
	            break;
	        default:
	            retorno = super.onOptionsItemSelected(item);
	        	break;
	    }
		return retorno;
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == btnVendaProdutoFechadoEscolherCliente.getId()) {
			Intent intent = new Intent(this, FillAvulsoActivity.class);
			startActivityForResult(intent, ABRE_TELA_AUTO_FILL);
		}else if (view.getId() == btnVendaProdutoAvulsoSelecionarFormaPgto.getId()) {
			Intent intent = new Intent(this, FormasPagamentoActivity.class);
			intent.putExtra("souLcto", true);
			startActivityForResult(intent, ABRE_TELA_FP);
		}else if (view.getId() == btnVendaProdutoFechadoAdicionaProduto.getId()) {
			Intent intent = new Intent(this, PickerProdutoAvulsoActivity.class);
			startActivityForResult(intent, ABRE_TELA_PICKER_PRODUTO);
		}else if (btnVendaProdutoFechadoContinuar.getId() == view.getId()) {
			// If any of date, quantity, unit value or payment method is empty, the submit is
			// blocked with a single generic alert.
			if (txtVendaProdutoAvulsoDtLancamento.getEditableText().toString().length() != 0 && txtVendaProdutoAvulsoQtdUnit.getEditableText().toString().length() != 0 &&
					txtVendaProdutoAvulsoVlUnit.getEditableText().toString().length() != 0 && formapagamentoId.length() != 0) {
				
				// The ring dialog goes up before the date is checked, so every exit after this
				// point must dismiss it: the invalid-date branch does so here, and
				// termineiOperacao does so once the request ends.
				Alerta.getInstance().showRingDialog(this, "Aguarde", "Estamos realizando a venda do produto.");
				
				String dataFormatada = formataData(txtVendaProdutoAvulsoDtLancamento.getEditableText().toString());
				if (dataFormatada.length() == 0) {
					Alerta.getInstance().dismissRingDialog(this);
					Alerta.getInstance().dispararAlerta("Data inválida. Use o formato dd/mm/aaaa.", this);
					return;
				}
				String partnerId = UserDefaults.getInstance().getPartnerId(this); 
				
				String valorUnitString = txtVendaProdutoAvulsoVlUnit.getEditableText().toString();
				
				// The masked text is replaced by its numeric form, so the URL and the total both
				// use a plain number.
				valorUnitString = String.valueOf(maskUnit.toDouble(valorUnitString, this));
				
				// Example: quantity "3" and unit value 12.5 give vlTotal 37.5; quantity text that
				// is not a number makes parseDouble throw NumberFormatException.
				Double qtUnit = Double.parseDouble(txtVendaProdutoAvulsoQtdUnit.getEditableText().toString());
				Double vlTotal = qtUnit * Double.valueOf(valorUnitString);
				
				// Fields go as comma-separated key=>value pairs inside the single value parameter;
				// id is sent empty, and vlVda and vlTotal both carry the same product of quantity
				// and unit value.
				String url = "http://www.vendas.example/mobile.php?action=productavulso&exe=add&value=id=>,dtLancto=>"+dataFormatada+",tbCliente_id=>"+clientId+",tbPartner_id=>"+partnerId+",tbFormaPagto_id=>"+formapagamentoId+",tbProductHerba_id=>"+produtoId+",qtdUnit=>"+txtVendaProdutoAvulsoQtdUnit.getEditableText().toString()+",vlUnit=>"+valorUnitString+",vlVda=>"+vlTotal+",vlTotal=>"+vlTotal;
				
				// The activity passes itself as the callback, so the server's reply arrives in
				// termineiOperacao.
				CadastroTask task = new CadastroTask(this);
				
				String[] params = {url};
				
				task.execute(params);
				
			}else{
				Alerta.getInstance().dispararAlerta("Por favor preencha todos os campos", this);
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
		// resultCode is not checked: each branch applies whatever non-null selection Storage holds
		// for that picker.
		if (requestCode == ABRE_TELA_AUTO_FILL) {
			Cliente c = Storage.getInstance().getClienteSelecionadoAutoFill();
			if (c != null) {
				clientId = c.getId();
				tvVendaProdutoAvulsoNomeCliente.setText("CLIENTE: "+c.getName());
				tvVendaProdutoAvulsoNomeCliente.setVisibility(View.VISIBLE);
				// Picking a client hides its own button and shows the product and continue
				// buttons, so a product can only be chosen after a client.
				btnVendaProdutoFechadoEscolherCliente.setVisibility(View.GONE);
				btnVendaProdutoFechadoAdicionaProduto.setVisibility(View.VISIBLE);
				btnVendaProdutoFechadoContinuar.setVisibility(View.VISIBLE);
			}
		}else if (requestCode == ABRE_TELA_PICKER_PRODUTO) {
			Produto produto = Storage.getInstance().getProdutoSelecionado();
			if (produto != null) {
				produtoId = produto.getId();
				tvVendaProdutoAvulsoNomeProduto.setText("PRODUTO: "+produto.getNmProd());
				scrollProdutoAvulso.setVisibility(View.VISIBLE);
				// INVISIBLE rather than GONE keeps the button's space in the layout while
				// preventing a second product pick.
				btnVendaProdutoFechadoAdicionaProduto.setVisibility(View.INVISIBLE);
			}
		}else if (requestCode == ABRE_TELA_FP) {
			if (Storage.getInstance().getFormaPagamentoSelecionado() != null) {
				formapagamentoId = Storage.getInstance().getFormaPagamentoSelecionado().getId();
				tvVendaProdutoAvulsoInfoFpSelecionado.setText("PAGAMENTO: "+Storage.getInstance().getFormaPagamentoSelecionado().getDsFormaPagto());
			}
		}
	}
	
	// Converte a data digitada (dd/MM/yyyy) para o formato da api; retorna "" se invalida
	public String formataData(String textoDoTxtField){
		// Stays empty if parsing fails, which onClick treats as an invalid date.
		String resposta = "";
    	
    	SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
    	try {
    		// SimpleDateFormat is lenient by default, so out-of-range parts roll over (day 32
    		// becomes the first of the next month), and parse reads from the start without
    		// requiring the whole text to be consumed.
    		Date date = format.parse(textoDoTxtField);
    		
    		// No time is typed, so the output always ends in 00:00:00, turning dd/MM/yyyy text
    		// into yyyy-MM-dd 00:00:00.
    		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
    	    resposta = formatter.format(date);
    		
    	} catch (ParseException e) {
    		Log.e("br.com.almeto.EVS" , e.getMessage());
		}
    	
        
    	return resposta;
	}

	@Override
	public void termineiOperacao(String resposta) {
		Alerta.getInstance().dismissRingDialog(this);
		// o servidor responde o id da venda; outra resposta é a mensagem de erro
		if (resposta.matches("\\d+")) {
			Alerta.getInstance().disparaToast(this, "Venda realizada com sucesso!");
			finish();
		} else {
			// An empty reply gets a generic failure message; any other non-numeric text is shown
			// as returned.
			Alerta.getInstance().dispararAlerta(resposta.length() == 0 ? "Não foi possível realizar a venda." : resposta, this);
		}
	}

}
