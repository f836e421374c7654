/*
 * Shows the red/green totals, one weekday per row, from the caller's list in the order it is
 * given. getView reuses or inflates a cell_vermelho_verde row and fills its four text fields from
 * the item at that position. The three counts get labels added here in code, while the weekday is
 * shown as stored.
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
import br.com.almeto.entities.VermelhoVerde;

import java.util.ArrayList;

/**
 * Red/green summary rows: weekday, accesses, green and red accesses. Every row reports id 0.
 */
public class VVAdapter extends BaseAdapter {

	ArrayList<VermelhoVerde> lista;
	Activity activity;

	public VVAdapter(Activity activity, ArrayList<VermelhoVerde> lista) {
		this.activity = activity;
		this.lista = lista;
	}

	@Override
	public int getCount() {
		return lista.size();
	}

	@Override
	public VermelhoVerde getItem(int i) {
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
			// Inflated only when there is no view to recycle; a reused row has all four fields
			// rewritten below.
			LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			listaView = inflater.inflate(R.layout.cell_vermelho_verde, null);
		}
		TextView tvVVDiaSemana = (TextView) listaView.findViewById(R.id.tvVVDiaSemana);
		TextView tvVVTotalAcesso = (TextView) listaView.findViewById(R.id.tvVVTotalAcesso);
		TextView tvVVTotalVerde = (TextView) listaView.findViewById(R.id.tvVVTotalVerde);
		TextView tvVVTotalVermelho = (TextView) listaView.findViewById(R.id.tvVVTotalVermelho);

		VermelhoVerde vv = lista.get(i);
		tvVVDiaSemana.setText(vv.getDiaSemana());
		tvVVTotalAcesso.setText("Acessos: " + vv.getTotalAcessos());
		// Each count is printed after its label, e.g. 10 accesses, 7 green and 3 red show Acessos:
		// 10, Verdes: 7 and Vermelhos: 3. The three values are not checked against each other.
		tvVVTotalVerde.setText("Verdes: " + vv.getTotalGreen());
		tvVVTotalVermelho.setText("Vermelhos: " + vv.getTotalRed());
		// The returned row is the recycled or newly inflated view, now filled for position i.
		return listaView;
	}
}
