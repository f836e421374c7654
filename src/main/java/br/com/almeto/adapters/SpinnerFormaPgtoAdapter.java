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
import br.com.almeto.entities.FormaPagamento;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

/**
 * Payment-method rows (names), for a Spinner or a ListView, filtered by name prefix. getItem follows the
 * filtered rows. Every row reports id 0.
 */
public class SpinnerFormaPgtoAdapter extends BaseAdapter implements Filterable {

	ArrayList<FormaPagamento> lista;
	ArrayList<FormaPagamento> listaBackup;
	Activity activity;

	public SpinnerFormaPgtoAdapter(Activity activity, ArrayList<FormaPagamento> lista) {
		this.activity = activity;
		this.lista = lista;
		this.listaBackup = lista;
	}

	@Override
	public int getCount() {
		return lista.size();
	}

	@Override
	public FormaPagamento getItem(int i) {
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
			listaView = inflater.inflate(R.layout.cell_forma_pagamento, null);
		}
		TextView tvFormaPagamentoNome = (TextView) listaView.findViewById(R.id.tvFormaPagamentoNome);
		tvFormaPagamentoNome.setText(lista.get(i).getDsFormaPagto());
		return listaView;
	}

	@Override
	public Filter getFilter() {
		return new Filter() {

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				ArrayList<FormaPagamento> listaFiltrada = new ArrayList<FormaPagamento>();
				for (FormaPagamento fp : listaBackup) {
					if (StringUtils.startsWithIgnoreCase(fp.getDsFormaPagto(), constraint)) {
						listaFiltrada.add(fp);
					}
				}
				FilterResults results = new FilterResults();
				results.values = listaFiltrada;
				return results;
			}

			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				lista = (ArrayList<FormaPagamento>) results.values;
				notifyDataSetChanged();
			}
		};
	}
}
