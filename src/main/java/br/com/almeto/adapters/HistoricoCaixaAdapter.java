/*
 * Shows cash-register history entries, one cell each, with labelled values for opening, movement,
 * withdrawal, reason with its date, and balance. The list given to the constructor is read
 * directly on every call, with no copy and no filtering.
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
import br.com.almeto.entities.HistoricoCaixa;

import java.util.ArrayList;

public class HistoricoCaixaAdapter extends BaseAdapter {
	
	ArrayList<HistoricoCaixa> lista;
	Activity act;
	
	public HistoricoCaixaAdapter(Activity act, ArrayList<HistoricoCaixa> lista){
		this.act = act;
		this.lista = lista;
	}

	@Override
	public int getCount() {
		return lista.size();
	}

	@Override
	public HistoricoCaixa getItem(int position) {
		return lista.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View reusableView, ViewGroup parent) {
		View listaHistorico = reusableView;
		// A new cell is inflated only when no recycled one is given. All five texts are rewritten
		// each time, so a reused cell shows this entry alone.
		if(reusableView == null){
			LayoutInflater inflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			listaHistorico = inflater.inflate(R.layout.cell_historico_caixa, null);
		}
		TextView tvVlAbertura = (TextView) listaHistorico.findViewById(R.id.tvqualquer);
		TextView tvVlMotivo = (TextView) listaHistorico.findViewById(R.id.tvVlMotivo);
		TextView tvVlSaque = (TextView) listaHistorico.findViewById(R.id.tvVlSaque);
		TextView tvDsMotivo = (TextView) listaHistorico.findViewById(R.id.tvDsMotivo);
		TextView tvVlSaldo = (TextView) listaHistorico.findViewById(R.id.tvVlSaldo);
		
		// Each value is joined to its label exactly as its getter returns it, with no number
		// formatting, so its own text form appears unchanged.
		HistoricoCaixa h = lista.get(position);
		tvVlAbertura.setText("Valor Abertura: R$"+h.getVlAbertura());
		tvVlMotivo.setText("Valor Motivo: R$" + h.getVlMovto());
		tvVlSaque.setText("Valor Saque: " + h.getVlSaque());
		tvDsMotivo.setText("Motivo: "+ h.getDsMotivoSaque() + " Data do Saque: " + h.getDtMovto());
		tvVlSaldo.setText("Saldo: R$"+ h.getVlSaldo());
		return listaHistorico;
	}
	
	

}
