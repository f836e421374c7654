/*
 * Lists the products in a cart, each cell showing the product name, its PV value and the value
 * from getVlPerSelecionado. The caller's list is read directly, so changes to it appear once the
 * list view redraws.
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
import br.com.almeto.entities.Produto;

import java.util.ArrayList;

public class ListaCarrinhoAdapter extends BaseAdapter{

	
	ArrayList<Produto> lista;
	Activity activity;
	
	public ListaCarrinhoAdapter(Activity activity, ArrayList<Produto> lista){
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
		
		// Inflation happens only when no recycled cell is given, and the three texts are set again
		// on every call.
		if(listaView == null){
			LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			listaView = inflater.inflate(R.layout.cell_lista_carrinho, null);
		}
		
		TextView tvCellListaCartNomeProduto = (TextView) listaView.findViewById(R.id.tvCellListaCartNomeProduto);
		TextView tvCellListaCartPV = (TextView) listaView.findViewById(R.id.tvCellListaCartPV);
		TextView tvCellListaCartVl25 = (TextView) listaView.findViewById(R.id.tvCellListaCartVl25);
		
		Produto produto = lista.get(i);
		
		// Label and value are joined by string concatenation, so a null name shows as "PRODUTO:
		// null".
		tvCellListaCartNomeProduto.setText("PRODUTO: " + produto.getNmProd());
		tvCellListaCartPV.setText("PV: " + produto.getVlPV());
		tvCellListaCartVl25.setText("VALOR: R$" + produto.getVlPerSelecionado());
		
		return listaView;
	}
	

}
