package br.com.almeto.adapters;

import android.app.Activity;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

/**
 * Rows of one list, for a Spinner or a ListView, filtered by a prefix of each row's name (ignoring case).
 * getItem follows the filtered rows. Every row reports id 0. A subclass gives the name and the row's view.
 */
public abstract class ListaPorNomeAdapter<T> extends BaseAdapter implements Filterable {

	ArrayList<T> lista;
	ArrayList<T> listaBackup;
	Activity activity;

	ListaPorNomeAdapter(Activity activity, ArrayList<T> lista) {
		this.activity = activity;
		this.lista = lista;
		this.listaBackup = lista;
	}

	/** The text of a row that the filter matches. */
	abstract String nome(T item);

	@Override
	public int getCount() {
		return lista.size();
	}

	@Override
	public T getItem(int i) {
		return lista.get(i);
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public Filter getFilter() {
		return new Filter() {

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				ArrayList<T> listaFiltrada = new ArrayList<T>();
				for (T item : listaBackup) {
					if (StringUtils.startsWithIgnoreCase(nome(item), constraint)) {
						listaFiltrada.add(item);
					}
				}
				FilterResults results = new FilterResults();
				results.values = listaFiltrada;
				return results;
			}

			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				lista = (ArrayList<T>) results.values;
				notifyDataSetChanged();
			}
		};
	}
}
