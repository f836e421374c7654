/*
 * Feeds a Spinner from the caller's campaign list. Count and items read that list directly, and
 * getView writes getCampanha() into a reused or newly inflated cell_campanha row. BaseAdapter's
 * getDropDownView falls back to getView, so the open dropdown shows the same row.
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
import br.com.almeto.entities.Campanha;

import java.util.ArrayList;

/**
 * Campaign names for a Spinner. Every row reports id 0.
 */
public class SpinnerCampanhaAdapter extends BaseAdapter {

	ArrayList<Campanha> lista;
	Activity activity;

	public SpinnerCampanhaAdapter(Activity activity, ArrayList<Campanha> lista) {
		this.activity = activity;
		this.lista = lista;
	}

	@Override
	public int getCount() {
		return lista.size();
	}

	@Override
	public Campanha getItem(int i) {
		return lista.get(i);
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int i, View view, ViewGroup vG) {
		View listaView = view;
		// Inflated only when no row is handed in for reuse.
		if (listaView == null) {
			LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			listaView = inflater.inflate(R.layout.cell_campanha, null);
		}
		TextView tvCellNomeCampanha = (TextView) listaView.findViewById(R.id.tvCellNomeCampanha);
		// Only the display name is shown; the campaign's id is reached through getItem.
		tvCellNomeCampanha.setText(lista.get(i).getCampanha());
		return listaView;
	}
}
