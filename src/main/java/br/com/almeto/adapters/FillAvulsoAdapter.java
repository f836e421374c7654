/*
 * Supplies client rows for a picker from the caller's list, with no filtering. getView reuses or
 * inflates a cell_auto_fill row, sets the client's name and passes the photo URL to the single
 * ImageLoader built in the constructor. getItemId carries no key, so a Cliente can only be found
 * through getItem and its position.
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
import br.com.almeto.entities.Cliente;
import br.com.almeto.utils.ImageLoader;

import java.util.ArrayList;

/**
 * Client rows (photo and name) of the client picker. Every row reports id 0.
 */
public class FillAvulsoAdapter extends BaseAdapter {

	ArrayList<Cliente> lista;
	Activity act;
	ImageLoader imageLoader;

	public FillAvulsoAdapter(Activity act, ArrayList<Cliente> lista){
		super();
		this.act = act;
		this.lista = lista;
		this.imageLoader = new ImageLoader(act.getApplicationContext());
	}

	@Override
	public int getCount() {
		return lista.size();
	}

	@Override
	public Cliente getItem(int position) {
		return lista.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View reusableView, ViewGroup parent) {
		View listaView = reusableView;

		// The row is inflated only when there is nothing to recycle; a reused row has its name and
		// image set again below.
		if(listaView == null){
			LayoutInflater inflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			listaView = inflater.inflate(R.layout.cell_auto_fill, null);
		}

		TextView tvFillAvulsoNome = (TextView) listaView.findViewById(R.id.tvFillAvulsoNome);
		ImageView imgVFillAvulsoCliente = (ImageView) listaView.findViewById(R.id.imgVFillAvulsoCliente);

		Cliente cliente = lista.get(position);
		tvFillAvulsoNome.setText(cliente.getName());
		// Passed again on every bind, so a recycled row is given this client's URL instead of
		// keeping the last one.
		imageLoader.DisplayImage(cliente.getUrlImage(), imgVFillAvulsoCliente);

		return listaView;
	}
}
