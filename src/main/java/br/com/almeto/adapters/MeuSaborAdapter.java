/*
 * Lists flavors by name and narrows them by the typed start of the name. lista is what the rows
 * read, while listaBackup is a separate list filled with every flavor at construction. The filter
 * builds a new list from listaBackup on a worker thread. publishResults makes it lista and
 * redraws, and empty text brings back the backup.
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
import android.widget.TextView;

import br.com.almeto.EVS.R;
import br.com.almeto.entities.MeuSabor;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

public class MeuSaborAdapter extends BaseAdapter implements Filterable{

	Activity activity;
	ArrayList<MeuSabor> lista;
	/**
	 * Created empty with the field and filled in the constructor. As a copy, it does not search or
	 * restore flavors added to the caller's list later.
	 */
	ArrayList<MeuSabor> listaBackup = new ArrayList<>();
	
	public MeuSaborAdapter(Activity activity, ArrayList<MeuSabor> lista){
		super();
		this.activity = activity;
		this.lista = lista;
		this.listaBackup.addAll(lista);
		
	}
	
	
	@Override
	public int getCount() {
		return lista.size();
	}

	@Override
	public MeuSabor getItem(int i) {
		return lista.get(i);
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int position, View reusableView, ViewGroup vG) {
		
        View listaView = reusableView;
		
		if(listaView == null){
			LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			listaView = inflater.inflate(R.layout.cell_meu_sabor, null);
		}
		
		// The name is set on every call, so a recycled cell shows this flavor and not the previous
		// one.
		MeuSabor meuSabor = lista.get(position);
		String nomeSabor = meuSabor.getNmSabor();
		
		TextView tvCellMeuSaborNome =(TextView) listaView.findViewById(R.id.tvCellMeuSaborNome);
		tvCellMeuSaborNome.setText(nomeSabor);
		return listaView;
	}


	

	@Override
	public Filter getFilter() {
		return new Filter(){

			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint,
					FilterResults results) {
				// Replaces lista with the result list, so the caller's list is no longer the one
				// shown.
				lista = (ArrayList<MeuSabor>) results.values;
				notifyDataSetChanged();
				
			}

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				
				// The typed text must be non-null here, because its length is read first.
				FilterResults results = new FilterResults();
				
				// Sem texto: volta para a lista completa
				if(constraint.length() == 0){
					results.values = listaBackup;
				}else{
					ArrayList<MeuSabor> listaFiltrada = peneiraLista(constraint.toString());
					results.values = listaFiltrada;
				}
								
				return results;
			}
		};
	}
	
	/**
	 * Filters the full list (the backup) rather than the rows shown now, so any change of the
	 * search text is matched against every flavor. The prefix test ignores case, and a null flavor
	 * name never matches.
	 */
	public ArrayList<MeuSabor> peneiraLista(String nomeDigitado){
		
		ArrayList<MeuSabor> listaFiltrada = new ArrayList<>();
		listaFiltrada.addAll(listaBackup);
		// Example: backup [Morango, Menta, Uva], text "m". Morango and Menta stay. Uva at 2 is
		// removed and i becomes 1. The loop then raises i to 2, which is no longer below the size
		// of 2, so the result is [Morango, Menta].
		for(int i = 0; i < listaFiltrada.size(); i++){
			MeuSabor sabor = listaFiltrada.get(i);
			String nomeSabor = sabor.getNmSabor();
			boolean existe = StringUtils.startsWithIgnoreCase(nomeSabor, nomeDigitado);
			if(existe == false){
				listaFiltrada.remove(i);
				// o próximo item passou para a posição i
				i--;
			}
		}
		
		return listaFiltrada;
	}
}
