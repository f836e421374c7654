/*
 * Shows one day's survey bookings. Count and items come straight from the caller's list, and
 * getView fills four text fields of a cell_avaliacao_bem_estar row from the item at that position.
 * The client's name is shown bare; the phone, best time and visit date each get a label that is
 * added here in code.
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
import br.com.almeto.entities.ConsultaPesquisa;

import java.util.ArrayList;

/**
 * Rows of the wellness-survey bookings of a day, one text field per value. Every row reports id 0.
 */
public class ConsultaPesquisaAdapter extends BaseAdapter {

	/**
	 * The adapter holds this reference and never copies or filters the list, so position i always
	 * indexes exactly the list passed in.
	 */
	ArrayList<ConsultaPesquisa> lista;
	Activity activity;

	public ConsultaPesquisaAdapter(Activity activity, ArrayList<ConsultaPesquisa> lista){
		this.activity = activity;
		this.lista = lista;
	}

	@Override
	public int getCount() {
		return lista.size();
	}

	@Override
	public ConsultaPesquisa getItem(int i) {
		return lista.get(i);
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int i, View view, ViewGroup vG) {
		View listaView = view;
		// A missing view is inflated fresh. A reused one keeps its old text only until the four
		// setText calls below overwrite it.
		if(listaView == null){
			LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			listaView = inflater.inflate(R.layout.cell_avaliacao_bem_estar, null);
		}

		TextView tvAvaliacaoConsultanmPreCli = (TextView) listaView.findViewById(R.id.tvAvaliacaoConsultanmPreCli);
		TextView tvAvaliacaoConsultaTelefone = (TextView) listaView.findViewById(R.id.tvAvaliacaoConsultaTelefone);
		TextView tvAvaliacaoConsultaHora = (TextView) listaView.findViewById(R.id.tvAvaliacaoConsultaHora);
		TextView tvCellConsultaAvaliacaoDtDesafio = (TextView) listaView.findViewById(R.id.tvCellConsultaAvaliacaoDtDesafio);

		ConsultaPesquisa consultaPesquisa = lista.get(i);
		tvAvaliacaoConsultanmPreCli.setText(consultaPesquisa.getNmPreCli());
		tvAvaliacaoConsultaTelefone.setText("Telefone: " + consultaPesquisa.getPhone());
		// Values are appended to their labels unformatted, e.g. an hrMelhor of 14h shows Melhor
		// horário: 14h; a null value prints as the text null.
		tvAvaliacaoConsultaHora.setText("Melhor horário: " + consultaPesquisa.getHrMelhor());
		tvCellConsultaAvaliacaoDtDesafio.setText("Data: " + consultaPesquisa.getDtVisita());

		// The returned row is either the recycled view or the one just inflated, now filled for
		// position i.
		return listaView;
	}
}
