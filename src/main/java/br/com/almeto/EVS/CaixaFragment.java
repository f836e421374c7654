/*
 * Shows the cash-register menu, whose items depend on whether the register is open. On each resume
 * a SimpleTask runs the "verificaCaixaAberto" command, and its result comes back through
 * finishSimpleTask. That method builds either a two-item menu (open the register, standalone
 * withdrawal) or a ten-item menu from the parallel lists features and listaImagens. The first item
 * of the two-item menu starts AbreCaixaActivity for a result, and onActivityResult rebuilds the
 * menu from the result code. onItemClick tells the two menus apart only by the size of features,
 * so item order must match the order the lists are filled.
 */
package br.com.almeto.EVS;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import br.com.almeto.adapters.MenuAdapter;
import br.com.almeto.task.SimpleTask;

import java.util.ArrayList;


public class CaixaFragment extends Fragment implements SimpleTask.TaskCallback, AdapterView.OnItemClickListener
{
	/**
	 * Host activity, cached in onActivityCreated; later methods use it to build intents and
	 * adapters.
	 */
	Activity act;
	ListView lvMenuCaixa;
	ProgressBar progBarCaixa;
	
	MenuAdapter menuAdapter;
	
	AlertDialog alert;
	
	/**
	 * Result codes expected back under request code DEVO_CAIXA_AGORA (199): 200 restores the
	 * closed-register menu and 201 switches to the open-register menu.
	 */
	final int NAO_QUERO_ABRIR_CAIXA_AGORA = 200;
	final int QUERO_ABRIR_CAIXA = 201;
	final int DEVO_CAIXA_AGORA = 199;
	
	/**
	 * Set to true when the two-item menu is rebuilt after AbreCaixaActivity, and to false when the
	 * ten-item menu is.
	 */
	boolean devoAbrirCaixa = true;
	
	/**
	 * Parallel lists: the label at index i is drawn with the image at index i, so both must be
	 * cleared and refilled together, in the same order.
	 */
	ArrayList<String> features = new ArrayList<String>();
	ArrayList<Integer> listaImagens = new ArrayList<Integer>();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		return inflater.inflate(R.layout.fragment_caixa, container, false);
	}
	
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		
		act = getActivity();
		
		lvMenuCaixa = (ListView) act.findViewById(R.id.lvMenuCaixa);
		
		lvMenuCaixa.setOnItemClickListener(this);
		
		progBarCaixa = (ProgressBar) act.findViewById(R.id.progBarCaixa);
	}
	
	public void onResume()
	{
		super.onResume();
		
		// Asks whether the register is open; the answer arrives in finishSimpleTask. Because this
		// runs on every resume, the menu is refreshed whenever another screen closes over this
		// one.
		SimpleTask task = new SimpleTask(this);
		Object[] params = {act, "verificaCaixaAberto"}; 
		task.execute(params);
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only results for the request made in onItemClick count. Any other result code, such as
		// the user backing out, keeps the current menu.
		if(requestCode == DEVO_CAIXA_AGORA && resultCode == NAO_QUERO_ABRIR_CAIXA_AGORA)
		{
			devoAbrirCaixa = true;
			
			// removeAll with the list itself empties it before the items are added again.
			features.removeAll(features);
			
			features.add("Abrir Caixa");
			features.add("Realizar Saque Avulso");
			
			listaImagens.removeAll(listaImagens);
			
			listaImagens.add(R.drawable.logo_abrir_caixa);
			listaImagens.add(R.drawable.logo_realiza_saque);
			
			// A fresh adapter over the refilled lists replaces whatever the ListView showed.
			menuAdapter = new MenuAdapter(act, features, listaImagens);
			lvMenuCaixa.setAdapter(menuAdapter);
		}
		else
			if(requestCode == DEVO_CAIXA_AGORA && resultCode == QUERO_ABRIR_CAIXA)
			{
				devoAbrirCaixa = false;
				
				features.removeAll(features);
				
				features.add("Realizar Saque");
				features.add("Resumo do dia (Verdão)");
				features.add("Visualizar Fluxo de Caixa");
				features.add("Visualizar Vendas de Produto Avulso");
				features.add("Formas de Pagamento");
				features.add("Custo de 1 Acesso");
				features.add("Convites Distribuidos");
				features.add("Consultar Convites Distribuidos");
				features.add("Tour");
				features.add("Consultar Tour");
				
				listaImagens.removeAll(listaImagens);
				
				listaImagens.add(R.drawable.logo_realiza_saque);
				listaImagens.add(R.drawable.logo_resumo_do_dia);
				listaImagens.add(R.drawable.logo_history);
				listaImagens.add(R.drawable.logo_vpa);
				listaImagens.add(R.drawable.logo_carregar_forma_pagamento);
				listaImagens.add(R.drawable.logo_despesas);
				listaImagens.add(R.drawable.logo_despesa_propaganda);
				listaImagens.add(R.drawable.logo_consulta_convites);
				listaImagens.add(R.drawable.logo_tour);
				listaImagens.add(R.drawable.logo_consulta_tour);
				
				menuAdapter = new MenuAdapter(act, features, listaImagens);
				lvMenuCaixa.setAdapter(menuAdapter);
			}
	}
	
	@Override
	public void finishSimpleTask(ArrayList<?> lista)
	{
		if(lista != null)
		{
			// The status is the first element of the result. "NAO" gives the two-item menu, "OK"
			// gives the ten-item menu, and any other string leaves the menu as it was. A null
			// result leaves the progress bar showing.
			String status = (String)lista.get(0);
			
			progBarCaixa.setVisibility(View.INVISIBLE);
			
			if(status.equals("NAO"))
			{
				features.removeAll(features);
				
				features.add("Abrir Caixa");
				features.add("Realizar Saque Avulso");
				
				listaImagens.removeAll(listaImagens);
				
				listaImagens.add(R.drawable.logo_abrir_caixa);
				listaImagens.add(R.drawable.logo_realiza_saque);
				
				menuAdapter = new MenuAdapter(act, features, listaImagens);
				lvMenuCaixa.setAdapter(menuAdapter);
			}
			else if(status.equals("OK"))
			{
				features.removeAll(features);
				
				features.add("Realizar Saque");
				features.add("Resumo do dia (Verdão)");
				features.add("Visualizar Fluxo de Caixa");
				features.add("Visualizar Vendas de Produto Avulso");
				features.add("Formas de Pagamento");
				features.add("Custo de 1 Acesso");
				features.add("Convites Distribuidos");
				features.add("Consultar Convites Distribuidos");
				features.add("Tour");
				features.add("Consultar Tour");
				
				listaImagens.removeAll(listaImagens);
				
				listaImagens.add(R.drawable.logo_realiza_saque);
				listaImagens.add(R.drawable.logo_resumo_do_dia);
				listaImagens.add(R.drawable.logo_history);
				listaImagens.add(R.drawable.logo_vpa);
				listaImagens.add(R.drawable.logo_carregar_forma_pagamento);
				listaImagens.add(R.drawable.logo_despesas);
				listaImagens.add(R.drawable.logo_despesa_propaganda);
				listaImagens.add(R.drawable.logo_consulta_convites);
				listaImagens.add(R.drawable.logo_tour);
				listaImagens.add(R.drawable.logo_consulta_tour);
				
				menuAdapter = new MenuAdapter(act, features, listaImagens);
				lvMenuCaixa.setAdapter(menuAdapter);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// The menu kind is read from the size of features: 2 means the closed-register menu, and
		// any larger size is the ten-item menu. Example: with 10 items, position 4 opens
		// FormasPagamentoActivity with souLcto set to false.
		if(features.size() == 2 && position == 0)
		{
			Intent i = new Intent(act, AbreCaixaActivity.class);
			
			// Started from the fragment rather than the activity, so the answer reaches this
			// fragment's onActivityResult with request code 199.
			startActivityForResult(i, DEVO_CAIXA_AGORA);
		}
		else if(features.size() == 2 && position == 1)
		{
			Intent i = new Intent(act, SaqueActivity.class);
			
			act.startActivity(i);
		}
		else if(features.size() > 1)
		{
			if(position == 0)
			{
				Intent i = new Intent(act, SaqueActivity.class);
				
				act.startActivity(i);
			}
			else if(position == 1)
			{
				Intent i = new Intent(act, VermelhoVerdeActivity.class);
				
				act.startActivity(i);
			}
			else if(position == 2)
			{
				Intent i = new Intent(act, HistoricoCaixaActivity.class);
				
				act.startActivity(i);
			}
			else if(position == 3)
			{
			    Intent intent = new Intent(getActivity(), ConsultaVendaProdutoAvulsoActivity.class);
                getActivity().startActivity(intent);
			}
			else if(position == 4)
			{
				Intent i = new Intent(act, FormasPagamentoActivity.class);
				
				i.putExtra("souLcto", false);
				
				act.startActivity(i);
			}
			else if(position == 5)
			{
				Intent intent = new Intent(act, DespesaAcessoActivity.class);
				act.startActivity(intent);
			}
			else if(position == 6)
			{
			    Intent intent = new Intent(act, ConviteDistActivity.class);
				act.startActivity(intent);
			}
			else if(position == 7)
			{
			    Intent intent = new Intent(act, ConsultaConvitesDistActivity.class);
				act.startActivity(intent);
			}
            else if(position == 8)
            {
                Intent intent = new Intent(act, TourActivity.class);
                act.startActivity(intent);
            }
            else if(position == 9)
            {
                Intent intent = new Intent(act, ConsultarTourActivity.class);
                act.startActivity(intent);
            }
		}
	}

	
}
