/*
 * Lists clients so one can be picked to register an access. onResume hides the list and starts a
 * SimpleTask for all clients, and each change in the search box starts another task filtered by
 * the typed name. Every task reports to finishSimpleTask, which stores the returned list and
 * either shows it through a new adapter or, when it is empty, shows a toast. Tapping a client puts
 * it in the shared Storage singleton and opens the registration screen, but only after a card
 * value has been set.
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
import android.widget.SearchView;

import br.com.almeto.adapters.GridClientesAdapter;
import br.com.almeto.entities.Cliente;
import br.com.almeto.task.SimpleTask;
import br.com.almeto.utils.Alerta;
import br.com.almeto.utils.Storage;
import br.com.almeto.utils.UserDefaults;

import java.util.ArrayList;

public class AcessoSilviaActivity extends Activity implements SearchView.OnQueryTextListener, AdapterView.OnItemClickListener, SimpleTask.TaskCallback{

	ProgressBar progBarAcessoSilvia;
	SearchView searchClienteCartelaAcessoSilvia;
	ListView lvClientesAvulsoSilvia;
	ArrayList<Cliente> lista;
	GridClientesAdapter adapter;
	/**
	 * Request code for the new-client screen; onActivityResult reads no result, but onResume runs
	 * again on return and reloads the whole list.
	 */
	final int ABRA_TELA_CADASTRO = 456;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_acesso_silvia);
		
		progBarAcessoSilvia 	  		  = (ProgressBar) findViewById(R.id.progBarAcessoSilvia);
		
		searchClienteCartelaAcessoSilvia  = (SearchView) findViewById(R.id.searchNegativo);
		searchClienteCartelaAcessoSilvia.setOnQueryTextListener(this);
		
		lvClientesAvulsoSilvia 			  = (ListView) findViewById(R.id.lvClientesAvulsoSilvia);
		lvClientesAvulsoSilvia.setOnItemClickListener(this);
		//ACTION BAR
		
		ActionBar bar = getActionBar();

		ColorDrawable cor = new ColorDrawable(Color.parseColor("#568731"));
		cor.setAlpha(210);
		bar.setBackgroundDrawable(cor);
		
		getActionBar().setDisplayHomeAsUpEnabled(true);

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Empties the last result when the screen leaves the foreground; onResume always fetches a
		// new list, so no data is kept across pauses.
		if(lista != null) {
			lista.removeAll(lista);
			adapter = null;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		//Puxa clientes
		searchClienteCartelaAcessoSilvia.setVisibility(View.INVISIBLE);
		lvClientesAvulsoSilvia.setVisibility(View.INVISIBLE);
		progBarAcessoSilvia.setVisibility(View.VISIBLE);
		SimpleTask task = new SimpleTask(AcessoSilviaActivity.this);
		// An empty name is the unfiltered request; if it returns nothing, finishSimpleTask reports
		// that there are no clients rather than no match.
		String nomeCliente = "";
		Object[] params = { AcessoSilviaActivity.this, "cliente", nomeCliente };
		task.execute(params);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_acesso_silvia, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean r = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		case R.id.action_novo_cliente_silvia:
			
			Intent intent = new Intent(AcessoSilviaActivity.this, CadastroClienteActivity.class);
			startActivityForResult(intent, ABRA_TELA_CADASTRO);
			
			break;
		default:
			r = super.onOptionsItemSelected(item);
		}
		return r;
	}

	//-------------- SEARCH
	@Override
	public boolean onQueryTextSubmit(String query) {
		startParseClienteBusca(query);
		return false;
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		// Starts a new server search on every change of the text; returning false keeps the
		// SearchView's default handling.
		startParseClienteBusca(newText);
		return false;
	}
	
	//--------------- LISTVIEW
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// position indexes lista directly, which matches the rows because finishSimpleTask builds
		// the adapter over that same list.
		if (UserDefaults.getInstance().getValorCartela(AcessoSilviaActivity.this).equals("vazio")) {
			Alerta.getInstance().dispararAlerta("Informe o valor da sua cartela em [ Caixa -> Formas de Pagamento ->  Acesso]", AcessoSilviaActivity.this);
			
		} else {

			// Abre a tela de detalhe
			Storage.getInstance().setClienteSelecionadoDetalhe(lista.get(position));

			Intent intent = new Intent(AcessoSilviaActivity.this, RegistraAcessoSilviaActivity.class);
			startActivity(intent);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);

	}
	
	@Override
	public void finishSimpleTask(ArrayList<?> lista) {
		
		if (lista != null) {
			
			// Each reply replaces the current list; the unchecked cast relies on SimpleTask
			// returning Cliente items for the "cliente" request.
			this.lista = (ArrayList<Cliente>) lista;

			if (lista.size() == 0) {
				progBarAcessoSilvia.setVisibility(View.INVISIBLE);
				// On an empty result the search box stays visible only while a query is typed, so
				// the user can change it; with no query the toast says there are no clients.
				boolean buscando = searchClienteCartelaAcessoSilvia.getQuery().length() > 0;
				searchClienteCartelaAcessoSilvia.setVisibility(buscando ? View.VISIBLE : View.INVISIBLE);
				Alerta.getInstance().disparaToast(AcessoSilviaActivity.this, buscando ? "Nenhum cliente encontrado." : "Não há usuários cadastrados");
			} else {
				searchClienteCartelaAcessoSilvia.setVisibility(View.VISIBLE);
				progBarAcessoSilvia.setVisibility(View.INVISIBLE);
				lvClientesAvulsoSilvia.setVisibility(View.VISIBLE);
				adapter = new GridClientesAdapter(AcessoSilviaActivity.this,
						this.lista);
				lvClientesAvulsoSilvia.setAdapter(adapter);
			}
		}
		
	}
	
	/**
	 * Hides only the list while loading; the search box stays visible so typing can go on while
	 * the request runs.
	 */
	public void startParseClienteBusca(String nomeCliente) {
		lvClientesAvulsoSilvia.setVisibility(View.INVISIBLE);
		progBarAcessoSilvia.setVisibility(View.VISIBLE);
		SimpleTask task = new SimpleTask(AcessoSilviaActivity.this);
		Object[] params = { AcessoSilviaActivity.this, "cliente", nomeCliente };
		task.execute(params);
	}

}
