package br.com.almeto.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.almeto.EVS.R;
import br.com.almeto.entities.CartelaCliente;

import java.util.ArrayList;

/**
 * A client-card link per row (card name, client name), filtered by the client's name prefix.
 * getItem follows the filtered rows. Every row reports id 0.
 */
public class RemoveCombinacaoAdapter extends ListaPorNomeAdapter<CartelaCliente> {


	public RemoveCombinacaoAdapter(Activity activity, ArrayList<CartelaCliente> lista) {
		super(activity, lista);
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
			listaView = inflater.inflate(R.layout.cell_remove_combinacao, null);
		}
		CartelaCliente cc = lista.get(i);
		((TextView) listaView.findViewById(R.id.tvRCNomeCartela)).setText(cc.getNmCartela());
		((TextView) listaView.findViewById(R.id.tvRCNomeCliente)).setText(cc.getNome());
		return listaView;
	}
}
