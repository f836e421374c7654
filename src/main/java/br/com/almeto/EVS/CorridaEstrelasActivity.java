/*
 * Lists Corrida entries fetched by a SimpleTask under the "corrida" key and opens
 * CorridaEstrelasResgate for the tapped one. The fetch runs in onResume, so it repeats every time
 * the screen comes back. onPause hides the list behind the progress bar until finishSimpleTask
 * rebuilds the adapter.
 */
package br.com.almeto.EVS;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import br.com.almeto.adapters.CorridaEstrelaAdapter;
import br.com.almeto.entities.Corrida;
import br.com.almeto.task.SimpleTask;
import br.com.almeto.utils.Alerta;
import br.com.almeto.utils.Storage;

import java.util.ArrayList;

public class CorridaEstrelasActivity extends Activity implements SimpleTask.TaskCallback, AdapterView.OnItemClickListener {
	
	ListView listViewCorridaEstrelas;
	/**
	 * The same object as this, set in onCreate and used as the Context for views, toasts and the
	 * adapter.
	 */
	Activity act;
	ProgressBar progBarCorrida;
	CorridaEstrelaAdapter adapter;	
	ArrayList<Corrida> lista;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_corrida_estrelas);
		
		ActionBar bar = getActionBar();
		ColorDrawable cor = new ColorDrawable(Color.parseColor("#568731"));
		cor.setAlpha(210);
		bar.setBackgroundDrawable(cor);
		getActionBar().setDisplayHomeAsUpEnabled(true); 
		
		this.act = this;
		this.listViewCorridaEstrelas = (ListView) this.act.findViewById(R.id.listViewCorridaEstrelas);
		this.listViewCorridaEstrelas.setOnItemClickListener(this);
		progBarCorrida = (ProgressBar) this.act.findViewById(R.id.progBarCorrida);
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		SimpleTask task = new SimpleTask(this);
		// Only the activity and the key are passed; there is no date parameter.
		task.execute(this.act, "corrida");
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		this.listViewCorridaEstrelas.setVisibility(View.INVISIBLE);
		progBarCorrida.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_corrida_estrelas, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			result = true;
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}
	
	@Override
	public void finishSimpleTask(ArrayList<?> lista) {
		this.lista = (ArrayList<Corrida>) lista;
		// On an empty result, only the progress bar is cleared and a toast explains why; the list
		// is not made visible.
		if(lista.size() == 0){
			Alerta.getInstance().disparaToast(this.act, "não há lançamentos de corrida.");
			progBarCorrida.setVisibility(View.INVISIBLE);
		}else{
			adapter = new CorridaEstrelaAdapter(this.act, this.lista);
			this.listViewCorridaEstrelas.setAdapter(this.adapter);
			this.listViewCorridaEstrelas.setVisibility(View.VISIBLE);
			progBarCorrida.setVisibility(View.INVISIBLE);
		}
	
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes lista directly, which matches the rows because the adapter was built
		// over this same list.
		Corrida corrida = this.lista.get(position);
		// The chosen entry reaches the next screen through the Storage singleton, since the Intent
		// carries no extras.
		Storage.getInstance().setCorridaSelecionada(corrida);
		Intent intent = new Intent(this, CorridaEstrelasResgate.class);
		startActivity(intent);
	}
}
