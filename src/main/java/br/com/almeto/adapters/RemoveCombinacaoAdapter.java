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
import br.com.almeto.entities.CartelaCliente;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

/**
 * A client-card link per row (card name, client name), filtered by the client's name prefix.
 * getItem follows the filtered rows. Every row reports id 0.
 */
public class RemoveCombinacaoAdapter extends BaseAdapter implements Filterable {

	ArrayList<CartelaCliente> lista;
	ArrayList<CartelaCliente> listaBackup;
	Activity activity;

	public RemoveCombinacaoAdapter(Activity activity, ArrayList<CartelaCliente> lista) {
		this.activity = activity;
		this.lista = lista;
		this.listaBackup = lista;
	}

	@Override
	public int getCount() {
		return lista.size();
	}

	@Override
	public CartelaCliente getItem(int i) {
		return lista.get(i);
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int i, View view, ViewGroup vG) {
		View listaView = view;
		if (listaView == null) {
			LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			listaView = inflater.inflate(R.layout.cell_remove_combinacao, null);
		}
		CartelaCliente cc = lista.get(i);
		((TextView) listaView.findViewById(R.id.tvRCNomeCartela)).setText(cc.getNmCartela());
		((TextView) listaView.findViewById(R.id.tvRCNomeCliente)).setText(cc.getNome());
		return listaView;
	}

	@Override
	public Filter getFilter() {
		return new Filter() {

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				ArrayList<CartelaCliente> listaFiltrada = new ArrayList<CartelaCliente>();
				for (CartelaCliente cc : listaBackup) {
					if (StringUtils.startsWithIgnoreCase(cc.getNome(), constraint)) {
						listaFiltrada.add(cc);
					}
				}
				FilterResults results = new FilterResults();
				results.values = listaFiltrada;
				return results;
			}

			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				lista = (ArrayList<CartelaCliente>) results.values;
				notifyDataSetChanged();
			}
		};
	}
}
