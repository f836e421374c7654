/*
 * Renders ingredient rows from a list that holds either ComposicaoSabor or Produto items. getView
 * chooses where the name and the grams come from by checking each item's runtime type. Because the
 * list is typed ArrayList<?>, getItem returns Object and callers have to cast the result.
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
import br.com.almeto.entities.ComposicaoSabor;
import br.com.almeto.entities.Produto;

import java.util.ArrayList;

/**
 * Ingredient rows of a flavour (name and grams): Produto rows while a flavour is being created,
 * ComposicaoSabor rows of a saved flavour. Every row reports id 0.
 */
public class ComposicaoSaborAdapter extends BaseAdapter {

	/**
	 * Elements must be ComposicaoSabor or Produto; any other type falls into the Produto cast in
	 * getView and throws ClassCastException.
	 */
	ArrayList<?> lista;
	Activity activity;

	public ComposicaoSaborAdapter(Activity activity, ArrayList<?> lista) {
		super();
		this.activity = activity;
		this.lista = lista;
	}

	@Override
	public int getCount() {
		return lista.size();
	}

	@Override
	public Object getItem(int i) {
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
			LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			listaView = inflater.inflate(R.layout.cell_composicao_sabor, null);
		}

		TextView tvComposicaoMeuSabor = (TextView) listaView.findViewById(R.id.tvComposicaoMeuSabor);
		TextView tvQtdGramas = (TextView) listaView.findViewById(R.id.tvQtdGramas);

		Object item = lista.get(i);
		// A ComposicaoSabor supplies its own name, but its grams come from its nested Produto, so
		// getProduto() must be non-null.
		if (item instanceof ComposicaoSabor) {
			ComposicaoSabor composicao = (ComposicaoSabor) item;
			tvComposicaoMeuSabor.setText(composicao.getNmProduto());
			tvQtdGramas.setText(composicao.getProduto().getGramas() + "g");
		} else {
			Produto produto = (Produto) item;
			tvComposicaoMeuSabor.setText(produto.getNmProd());
			tvQtdGramas.setText(produto.getGramas() + "g");
		}
		return listaView;
	}
}
