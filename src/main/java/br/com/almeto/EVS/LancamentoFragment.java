/*
 * Builds the launch menu. Once the host activity exists, it fills a ListView with eight labels and
 * eight drawable icons through MenuAdapter. Each tap opens a different activity, chosen only by
 * the row's position. Labels, icons and the position checks in onItemClick are matched by index,
 * so all three must keep the same order when a row is added or moved.
 */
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

public class LancamentoFragment extends Fragment implements AdapterView.OnItemClickListener {
	
	ListView lvMenuLcto;
	/**
	 * Icon resource ids, index-matched to the labels built in onActivityCreated.
	 */
	ArrayList<Integer> listaImagens = new ArrayList<Integer>();
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View rootView = inflater.inflate(R.layout.fragment_lancamentos, container, false);
		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// The list is found through the host activity's view tree, which by this point contains
		// the layout inflated in onCreateView.
		lvMenuLcto = (ListView)getActivity().findViewById(R.id.lvMenuLcto);
		
		ArrayList<String> features = new ArrayList<String>();
		features.add("Acesso");
		features.add("Venda/Acesso Cartela");
		features.add("Acesso Avulso");
		features.add("Meus Sabores");
		features.add("Venda Produto Fechado");
		features.add("Venda Produto Avulso");
		features.add("Lista de Acessos");
		features.add("Acesso Retroativo");
		
		listaImagens.add(R.drawable.logo_lancamento);
		listaImagens.add(R.drawable.logo_cartela);
		listaImagens.add(R.drawable.logo_cliente);
		listaImagens.add(R.drawable.logo_sabores);
		listaImagens.add(R.drawable.logo_acesso_rapido);
		listaImagens.add(R.drawable.logo_venda_produto_avulso);
		listaImagens.add(R.drawable.logo_lista_visita);
		listaImagens.add(R.drawable.logo_acesso_retro);
		
		// Row n shows features[n] with listaImagens[n]; for example, row 3 is "Meus Sabores" with
		// logo_sabores.
		MenuAdapter menuAdapter = new MenuAdapter(getActivity(), features, listaImagens);
		lvMenuLcto.setAdapter(menuAdapter);
		lvMenuLcto.setOnItemClickListener(this);
		
	}

	
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// Positions follow the order in which rows were added above; a position outside 0 to 7
		// opens nothing.
		if (position == 0) {
			
			Intent i = new Intent(getActivity(), AcessoSilviaActivity.class);
			getActivity().startActivity(i);
			
		} else if (position == 1) {
			
			Intent i = new Intent(getActivity(), MenuAcessoCartelaActivity.class);
			getActivity().startActivity(i);
			
		} else if (position == 2) {
			
			Intent i = new Intent(getActivity(), AcessoAvulsoActivity.class);
			getActivity().startActivity(i);
			
		} else if (position == 3) {
			
			Intent i = new Intent(getActivity(), MeusSaboresActivity.class);
			// This is the only row that sends an extra: souLcto set to false.
			i.putExtra("souLcto", false);
			getActivity().startActivity(i);
			
		} else if (position == 4) {
			
			Intent i = new Intent(getActivity(), VendaProdutoFechadoActivity.class);
			getActivity().startActivity(i);
			
		} else if (position == 5) {
			
			Intent intent = new Intent(getActivity(), VendaProdutoAvulsoActivity.class);
		    getActivity().startActivity(intent);
			
		} else if (position == 6) {
			Intent i = new Intent(getActivity(), ListaVisitaActivity.class);
			getActivity().startActivity(i);
		} else if (position == 7) {
			Intent i = new Intent(getActivity(), AcessoRetroActivity.class);
			getActivity().startActivity(i);
		}
		
	}

}
