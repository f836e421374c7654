/*
 * Shows products with their bitmap and name, and narrows them by the typed start of the name. Rows
 * read lista, and listaBackup is set to the very list given to the constructor. The filter builds
 * a new list from listaBackup off the UI thread. publishResults installs that list as lista and
 * redraws, and empty text puts the backup back.
 */
package br.com.almeto.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.almeto.EVS.R;
import br.com.almeto.entities.Produto;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

public class ListaProdutoAdapter extends BaseAdapter implements Filterable{

	
	ArrayList<Produto> lista;
	Activity activity;
	/**
	 * The same object as the constructor's list, so changes the caller makes to it reach later
	 * searches and the empty-text reset.
	 */
	ArrayList<Produto> listaBackup;
	
	
	public ListaProdutoAdapter(Activity activity, ArrayList<Produto> lista){
		super();
		this.activity = activity;
		this.lista = lista;
		this.listaBackup = lista;
		
	}
	
	@Override
	public int getCount() {
		return lista.size();
	}

	@Override
	public Produto getItem(int i) {
		return lista.get(i);
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int i, View view, ViewGroup vG) {
		
        View listaView = view;
		
		if(listaView == null){
			LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			listaView = inflater.inflate(R.layout.cell_lista_produtos, null);
		}
		
		ImageView imagemProduto = (ImageView) listaView.findViewById(R.id.imagemProduto);
		TextView nomeProduto = (TextView) listaView.findViewById(R.id.nomeProduto);
		
		Produto produto = lista.get(i);
		
		// The bitmap comes ready on the product, and nothing is loaded here.
		imagemProduto.setImageBitmap(produto.getBitmap());
		nomeProduto.setText(produto.getNmProd());
		
		return listaView;
	}

	@Override
	public Filter getFilter() {
		return new Filter(){

			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint,
					FilterResults results) {
				// After this, lista is the filter's result list or the backup, so later edits to a
				// filtered list don't reach the caller's list.
				lista = (ArrayList<Produto>) results.values;
				notifyDataSetChanged();
				
			}

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				
				// Called off the UI thread with the typed text. The text must be non-null since
				// its length is read first.
				FilterResults results = new FilterResults();
				
				// Sem texto: volta para a lista completa
				if(constraint.length() == 0){
					results.values = listaBackup;
				}else{
					ArrayList<Produto> listaFiltrada = peneiraLista(constraint.toString());
					results.values = listaFiltrada;
				}
								
				return results;
			}
		};
	}
	
	/**
	 * Starts from the full list (the backup), not the rows shown now, so any change of the search
	 * text is matched against every product. The prefix test ignores case, and a product with a
	 * null name never matches.
	 */
	public ArrayList<Produto> peneiraLista(String nomeDigitado){
		
		ArrayList<Produto> listaFiltrada = new ArrayList<>();
		listaFiltrada.addAll(listaBackup);
		// Example: backup [Arroz, Feijao, Azeite], text "a". Arroz stays. Feijao at 1 is removed
		// and i steps back to 0. The loop then checks Azeite at 1, returning [Arroz, Azeite].
		for(int i = 0; i < listaFiltrada.size(); i++){
			Produto produto = listaFiltrada.get(i);
			String nomeDoProduto = produto.getNmProd();
			boolean existe = StringUtils.startsWithIgnoreCase(nomeDoProduto, nomeDigitado);
			if(existe == false){
				listaFiltrada.remove(i);
				// o próximo item passou para a posição i
				i--;
			}
		}
		
		return listaFiltrada;
	}
}
