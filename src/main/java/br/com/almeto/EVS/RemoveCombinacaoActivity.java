/*
 * Lists the client-card combinations already kept in Storage, filters them as the search text
 * changes, and deletes a tapped combination after the user confirms. The confirmed tap sends a
 * remove request through CadastroTask behind a ring dialog. termineiOperacao then dismisses that
 * dialog and closes the screen instead of updating the list.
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
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SearchView;

import br.com.almeto.adapters.RemoveCombinacaoAdapter;
import br.com.almeto.entities.CartelaCliente;
import br.com.almeto.task.CadastroTask;
import br.com.almeto.utils.Alerta;
import br.com.almeto.utils.Storage;

import java.util.ArrayList;

public class RemoveCombinacaoActivity extends Activity implements SearchView.OnQueryTextListener, AdapterView.OnItemClickListener, CadastroTask.TaskCallback {

	ListView lvRemoverCombinacao;
	SearchView searchViewRemoveCombinacao;
	ProgressBar progressBarRemoverCombinacao;
	ArrayList<CartelaCliente> lista;
	RemoveCombinacaoAdapter adapter;
	/**
	 * Holds the activity for the dialog's anonymous listener, where this refers to the listener
	 * rather than the Activity.
	 */
	RemoveCombinacaoActivity activity;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_remove_combinacao);
		
		activity = this;
		
		getActionBar().setDisplayHomeAsUpEnabled(true);
		
		ActionBar bar = getActionBar();
		ColorDrawable cor = new ColorDrawable(Color.parseColor("#568731"));
		cor.setAlpha(210);
		bar.setBackgroundDrawable(cor);
		
		lvRemoverCombinacao = (ListView)findViewById(R.id.lvRemoverCombinacao);
		progressBarRemoverCombinacao = (ProgressBar)findViewById(R.id.progressBarRemoverCombinacao);
		searchViewRemoveCombinacao = (SearchView)findViewById(R.id.searchViewRemoveCombinacao);
		
		searchViewRemoveCombinacao.setOnQueryTextListener(this);
		
		// Shows the list already held in Storage; nothing is fetched here, so the progress bar is
		// hidden at once.
		lista = Storage.getInstance().getListaCartelaCliente();
		adapter = new RemoveCombinacaoAdapter(this, lista);
		lvRemoverCombinacao.setAdapter(adapter);
		lvRemoverCombinacao.setOnItemClickListener(this);
		
		progressBarRemoverCombinacao.setVisibility(ProgressBar.INVISIBLE);
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

	    getMenuInflater().inflate(R.menu.menu_remove_combinacao, menu);
        return true;
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    
		boolean returnSuper;
		
	    switch (item.getItemId()) {
	        case android.R.id.home:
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
	public boolean onQueryTextSubmit(String s) {
		if(adapter != null){
			adapter.getFilter().filter(s);
		}
		// Returning false lets the SearchView run its own default handling as well.
		return false;
	}

	@Override
	public boolean onQueryTextChange(String s) {
		if(adapter != null){
			adapter.getFilter().filter(s);
		}
		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		
		// Copied to a final local so the anonymous listener can capture it.
		final int indexSelecionado = pos;
		AlertDialog.Builder alerta = new AlertDialog.Builder(this);
		alerta.setMessage("Deseja deletar essa combinação?");
		alerta.setTitle("Atenção");
		alerta.setPositiveButton("Deletar", new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int whichButton) {
		    	
		    	// The position comes from the ListView, so the item is looked up through the same
		    	// adapter that supplies its rows.
		    	String url = "http://www.service.example/mobile.php?action=clientecartela&exe=removeClienteCartela&id=" + adapter.getItem(indexSelecionado).getId();
		    	Alerta.getInstance().showRingDialog(activity, "Aguarde", "Estamos deletando a combinação.");
		    	
		    	CadastroTask task = new CadastroTask(activity);
				task.execute(url);
				
		    	dialog.dismiss();
		    }
		});
		alerta.setNegativeButton("Cancelar",new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int which) {
		    	
		        // Cancelling only closes the dialog; no request is sent.
		        dialog.dismiss();
		    }
		});
		alerta.show();
		
	}

	@Override
	public void termineiOperacao(String resposta) {
		// The reply text is not inspected: the dialog is dismissed, a success toast is shown and
		// the screen closes.
		Alerta.getInstance().dismissRingDialog(this);
		Alerta.getInstance().disparaToast(this,"Operação realizada com sucesso!");
		finish();
	}
	
}
