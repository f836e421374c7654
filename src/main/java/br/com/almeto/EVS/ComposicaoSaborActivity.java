/*
 * Shows the ingredient list of the flavour that Storage holds as selected, and offers to delete
 * that flavour. onCreate reads the selection, titles the screen with its name and starts a
 * SimpleTask whose "listaComposicaoSabor" result arrives in finishSimpleTask. The delete button
 * asks for confirmation and then sends a removal request through CadastroTask, whose reply comes
 * back in termineiOperacao. The callbacks and the dialog listener read the fields meuSabor and
 * activity, so onCreate must run first.
 */
package br.com.almeto.EVS;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.almeto.adapters.ComposicaoSaborAdapter;
import br.com.almeto.entities.ComposicaoSabor;
import br.com.almeto.entities.MeuSabor;
import br.com.almeto.task.CadastroTask;
import br.com.almeto.task.SimpleTask;
import br.com.almeto.utils.Alerta;
import br.com.almeto.utils.Storage;
import br.com.almeto.utils.UserDefaults;

import java.util.ArrayList;

public class ComposicaoSaborActivity extends Activity implements
		View.OnClickListener, SimpleTask.TaskCallback, CadastroTask.TaskCallback {

	TextView tvTitleMeuSabores;
	ProgressBar progressBarComposicaoSabor;
	ListView lvComposicaoSabor;
	/**
	 * Created on the first non-empty result and reused afterwards.
	 */
	ComposicaoSaborAdapter adapter;
	/**
	 * Replaced by the list that each SimpleTask result delivers; the adapter is built on the
	 * reference held at the moment it is created.
	 */
	ArrayList<ComposicaoSabor> lista = new ArrayList<ComposicaoSabor>();
	/**
	 * Holds this so the anonymous dialog listener can pass the activity as both Context and
	 * callback.
	 */
	ComposicaoSaborActivity activity;
	MeuSabor meuSabor;
	Button btnExcluirComposicaoSabor;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_composicao_sabor);
		activity = this;
		tvTitleMeuSabores = (TextView) findViewById(R.id.tvTitleMeuSabores);
		progressBarComposicaoSabor = (ProgressBar)findViewById(R.id.progressBarComposicaoSabor);
		lvComposicaoSabor = (ListView)findViewById(R.id.lvComposicaoSabor);
		btnExcluirComposicaoSabor = (Button) findViewById(R.id.btnExcluirFormaPgto);
		
		btnExcluirComposicaoSabor.setOnClickListener(this);
		
		
		meuSabor = Storage.getInstance().getMeuSaborSelecionado();

		tvTitleMeuSabores.setText("Composição "+meuSabor.getNmSabor());
		
		ActionBar bar = getActionBar();
		ColorDrawable cor = new ColorDrawable(Color.parseColor("#568731"));
		// Alpha 210 out of 255 gives the action bar about 82% opacity.
		cor.setAlpha(210);
		bar.setBackgroundDrawable(cor);
		// With this set, the up arrow arrives as android.R.id.home in onOptionsItemSelected, which
		// closes the screen.
		getActionBar().setDisplayHomeAsUpEnabled(true);
		
		SimpleTask task = new SimpleTask(this);
		// The flavour id is the query argument; the result is delivered to finishSimpleTask.
		task.execute(this,"listaComposicaoSabor",meuSabor.getId());
	}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_composicao_sabor, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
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
	public void onClick(View v) {
		if(btnExcluirComposicaoSabor.getId() == v.getId()){
        	AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Atenção");
    		
            builder.setMessage("Deseja mesmo deletar esse sabor?");
            
            // Removal starts only after the user confirms with "Sim"; "Não" just closes the
            // dialog.
            builder.setPositiveButton("Sim", new DialogInterface.OnClickListener() {
            	public void onClick(DialogInterface dialog, int id) {
    		        // The flavour id goes in as tbCardapio_id and the partner id as tbPartner_id,
    		        // both read when the user confirms, not when the dialog is built.
    		        String urlRemove = "http://www.app-server.example/mobile.php?action=cardapio&exe=remove&value="
    		        		+ "&tbCardapio_id="+meuSabor.getId()+"&tbPartner_id="+UserDefaults.getInstance().getPartnerId(activity);
    				
    		        Alerta.getInstance().showRingDialog(activity, "Aguarde", "Estamos removendo o sabor...");
    		        CadastroTask task = new CadastroTask(activity);
    		        task.execute(urlRemove);
            		 dialog.dismiss();
                }
            });
            builder.setNegativeButton("Não", new DialogInterface.OnClickListener() {
    			
    			@Override
    			public void onClick(DialogInterface dialog, int which) {
    				dialog.dismiss();
    				
    			}
    		});
            builder.show();
		}
	}


	@Override
	public void finishSimpleTask(ArrayList<?> lista) {
		// The cast is unchecked, so the element type depends on what SimpleTask returns for
		// "listaComposicaoSabor".
		this.lista = (ArrayList<ComposicaoSabor>)lista;
		
		// An empty result only shows a toast and hides the progress bar; the list view keeps
		// whatever visibility it had.
		if(lista.size()==0){
			Alerta.getInstance().disparaToast(this, "não há ingredientes neste sabor.");
			progressBarComposicaoSabor.setVisibility(View.INVISIBLE);
			
		}else{
			// The adapter is created once, on the first non-empty result; later results only
			// notify it.
			if(adapter == null){
				adapter = new ComposicaoSaborAdapter(activity, this.lista);
				lvComposicaoSabor.setAdapter(adapter);					
			}else{
				adapter.notifyDataSetChanged();
			}
			
			lvComposicaoSabor.setVisibility(View.VISIBLE);
			progressBarComposicaoSabor.setVisibility(View.INVISIBLE);
		}		
	}


	@Override
    public void termineiOperacao(String resposta) {
		Alerta.getInstance().dismissRingDialog(activity);
		// Only the exact reply "OK" means the flavour was deleted, which closes the screen;
		// otherwise the server text is shown, or a default message when the reply is empty.
		if (resposta.equals("OK")) {
			Alerta.getInstance().disparaToast(this, "Sabor deletado com sucesso!");
			finish();
		} else {
			Alerta.getInstance().dispararAlerta(resposta.length() == 0 ? "Não foi possível deletar o sabor." : resposta, this);
		}
	}
}
