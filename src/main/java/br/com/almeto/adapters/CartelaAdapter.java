/*
 * Shows card plans in a filterable list. ListaPorNomeAdapter keeps the list and runs the prefix
 * filter, and this class supplies the plan name to match and builds each row. getView reads lista,
 * which the filter replaces, so a position refers to the rows left after filtering, not to the
 * caller's original list.
 */
package br.com.almeto.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.almeto.EVS.R;
import br.com.almeto.entities.Cartela;

import java.util.ArrayList;

/**
 * Card-plan rows (name, price, accesses, stars, gifts), filtered by name prefix. getItem follows the
 * filtered rows. Every row reports id 0.
 */
public class CartelaAdapter extends ListaPorNomeAdapter<Cartela> {


	public CartelaAdapter(Activity activity, ArrayList<Cartela> lista) {
		super(activity, lista);
	}

	@Override
	String nome(Cartela c) {
		return c.getNmCartela();
	}

	@Override
	public View getView(int i, View view, ViewGroup vG) {
		View listaView = view;
		if (listaView == null) {
			LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			listaView = inflater.inflate(R.layout.cell_lista_cartelas, null);
		}
		// Reads lista, not listaBackup, so after a filter run i indexes the visible rows.
		Cartela c = lista.get(i);
		((TextView) listaView.findViewById(R.id.tvCellCartelaNome)).setText(c.getNmCartela());
		((TextView) listaView.findViewById(R.id.tvCellCartelaValor)).setText("Valor: R$" + c.getVlCartela());
		((TextView) listaView.findViewById(R.id.tvCellCartelaQuantidade)).setText("Acessos: " + c.getQtdCartela());
		((TextView) listaView.findViewById(R.id.tvCellCartelaEstrelas)).setText("Estrelas: " + c.getQtdStar());
		((TextView) listaView.findViewById(R.id.tvCartelaQtdBrinde)).setText("Brindes: " + c.getQtdBrinde());
		return listaView;
	}
}
