/*
 * Feeds the plan Spinner from the caller's list of Cartela. getView reuses or inflates a
 * cell_spinner_cartelas row and writes the plan name and price into it as a single line.
 * getDropDownView is not overridden, so BaseAdapter draws the dropdown rows with this same view.
 */
package br.com.almeto.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.almeto.EVS.R;
import br.com.almeto.entities.Cartela;

import java.util.ArrayList;

/**
 * Card-plan rows (name and price) of the plan spinner. Every row reports id 0.
 */
public class SpinnerCartelaAdapter extends BaseAdapter {

	ArrayList<Cartela> lista;
	Activity activity;

	public SpinnerCartelaAdapter(Activity activity, ArrayList<Cartela> lista) {
		this.activity = activity;
		this.lista = lista;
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
		// A new row is inflated only when none is handed in for reuse.
		if (listaView == null) {
			LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			listaView = inflater.inflate(R.layout.cell_spinner_cartelas, null);
		}
		// Name and price are joined with a dash and R$, e.g. Mensal at 99.9 shows Mensal - R$99.9.
		// The price is printed as getVlCartela returns it, with no currency formatting.
		Cartela c = lista.get(i);
		((TextView) listaView.findViewById(R.id.tvSpinnerCartelaNome)).setText(c.getNmCartela() + " - R$" + c.getVlCartela());
		return listaView;
	}
}
