/*
 * Backs a list of pending coaching requests with the caller's list, unfiltered, so positions index
 * that list exactly as given. For each position, getView reuses or inflates a cell_coach_pendente
 * row. It writes the client's name and a line that joins the activity with what the client
 * reported, and passes the client's photo URL to an ImageLoader that all rows share.
 */
package br.com.almeto.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.almeto.EVS.R;
import br.com.almeto.entities.CoachPendente;
import br.com.almeto.utils.ImageLoader;

import java.util.ArrayList;

/**
 * Rows of the pending coaching requests: the client's photo and name, the activity and what the
 * client reported. Every row reports id 0.
 */
public class CoachPendenteAdapter extends BaseAdapter {

	ArrayList<CoachPendente> lista;
	Activity act;
	/**
	 * Created once in the constructor and used by every getView call.
	 */
	ImageLoader imageLoader;

	public CoachPendenteAdapter(Activity act, ArrayList<CoachPendente> lista){
		this.act = act;
		this.lista = lista;
		this.imageLoader = new ImageLoader(act.getApplicationContext());
	}

	@Override
	public int getCount() {
		return lista.size();
	}

	@Override
	public CoachPendente getItem(int position) {
		return lista.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View listaView = convertView;
		// With no view to recycle a new row is inflated; a reused row has all three views
		// rewritten below.
		if(listaView == null){
			LayoutInflater inflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			listaView = inflater.inflate(R.layout.cell_coach_pendente, null);
		}

		ImageView imgVCoachPendente = (ImageView) listaView.findViewById(R.id.imgVCoachPendente);
		TextView tvCellNomeCoachPendente = (TextView) listaView.findViewById(R.id.tvCellNomeCoachPendente);
		TextView tvCellCoachPendenteConsumo = (TextView) listaView.findViewById(R.id.tvCellCoachPendenteConsumo);

		CoachPendente coachPendente = lista.get(position);
		tvCellNomeCoachPendente.setText(coachPendente.getNomeCliente());
		// Joins getNome() and getDsConsumo() with a colon and a space, e.g. nome Almoço and
		// dsConsumo salada show Almoço: salada; either value prints as null when it is missing.
		tvCellCoachPendenteConsumo.setText(coachPendente.getNome() + ": " + coachPendente.getDsConsumo());
		// Called on every bind, so a recycled row is given this client's photo URL.
		imageLoader.DisplayImage(coachPendente.getUrl_image(), imgVCoachPendente);

		return listaView;
	}
}
