/*
 * Lists the measurements of the client held in Storage as the selected client, reloading them each
 * time the screen comes to the foreground. onResume clears the list and adapter, shows the
 * progress bar and starts a SimpleTask for "medidas" with the client's id. finishSimpleTask
 * receives the result and either builds the adapter and shows the list, or shows a toast when
 * there are none. Tapping a row stores that measurement, with the bitmap currently shown in its
 * row, and opens the detail screen for a result; when that screen returns, this one finishes too.
 * The add button opens the form for a new measurement.
 */
package br.com.almeto.EVS;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.almeto.adapters.ListaMedidasAdapter;
import br.com.almeto.entities.Cliente;
import br.com.almeto.entities.Medida;
import br.com.almeto.task.SimpleTask;
import br.com.almeto.utils.Alerta;
import br.com.almeto.utils.Storage;

import java.util.ArrayList;

public class MedidasActivity extends Activity implements
		View.OnClickListener, SimpleTask.TaskCallback, AdapterView.OnItemClickListener {
	Activity act;
	Button btnAddMedidas;
	Cliente selecionado;
	TextView tvTitleMedidas;
	ProgressBar progressBarMedidas;
	ListView listViewMedidas;
	/**
	 * Shared by finishSimpleTask, which replaces it with the task's result, and onItemClick, which
	 * reads it by row position; the adapter wraps this same list, so positions match.
	 */
	ArrayList<Medida> lista = new ArrayList<Medida>();
	boolean saindo = false;
	ListaMedidasAdapter adapter;
	/**
	 * Request code 200 for the detail screen; onActivityResult matches on it.
	 */
	final int ABRI_TELA_MEDIDAS = 200;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_medidas);
		tvTitleMedidas = (TextView) findViewById(R.id.tvTitleMedidas);
		// A client must already be stored in Storage before this screen starts, since its name is
		// read straight away.
		selecionado = Storage.getInstance().getClienteSelecionadoDetalhe();
		tvTitleMedidas.setText("Medidas de " + selecionado.getName());

		btnAddMedidas = (Button) findViewById(R.id.btnAddMedidas);
		btnAddMedidas.setOnClickListener(this);
		act = this;
		progressBarMedidas = (ProgressBar) findViewById(R.id.progressBarMedidas);
		listViewMedidas = (ListView) findViewById(R.id.listViewMedidas);
		listViewMedidas.setOnItemClickListener(this);

	}

	@Override
	protected void onPause() {
		super.onPause();
		saindo = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		listViewMedidas.setVisibility(View.INVISIBLE);
		progressBarMedidas.setVisibility(View.VISIBLE);
		adapter = null;
		if(lista.size()>0)
			lista.removeAll(lista);
		SimpleTask tarefa = new SimpleTask(this);
		// The id has its double quotes removed, so an id stored as "42" with quotes is sent as 42.
		Object[] params = { this, "medidas", selecionado.getId().replace("\"", "") };
		tarefa.execute(params);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.medidas, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == btnAddMedidas.getId()) {
			saindo = true;
			Intent intent = new Intent(this, AdicionarMedidasActivity.class);
			intent.putExtra("isEdit",false);
			startActivity(intent);
		}
	}

	@Override
	public void finishSimpleTask(ArrayList<?> lista) {
		if (lista != null) {
			
			// The task's list replaces the field, so the adapter built next wraps this new list.
			this.lista = (ArrayList<Medida>) lista;
			if(this.lista.size() > 0){
				//Adapter nao inicializado
				if(adapter == null){
					adapter = new ListaMedidasAdapter(act, this.lista);
				}
				else{
					//Notifica o adapter sobre a mudança nos dados
					adapter.notifyDataSetChanged();
				}
				listViewMedidas.setAdapter(adapter);
	
				listViewMedidas.setVisibility(View.VISIBLE);
				progressBarMedidas.setVisibility(View.INVISIBLE);
				
			}
			else{
				// With an empty result the list stays hidden and only the toast explains why.
				Alerta.getInstance().disparaToast(act, selecionado.getName() + " não possui medidas cadastradas.");
				progressBarMedidas.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		// The row's ImageView must hold a BitmapDrawable, because its bitmap is taken directly and
		// attached to the measurement before it is stored.
		ImageView imageView = (ImageView)view.findViewById(R.id.imgVMedida);
		
		Medida medida = lista.get(i);
		medida.setBitmap(((BitmapDrawable)imageView.getDrawable()).getBitmap());
		Storage.getInstance().setMedidaSelecionada(medida);
		Intent intent = new Intent(this, DetalheMedidaActivity.class);
		startActivityForResult(intent, ABRI_TELA_MEDIDAS);
	}


	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Any result from the detail screen, whatever its result code, closes this screen too.
		if (requestCode == ABRI_TELA_MEDIDAS) {
			finish();
		}
	}
	
}
