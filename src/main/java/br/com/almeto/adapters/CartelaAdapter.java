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
import br.com.almeto.entities.Cartela;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

/**
 * Card-plan rows (name, price, accesses, stars, gifts), filtered by name prefix. getItem follows the
 * filtered rows. Every row reports id 0.
 */
public class CartelaAdapter extends BaseAdapter implements Filterable {

	ArrayList<Cartela> lista;
	ArrayList<Cartela> listaBackup;
	Activity activity;

	public CartelaAdapter(Activity activity, ArrayList<Cartela> lista) {
		this.activity = activity;
		this.lista = lista;
		this.listaBackup = lista;
	}

	@Override
	public int getCount() {
		return lista.size();
	}

	@Override
	public Cartela getItem(int i) {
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
			listaView = inflater.inflate(R.layout.cell_lista_cartelas, null);
		}
		Cartela c = lista.get(i);
		((TextView) listaView.findViewById(R.id.tvCellCartelaNome)).setText(c.getNmCartela());
		((TextView) listaView.findViewById(R.id.tvCellCartelaValor)).setText("Valor: R$" + c.getVlCartela());
		((TextView) listaView.findViewById(R.id.tvCellCartelaQuantidade)).setText("Acessos: " + c.getQtdCartela());
		((TextView) listaView.findViewById(R.id.tvCellCartelaEstrelas)).setText("Estrelas: " + c.getQtdStar());
		((TextView) listaView.findViewById(R.id.tvCartelaQtdBrinde)).setText("Brindes: " + c.getQtdBrinde());
		return listaView;
	}

	@Override
	public Filter getFilter() {
		return new Filter() {

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				ArrayList<Cartela> listaFiltrada = new ArrayList<Cartela>();
				for (Cartela c : listaBackup) {
					if (StringUtils.startsWithIgnoreCase(c.getNmCartela(), constraint)) {
						listaFiltrada.add(c);
					}
				}
				FilterResults results = new FilterResults();
				results.values = listaFiltrada;
				return results;
			}

			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				lista = (ArrayList<Cartela>) results.values;
				notifyDataSetChanged();
			}
		};
	}
}
