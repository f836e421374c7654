/*
 * Lists HistoricoVendaAvulso records, each cell showing the client name, product name, total value
 * and payment method. The caller's list is read directly, with no copy and no filtering.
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
import br.com.almeto.entities.HistoricoVendaAvulso;

import java.util.ArrayList;

public class ListaVPAAdapter extends BaseAdapter {

	ArrayList<HistoricoVendaAvulso> lista;
	Activity activity;
	
	public ListaVPAAdapter(Activity activity, ArrayList<HistoricoVendaAvulso> lista){
		
		this.lista = lista;
		this.activity = activity;
		
	}
	
	@Override
	public int getCount() {
		return lista.size();
	}

	@Override
	public HistoricoVendaAvulso getItem(int i) {
		return lista.get(i);
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int i, View view, ViewGroup vG) {
		
		View listaView = view;
		
		// A cell is inflated only when none is recycled, and all four texts are rewritten on every
		// call so a reused cell shows this record.
		if(listaView == null){
			LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			listaView = inflater.inflate(R.layout.cell_lista_historico_vpa, null);
		}
		
		TextView tvHistVPANome = (TextView) listaView.findViewById(R.id.tvHistVPANome);
		TextView tvHistVPAProduto = (TextView) listaView.findViewById(R.id.tvHistVPAProduto);
		TextView tvHistVPAValorTotal = (TextView) listaView.findViewById(R.id.tvHistVPAValorTotal);
		TextView tvHistVPAFormaPagamento = (TextView) listaView.findViewById(R.id.tvHistVPAFormaPagamento);
		
		HistoricoVendaAvulso historicoVendaAvulso = lista.get(i);
			
		// Each value goes to setText exactly as its getter returns it, with no label or formatting
		// added.
		tvHistVPANome.setText(historicoVendaAvulso.getNomeCliente());
		tvHistVPAProduto.setText(historicoVendaAvulso.getProdutoNm());
		tvHistVPAValorTotal.setText(historicoVendaAvulso.getValorTotal());
		tvHistVPAFormaPagamento.setText(historicoVendaAvulso.getFormaPgtoNm());
		
		return listaView;
	}

}
