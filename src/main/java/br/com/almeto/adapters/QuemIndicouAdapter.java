/*
 * Supplies one text-only row per client from the caller's list, with no filtering. getView reuses
 * or inflates a cell_spinner_clientes row and writes only getName() into it.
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
import br.com.almeto.entities.Cliente;

import java.util.ArrayList;

/**
 * Client names to pick the one who referred a client. Every row reports id 0.
 */
public class QuemIndicouAdapter extends BaseAdapter {

	ArrayList<Cliente> lista;
	Activity act;

	public QuemIndicouAdapter(Activity act, ArrayList<Cliente> lista){
		super();
		this.act = act;
		this.lista = lista;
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

		// A null reusableView means there is no row to recycle, so one is inflated; otherwise the
		// old row's text is replaced below.
		if(listaView == null){
			LayoutInflater inflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			listaView = inflater.inflate(R.layout.cell_spinner_clientes, null);
		}

		TextView tvSpinnerNomeCliente = (TextView) listaView.findViewById(R.id.tvSpinnerNomeCliente);
		// Only the name is shown, so two clients with the same name look identical; getItem at the
		// selected position is what tells them apart.
		tvSpinnerNomeCliente.setText(lista.get(position).getName());

		return listaView;
	}
}
