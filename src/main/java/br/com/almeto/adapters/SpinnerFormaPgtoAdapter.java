/*
 * Lists payment methods by description, using the prefix filter from ListaPorNomeAdapter. The same
 * description is both matched by the filter and written into the row, so what the user types is
 * compared with exactly the text they see.
 */
package br.com.almeto.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.almeto.EVS.R;
import br.com.almeto.entities.FormaPagamento;

import java.util.ArrayList;

/**
 * Payment-method rows (names), for a Spinner or a ListView, filtered by name prefix. getItem follows the
 * filtered rows. Every row reports id 0.
 */
public class SpinnerFormaPgtoAdapter extends ListaPorNomeAdapter<FormaPagamento> {


	public SpinnerFormaPgtoAdapter(Activity activity, ArrayList<FormaPagamento> lista) {
		super(activity, lista);
	}

	@Override
	String nome(FormaPagamento fp) {
		return fp.getDsFormaPagto();
	}

	@Override
	public View getView(int i, View view, ViewGroup vG) {
		View listaView = view;
		if (listaView == null) {
			LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			listaView = inflater.inflate(R.layout.cell_forma_pagamento, null);
		}
		TextView tvFormaPagamentoNome = (TextView) listaView.findViewById(R.id.tvFormaPagamentoNome);
		// After a filter run lista is the filtered list, so i indexes the visible rows; the
		// payment value is not shown.
		tvFormaPagamentoNome.setText(lista.get(i).getDsFormaPagto());
		return listaView;
	}
}
