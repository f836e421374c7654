/*
 * Feeds a list widget from the caller's list of Atividade. getCount and getItem read that list
 * directly. getView fills one cell_atividade row with the item at the given position, reusing the
 * row it is handed or inflating a new one. The adapter stores only a reference to the list, so the
 * caller's later changes show once notifyDataSetChanged is called.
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
import br.com.almeto.entities.Atividade;

import java.util.ArrayList;

/**
 * Rows of the partner's activities, one text field per value. Every row reports id 0.
 */
public class AtividadeAdapter extends BaseAdapter {

	ArrayList<Atividade> lista;
	Activity activity;

	public AtividadeAdapter(Activity activity, ArrayList<Atividade> lista){
		this.activity = activity;
		this.lista = lista;
	}

	@Override
	public int getCount() {
		return lista.size();
	}

	@Override
	public Atividade getItem(int i) {
		return lista.get(i);
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int i, View view, ViewGroup vG) {
		View listaView = view;
		// A null view means there is no row to recycle. Otherwise the old row is reused and all
		// four fields below are overwritten, so none keeps text from its previous item.
		if(listaView == null){
			LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflating with a null parent means the layout's root layout_ attributes are not
			// applied.
			listaView = inflater.inflate(R.layout.cell_atividade, null);
		}

		TextView tvAtividadeNome = (TextView) listaView.findViewById(R.id.tvAtividadeNome);
		TextView tvAtividadeData = (TextView) listaView.findViewById(R.id.tvAtividadeData);
		TextView tvAtividadeVlDiario = (TextView) listaView.findViewById(R.id.tvAtividadeVlDiario);
		TextView tvAtividadeIntervalo = (TextView) listaView.findViewById(R.id.tvAtividadeIntervalo);

		Atividade atividade = lista.get(i);
		tvAtividadeNome.setText(atividade.getNome());
		// Values are appended to their labels as stored, with no formatting; a null value prints
		// as the text null, e.g. Data: null.
		tvAtividadeData.setText("Data: " + atividade.getDataAtividade());
		tvAtividadeVlDiario.setText("Valor diário: " + atividade.getValorDiario());
		tvAtividadeIntervalo.setText("Valor intervalo: " + atividade.getValorIntervalo());

		return listaView;
	}
}
