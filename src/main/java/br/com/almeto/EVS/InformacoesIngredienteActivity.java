/*
 * Collects the access cost, gram quantity and sale value for the product held in the Storage
 * singleton, and hands them back to the calling screen. The product is read from Storage when the
 * activity object is constructed, and its sale value pre-fills one field. Pressing the finish
 * button stores the three inputs as an InfoIngrediente and also writes the access cost onto the
 * product as a number. Both objects go back into Storage before the screen closes with result code
 * 57.
 */
package br.com.almeto.EVS;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import br.com.almeto.entities.InfoIngrediente;
import br.com.almeto.entities.Produto;
import br.com.almeto.utils.Alerta;
import br.com.almeto.utils.MascaraMonetaria;
import br.com.almeto.utils.Storage;

public class InformacoesIngredienteActivity extends Activity implements View.OnClickListener {

	EditText etCustoAcesso,etQtdGramas,etValorVda;
	Button btnFinalizar;
	/**
	 * Passed to setResult only when all three fields were filled and saved.
	 */
	final int ACABEI_INFO_INGREDIENTE_ESCOLHENDO = 57;
	MascaraMonetaria mask;
	Produto produto;
	
	public InformacoesIngredienteActivity() {
		produto = Storage.getInstance().getProdutoSelecionado();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_informacoes_ingrediente);
		etValorVda = (EditText) findViewById(R.id.etValorVda);
		etValorVda.setText(produto.getVlVda());
		etCustoAcesso = (EditText)findViewById(R.id.etCustoAcesso);
		etQtdGramas = (EditText)findViewById(R.id.etQtdGramas);
		// The mask is attached to the cost field, and onClick later uses it to convert that
		// field's formatted text to a number.
		mask = new MascaraMonetaria(etCustoAcesso);
		btnFinalizar = (Button)findViewById(R.id.btnFinalizar);
		btnFinalizar.setOnClickListener(this);
		ActionBar bar = getActionBar();
		ColorDrawable cor = new ColorDrawable(Color.parseColor("#568731"));
		cor.setAlpha(210);
		bar.setBackgroundDrawable(cor);
		getActionBar().setDisplayHomeAsUpEnabled(true);
	}

	public void onClick(View view) {
		
		if (view.getId() == btnFinalizar.getId()) {
			
			String custoAcesso = etCustoAcesso.getEditableText().toString();
			String valorVenda = etValorVda.getEditableText().toString();
			String qtdGramas = etQtdGramas.getEditableText().toString();
			
			// All three fields must be non-empty; otherwise only a toast is shown and the screen
			// stays open.
			if (custoAcesso.length() != 0 && valorVenda.length() != 0 && qtdGramas.length() != 0) {
				
				InfoIngrediente infoIngrediente = new InfoIngrediente();
				// InfoIngrediente keeps the masked text unchanged, while the product receives
				// String.valueOf of the converted Double.
				Double valor = mask.toDouble(custoAcesso,this);
				infoIngrediente.setCustoAcesso(custoAcesso);
				infoIngrediente.setQtdGramas(qtdGramas);
				infoIngrediente.setValorVenda(valorVenda);
				produto.setCustoAcesso(String.valueOf(valor));
				// Both objects are placed in Storage before finish, so the screen that resumes
				// next can read them from there.
				Storage.getInstance().setProdutoSelecionado(produto);
				Storage.getInstance().setInfoIngrediente(infoIngrediente);
				setResult(ACABEI_INFO_INGREDIENTE_ESCOLHENDO);
				finish();
				
			} else {
				Alerta.getInstance().disparaToast(this, "Preencha todos os campos para continuarmos...");
			}
			
		}
	}

}
