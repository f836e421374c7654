package br.com.almeto.EVS;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import br.com.almeto.adapters.MenuAdapter;

import java.util.ArrayList;

// Seção "Desafio 90": coaching pendente, agendamentos da pesquisa bem-estar e atividades
public class Desafio90Fragment extends Fragment implements AdapterView.OnItemClickListener {

	ListView lvDesafio90;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_desafio90, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		lvDesafio90 = (ListView) getView().findViewById(R.id.lvDesafio90);
		lvDesafio90.setOnItemClickListener(this);

		ArrayList<String> features = new ArrayList<String>();
		ArrayList<Integer> listaImagens = new ArrayList<Integer>();

		features.add("Personal Coaching");
		features.add("Pesquisa Bem-Estar");
		features.add("Atividades");

		listaImagens.add(R.drawable.logo_personal_coaching);
		listaImagens.add(R.drawable.logo_pesquisa_rapida);
		listaImagens.add(R.drawable.logo_atividades);

		lvDesafio90.setAdapter(new MenuAdapter(getActivity(), features, listaImagens));
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		if (position == 0) {
			getActivity().startActivity(new Intent(getActivity(), CoachPendenteActivity.class));
		} else if (position == 1) {
			getActivity().startActivity(new Intent(getActivity(), ConsultaPesquisaActivity.class));
		} else if (position == 2) {
			getActivity().startActivity(new Intent(getActivity(), AtividadeActivity.class));
		}
	}
}
