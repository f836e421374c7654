/*
 * Lets the user find a product and pick it, returning it through the Storage singleton with result
 * code 731. In flavor mode, set by the "adicinaSabor" extra, it loads the "listaProdutosShakes"
 * list at once with the search box hidden, and a tap returns the product directly. Otherwise each
 * non-empty text change or submit queries "listaProdutos" through SimpleTask. A tap then opens a
 * dialog to choose one of four discount prices or the full price, which is stored as the product's
 * selected value before closing. finishSimpleTask replaces the shown list with each task result.
 */
package br.com.almeto.EVS;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SearchView;

import br.com.almeto.adapters.ListaProdutoAdapter;
import br.com.almeto.entities.Produto;
import br.com.almeto.task.SimpleTask;
import br.com.almeto.utils.Alerta;
import br.com.almeto.utils.Storage;

import java.util.ArrayList;

public class ListaProdutosActivity extends Activity implements SearchView.OnQueryTextListener, SimpleTask.TaskCallback, AdapterView.OnItemClickListener {

	SearchView searchProdutos;
	ProgressBar progBarListaProdutos;
	ListView lvListaProdutos;
	ListaProdutoAdapter adapter;
	Activity activity;
	ArrayList<Produto> listaProdutos = new ArrayList<Produto>();
	/**
	 * Result code set on every successful pick, in both modes.
	 */
	final Integer FECHA_TELA_LISTA_PRODUTOS = 731;
	String textoBuscado = "";
	boolean adicionaSabor = false;
	/**
	 * Request name handed to SimpleTask; it switches to "listaProdutosShakes" in flavor mode
	 * before any task runs.
	 */
	String ws = "listaProdutos";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lista_produtos);
		progBarListaProdutos = (ProgressBar)findViewById(R.id.progBarListaProdutos);
		lvListaProdutos = (ListView)findViewById(R.id.lvListaProdutos);
		lvListaProdutos.setOnItemClickListener(this);
		searchProdutos = (SearchView)findViewById(R.id.searchProdutosAvulso);
		searchProdutos.setOnQueryTextListener(this);
		activity = this;
		// The key is spelled "adicinaSabor" and must match the key the launching intent uses.
		boolean estouAdicionandoSabor = getIntent().getExtras().getBoolean("adicinaSabor");
		
		if (estouAdicionandoSabor) {
			
			adicionaSabor = true;
			ws = "listaProdutosShakes";
			progBarListaProdutos.setVisibility(View.VISIBLE);
			searchProdutos.setVisibility(View.GONE);
			SimpleTask task = new SimpleTask(this);
			// Null is passed as the search text, since the search box is hidden in this mode.
			task.execute(activity,ws,null);
			
		}
		ActionBar bar = getActionBar();
		ColorDrawable cor = new ColorDrawable(Color.parseColor("#568731"));
		cor.setAlpha(210);
		bar.setBackgroundDrawable(cor);
		getActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_lista_produtos, menu);
		return true;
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

	public boolean onQueryTextSubmit(String query) {
		
		if (query.length() > 0) {
			
			InputMethodManager imm = (InputMethodManager)getSystemService(
				      Context.INPUT_METHOD_SERVICE);
				// The keyboard is hidden only for a non-empty submit; an empty submit does
				// nothing.
				imm.hideSoftInputFromWindow(searchProdutos.getWindowToken(), 0);
			
			busqueProduto(query);
			
		}
	    
	    // Returning false leaves the SearchView's default submit handling in place.
	    return false;
	    
	}
	
	public boolean onQueryTextChange(String newText) {
	    
		// Every non-empty change starts a new task. Clearing the box starts none, so the last
		// results stay on screen.
		if (newText.length() > 0) {
			busqueProduto(newText);
		} 
		
		textoBuscado = newText;
		    
	    return false;
	    
	}
	
	public void busqueProduto(String nomeProduto) {
		
		
			progBarListaProdutos.setVisibility(View.VISIBLE);
		
			SimpleTask task = new SimpleTask(this);
			// Each call creates a new SimpleTask, and its results arrive in finishSimpleTask.
			task.execute(activity,ws,nomeProduto);
		
	    
		
	}

	public void finishSimpleTask(ArrayList<?> lista) {
		
		if (lista != null) {
		
			// The same list object is cleared and refilled, so the adapter bound to it sees the
			// new rows after notifyDataSetChanged.
			listaProdutos.removeAll(listaProdutos);
			listaProdutos.addAll((ArrayList<Produto>) lista);
			
			if (adapter == null) {
				adapter = new ListaProdutoAdapter(this, listaProdutos);
				lvListaProdutos.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}
			
			// An empty result hides the progress bar and shows a toast, but leaves the list view's
			// visibility unchanged.
			if (listaProdutos.size() == 0) {
				progBarListaProdutos.setVisibility(View.INVISIBLE);
				Alerta.getInstance().disparaToast(this, "Nenhum produto encontrado.");
			} else {
				lvListaProdutos.setVisibility(View.VISIBLE);
				progBarListaProdutos.setVisibility(View.INVISIBLE);
			}
			
			
			
			
		}
		
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		
		// Declared final so the dialog listener below can set the selected price on this same
		// product.
		final Produto produto = adapter.getItem(i); 
		
		if (adicionaSabor) {
			Storage.getInstance().setProdutoSelecionado(produto);
			setResult(FECHA_TELA_LISTA_PRODUTOS);
			finish();
		} else {
			
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Selecione a porcentagem e o valor:");
			
			// Indices 0 to 4 of this array match the switch cases below; for example, tapping the
			// second row sets the 35% price.
			CharSequence[] itens = new CharSequence[]{"25% - Valor: R$"+produto.getVlPer25(),
					"35% - Valor: R$"+produto.getVlPer35(),
					"42% - Valor: R$"+produto.getVlPer42(),
					"50% - Valor: R$"+produto.getVlPer50(),
					"Sem Desconto: R$"+produto.getVlVda()};
			builder.setItems(itens, new DialogInterface.OnClickListener() {
			    public void onClick(DialogInterface dialog, int which) {
			        // The 'which' argument contains the index position
			        // of the selected item
			    	
			    	switch (which) {
						
					case 0:
						
						produto.setVlPerSelecionado(produto.getVlPer25());
						encerrar(produto);
						break;
						
					case 1:
						
						produto.setVlPerSelecionado(produto.getVlPer35());
						encerrar(produto);
						break;
						
					case 2:
						
						produto.setVlPerSelecionado(produto.getVlPer42());
						encerrar(produto);
						break;
						
					case 3:
						
						produto.setVlPerSelecionado(produto.getVlPer50());
						encerrar(produto);
						break;
						
					case 4:
						
						produto.setVlPerSelecionado(produto.getVlVda());
						encerrar(produto);
						break;

					default:
						break;
					}
			    }
			});
			AlertDialog alertDialog = builder.create();
			alertDialog.show();
			
		}
		
		
	}
	
	/**
	 * The shared exit for both modes: it stores the product, sets code 731 and closes the screen.
	 */
	public void encerrar(Produto produto) {
		
		Storage.getInstance().setProdutoSelecionado(produto);
		setResult(FECHA_TELA_LISTA_PRODUTOS);
		finish();
		
	}

}
