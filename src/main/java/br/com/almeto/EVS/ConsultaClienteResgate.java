/*
 * Looks up a client's redeemable points from a URL passed in the intent extra "urlResgate" and
 * shows the client's name, points and photo. onCreate starts a SimpleTask with the "resgate"
 * query. finishSimpleTask either reveals the scroll view filled from the first result or shows a
 * toast and closes the screen when there is nothing to redeem.
 */
package br.com.almeto.EVS;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import br.com.almeto.entities.ResgateModel;
import br.com.almeto.task.SimpleTask;
import br.com.almeto.utils.Alerta;
import br.com.almeto.utils.ImageLoader;

import java.util.ArrayList;

public class ConsultaClienteResgate extends Activity implements SimpleTask.TaskCallback {

	ImageView ivCliente;
	TextView tvNomeCliente;
	TextView tvQtdPontos;
	ResgateModel resgate; 
	ProgressBar progBarResgate;
	ScrollView scrollResgate;
	ImageLoader imageLoader;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_consulta_cliente_resgate);

		ActionBar bar = getActionBar();
		ColorDrawable cor = new ColorDrawable(Color.parseColor("#568731"));
		cor.setAlpha(210);
		bar.setBackgroundDrawable(cor);
		// With this set, the up arrow arrives as android.R.id.home in onOptionsItemSelected, which
		// closes the screen.
		getActionBar().setDisplayHomeAsUpEnabled(true);
		
		scrollResgate = (ScrollView) findViewById(R.id.scrollResgate);
		progBarResgate = (ProgressBar)findViewById(R.id.progBarResgate);
		ivCliente = (ImageView)findViewById(R.id.ivCliente);
		tvNomeCliente = (TextView)findViewById(R.id.tvNomeCliente);
		tvQtdPontos = (TextView)findViewById(R.id.tvQtdPontos);
		
		imageLoader = new ImageLoader(getApplicationContext());	
		
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();

		// The caller must put "urlResgate" in the intent; if the intent has no extras at all,
		// extras is null and this call throws.
		String urlResgate = extras.getString("urlResgate");
		
		SimpleTask task = new SimpleTask(this);
		task.execute(this,"resgate",urlResgate);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			result = true;
			break;
		default: result = super.onOptionsItemSelected(item);
			
		}
		return result;
	}

	@Override
	public void finishSimpleTask(ArrayList<?> lista) {
		// A null result, an empty result and a first item with no client id all end the same way:
		// a "no balance" toast followed by finish().
		if(lista!=null && lista.size()>0){
			if(lista.size()>0){
				// Only the first item is used; any further items are ignored.
				resgate = (ResgateModel)lista.get(0);
				if(resgate.getClienteId() != null){
					// The scroll view is revealed and the progress bar hidden only once a client
					// id is present.
					scrollResgate.setVisibility(View.VISIBLE);
					progBarResgate.setVisibility(View.INVISIBLE);
					
					tvNomeCliente.setText("Nome: "+resgate.getName());
					tvQtdPontos.setText("Quantidade de pontos: "+resgate.getQtdPontos());
					imageLoader.DisplayImage(resgate.getUrlImage(),ivCliente);
				}else{
					Alerta.getInstance().disparaToast(this.getApplicationContext(), "Não há saldo para resgate");
					finish();
				}
			}
		}else{
			Alerta.getInstance().disparaToast(this.getApplicationContext(), "Não há saldo para resgate");
			finish();
		}
		
	}
}
