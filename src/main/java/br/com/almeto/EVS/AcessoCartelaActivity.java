/*
 * Lists CartelaCliente records and routes a tap either to a standalone entry or to registering a
 * use of the card. Each onResume hides the screen behind a progress bar, clears both lists and
 * requests "cartelaCliente" through SimpleTask. finishSimpleTask fills lista, which backs the
 * adapter, and copies the same rows into listaParam. The edit menu hands listaParam to
 * RemoveCombinacaoActivity through Storage, and the search view filters the adapter once it
 * exists.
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
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SearchView;

import br.com.almeto.adapters.CartelaClienteAdapter;
import br.com.almeto.entities.CartelaCliente;
import br.com.almeto.task.SimpleTask;
import br.com.almeto.utils.Alerta;
import br.com.almeto.utils.Storage;

import java.util.ArrayList;
import java.util.Collection;

public class AcessoCartelaActivity extends Activity implements 
View.OnClickListener, SimpleTask.TaskCallback, AdapterView.OnItemClickListener,
SearchView.OnQueryTextListener {

	ImageButton btnAddLancamentoCartela;
	ListView lvCartelaCliente;
	ProgressBar progBarAcessoCartela;
	SearchView searchClienteCartela;
	/**
	 * lista backs the adapter. listaParam is a separate list of the same rows, kept for the edit
	 * screen.
	 */
	ArrayList<CartelaCliente> lista =  new ArrayList<>();
	ArrayList<CartelaCliente> listaParam =  new ArrayList<>();
	
	CartelaClienteAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_acesso_cartela);
		
		searchClienteCartela = (SearchView)findViewById(R.id.searchNegativo);
		searchClienteCartela.setOnQueryTextListener(this);
		
		lvCartelaCliente = (ListView)findViewById(R.id.lvCartelaCliente);
		progBarAcessoCartela = (ProgressBar)findViewById(R.id.progBarAcessoCartela);
		btnAddLancamentoCartela = (ImageButton)findViewById(R.id.btnAddLancamentoAcesso);

		btnAddLancamentoCartela.setOnClickListener(this);
		
		ActionBar bar = getActionBar();
        ColorDrawable cor = new ColorDrawable(Color.parseColor("#568731"));
        cor.setAlpha(210);
        bar.setBackgroundDrawable(cor);
        
        this.getActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.acesso_cartela, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retorno = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		case R.id.action_open_edit:
			Intent intent = new Intent(this, RemoveCombinacaoActivity.class);
			// listaParam is stored before the edit screen starts, so it carries whatever the last
			// load produced.
			Storage.getInstance().setListaCartelaCliente(listaParam);
			this.startActivity(intent);
			break;
		default:
			retorno = super.onOptionsItemSelected(item);
		}
		return retorno;
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		if (this.lista != null) {
			this.lista.removeAll(lista);
			this.adapter = null;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		btnAddLancamentoCartela.setVisibility(View.INVISIBLE);
		searchClienteCartela.setVisibility(View.INVISIBLE);
		lvCartelaCliente.setVisibility(View.INVISIBLE);
		progBarAcessoCartela.setVisibility(View.VISIBLE);
		
		// The lists are cleared before each reload so the addAll into listaParam in
		// finishSimpleTask does not pile up rows across resumes.
		lista.removeAll(lista);
		listaParam.removeAll(listaParam);
		
		SimpleTask task = new SimpleTask(this);
    	Object[] params = new Object[2];
    	params[0] = this;
    	params[1] = "cartelaCliente";
    	task.execute(params);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == btnAddLancamentoCartela.getId()) {
			Intent i = new Intent(this, LinkaCartelaClienteActivity.class);
			startActivity(i);
		}
	}

	@Override
	public void finishSimpleTask(ArrayList<?> lista) {
		if (lista != null ) {
			this.lista = (ArrayList<CartelaCliente>)lista;
			listaParam.addAll(this.lista);
			// On an empty result the list and search view stay hidden, but the add button is shown
			// so a card can still be linked.
			if (lista.size() != 0) {
				if (adapter == null) {
					adapter = new CartelaClienteAdapter(this, this.lista);
					lvCartelaCliente.setAdapter(adapter);
					lvCartelaCliente.setOnItemClickListener(this);
				}
				else {
					this.lista.addAll((Collection<? extends CartelaCliente>)lista);
					adapter.notifyDataSetChanged();
				}
				
				btnAddLancamentoCartela.setVisibility(View.VISIBLE);
				searchClienteCartela.setVisibility(View.VISIBLE);
				lvCartelaCliente.setVisibility(View.VISIBLE);
				progBarAcessoCartela.setVisibility(View.INVISIBLE);
			}
			else {
				Alerta.getInstance().disparaToast(this, "Não há lançamentos.");
				progBarAcessoCartela.setVisibility(View.INVISIBLE);
				btnAddLancamentoCartela.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		CartelaCliente cc = adapter.getItem(position);

		// A card with a balance of zero, e.g. qdtSaldo "0", opens a standalone entry instead.
		// Otherwise the card is stored in Storage for RegistrarAcessoCartelaActivity. parseInt
		// throws NumberFormatException if the balance text is not an integer.
		if (Integer.parseInt(cc.getQdtSaldo()) == 0) {
			Intent i = new Intent(this, AcessoAvulsoActivity.class);
			this.startActivity(i);
		}
		else {
			Intent i = new Intent(this, RegistrarAcessoCartelaActivity.class);
			Storage.getInstance().setCartelaClienteSelecionada(cc);
			this.startActivity(i);
		}
	}

	@Override
	public boolean onQueryTextChange(String query) {
		// Filtering is skipped until the first load has built the adapter. Returning false leaves
		// the SearchView to its default handling.
		if (adapter != null) {
			adapter.getFilter().filter(query);
		}
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		if (adapter != null) {
			adapter.getFilter().filter(query);
		}
		return false;
	}

}
