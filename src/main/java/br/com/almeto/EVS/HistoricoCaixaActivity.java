/*
 * Shows the cash-transaction history. onCreate starts a SimpleTask for "historicoCaixa" with this
 * activity as its callback. When the task finishes, finishSimpleTask receives the fetched list,
 * hides the progress bar and binds the rows to a HistoricoCaixaAdapter, or shows a toast when the
 * list is empty. The Up button in the action bar just closes the screen.
 */
package br.com.almeto.EVS;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import br.com.almeto.adapters.HistoricoCaixaAdapter;
import br.com.almeto.entities.HistoricoCaixa;
import br.com.almeto.task.SimpleTask;
import br.com.almeto.utils.Alerta;

import java.util.ArrayList;

public class HistoricoCaixaActivity extends Activity implements SimpleTask.TaskCallback {

	ListView listViewHistCaixa;
	ProgressBar progBarHistCaixa;
	ArrayList<HistoricoCaixa> lista;
	HistoricoCaixaAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_historico_caixa);
		listViewHistCaixa = (ListView)findViewById(R.id.listViewHistCaixa);
		progBarHistCaixa = (ProgressBar)findViewById(R.id.progBarHistCaixa);
		SimpleTask task = new SimpleTask(this);
		// Results come back later through finishSimpleTask, so the list and progress views must
		// already be assigned before this call.
		task.execute(this,"historicoCaixa");
		getActionBar().setDisplayHomeAsUpEnabled(true);
		ActionBar bar = getActionBar();
		ColorDrawable cor = new ColorDrawable(Color.parseColor("#568731"));
		// Alpha 210 out of 255 makes the action-bar colour partly see-through.
		cor.setAlpha(210);
		bar.setBackgroundDrawable(cor);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean toReturn;
		switch (item.getItemId()) {
		
		case android.R.id.home:
			finish();
			toReturn = true;
			break;
			
		default:
			toReturn = super.onOptionsItemSelected(item);
			break;
		}
		
		return toReturn;
	}

	public void finishSimpleTask(ArrayList<?> lista) {
		
		// A null result changes nothing here, so the progress bar stays as it was.
		if (lista != null) {
			this.lista = (ArrayList<HistoricoCaixa>) lista;
			if (lista.size() != 0) {
				progBarHistCaixa.setVisibility(View.INVISIBLE);
				listViewHistCaixa.setVisibility(View.VISIBLE);
				adapter = new HistoricoCaixaAdapter(this, this.lista);
				listViewHistCaixa.setAdapter(adapter);
			} else {
				Alerta.getInstance().disparaToast(this, "Não há transações de caixa.");
				progBarHistCaixa.setVisibility(View.INVISIBLE);
			}
		}
		
		
	}
}
