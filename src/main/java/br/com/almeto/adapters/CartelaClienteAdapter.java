/*
 * Lists clients' cards with a photo, filtered by client name through ListaPorNomeAdapter. Each
 * row's text comes from the CartelaCliente at the filtered position. The photo URL goes to an
 * ImageLoader that the constructor creates once and every row then shares.
 */
package br.com.almeto.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.almeto.EVS.R;
import br.com.almeto.entities.CartelaCliente;
import br.com.almeto.utils.ImageLoader;

import java.util.ArrayList;

/**
 * A client's card per row (photo, client name, card and balance), filtered by the client's name prefix.
 * getItem follows the filtered rows. Every row reports id 0.
 */
public class CartelaClienteAdapter extends ListaPorNomeAdapter<CartelaCliente> {

	ImageLoader imageLoader;

	public CartelaClienteAdapter(Activity activity, ArrayList<CartelaCliente> lista) {
		super(activity, lista);
		// The loader is given the application context, not the Activity, and this one instance
		// serves every getView call.
		this.imageLoader = new ImageLoader(activity.getApplicationContext());
	}

	@Override
	String nome(CartelaCliente cc) {
		return cc.getNome();
	}

	@Override
	public View getView(int i, View view, ViewGroup vG) {
		View listaView = view;
		if (listaView == null) {
			LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			listaView = inflater.inflate(R.layout.cell_cartela_cliente, null);
		}
		CartelaCliente cc = lista.get(i);
		((TextView) listaView.findViewById(R.id.tvCartCliNome)).setText(cc.getNome());
		((TextView) listaView.findViewById(R.id.tvCartCliSaldo)).setText(cc.getNmCartela() + " - Saldo: " + cc.getQdtSaldo());
		// The URL is passed on every bind, recycled rows included, so a reused row is given the
		// current client's image rather than keeping the previous one.
		imageLoader.DisplayImage(cc.getUrlImage(), (ImageView) listaView.findViewById(R.id.imgVCartelaCliente));
		return listaView;
	}
}
