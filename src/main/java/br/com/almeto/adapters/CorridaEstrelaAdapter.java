/*
 * Displays a star ranking from a list whose order the caller controls. The rank shown comes only
 * from the row's position, never from a field of Corrida. getView reuses or inflates a
 * cell_corrida_estrelas row, sets the rank, name and star count, and passes the photo URL to an
 * ImageLoader that all rows share.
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
import br.com.almeto.entities.Corrida;
import br.com.almeto.utils.ImageLoader;

import java.util.ArrayList;

/**
 * Rows of the star-race ranking, in the order the server sends them: the position is the row's
 * index plus one. Every row reports id 0.
 */
public class CorridaEstrelaAdapter extends BaseAdapter {

	ArrayList<Corrida> lista;
	Activity act;
	ImageLoader imageLoader;

	public CorridaEstrelaAdapter(Activity act, ArrayList<Corrida> lista){
		this.act = act;
		this.lista = lista;
		// The loader is created once from the application context and used for every row.
		this.imageLoader = new ImageLoader(act.getApplicationContext());
	}

	@Override
	public int getCount() {
		return lista.size();
	}

	@Override
	public Corrida getItem(int position) {
		return lista.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View listaView = convertView;
		if(listaView == null){
			LayoutInflater inflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			listaView = inflater.inflate(R.layout.cell_corrida_estrelas, null);
		}

		ImageView imgVProfileCorrida = (ImageView) listaView.findViewById(R.id.imgVProfileCorrida);
		TextView tvPosicaoCorrida = (TextView) listaView.findViewById(R.id.tvPosicaoCorrida);
		TextView tvNome = (TextView) listaView.findViewById(R.id.tvNome);
		TextView tvQuantidadeEstrelaCorrida = (TextView) listaView.findViewById(R.id.tvQuantidadeEstrelaCorrida);

		Corrida corrida = lista.get(position);
		// Position 0 shows 1º and position 9 shows 10º. No rank is stored, so reordering the list
		// and calling notifyDataSetChanged renumbers every row.
		tvPosicaoCorrida.setText((position + 1) + "º");
		tvNome.setText(corrida.getNome());
		// The count is labelled pontos, e.g. a getQtdEstrelas() of 12 shows 12 pontos.
		tvQuantidadeEstrelaCorrida.setText(corrida.getQtdEstrelas() + " pontos");
		// Called on each bind, so a recycled row is given the current entry's photo URL.
		imageLoader.DisplayImage(corrida.getUrlImage(), imgVProfileCorrida);

		return listaView;
	}
}
