/*
 * Lists the registered cartelas, filters them locally from a search box and opens the add/edit
 * screen. onResume hides every control, clears the list and runs a SimpleTask with the "cartela"
 * command. finishSimpleTask then builds a CartelaAdapter and shows the controls, or shows only the
 * add button and a toast when the result is empty. Text typed in the SearchView goes to the
 * adapter's filter, so searching runs no new task.
 */
package br.com.almeto.EVS;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SearchView;

import br.com.almeto.adapters.CartelaAdapter;
import br.com.almeto.entities.Cartela;
import br.com.almeto.task.SimpleTask;
import br.com.almeto.utils.Alerta;
import br.com.almeto.utils.Storage;

import java.util.ArrayList;

public class CartelaFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, SimpleTask.TaskCallback, SearchView.OnQueryTextListener
{
	Activity act;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		View rootView = inflater.inflate(R.layout.fragment_cartela, container, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		act = getActivity();

		progBarCartela = (ProgressBar) act.findViewById(R.id.progBarCartela);
		listViewCartela = (ListView) act.findViewById(R.id.listViewFragCartela);
		searchCartela = (SearchView) act.findViewById(R.id.searchFragCartela);
		searchCartela.setOnQueryTextListener(this);
		btnAddCartela = (ImageButton) act.findViewById(R.id.btnAddCartela);
		btnAddCartela.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		if(v.getId() == btnAddCartela.getId())
		{
            Intent i = new Intent(act, CadastroCartelaActivity.class);
            act.startActivity(i);
		}
	}

	@Override
	public void onPause()
	{		
		// estouSaindoDaTela is true between onPause and the next onResume.
		estouSaindoDaTela = true;
		super.onPause();
	}

	@Override
	public void onResume()
	{
		super.onResume();

		btnAddCartela.setVisibility(View.INVISIBLE);
		listViewCartela.setVisibility(View.INVISIBLE);
		searchCartela.setVisibility(View.INVISIBLE);
		progBarCartela.setVisibility(View.VISIBLE);

		// Empties the previous result before the reload.
		lista.removeAll(lista);

		estouSaindoDaTela = false;

		SimpleTask task = new SimpleTask(this);
		Object[] params = {act, "cartela"};
		task.execute(params);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{		
		// The tapped Cartela is stored in the Storage singleton before CadastroCartelaActivity
		// starts. The title extra reads "Editar Cartela: " followed by the cartela name.
		Cartela c = adapter.getItem(position);

		Storage.getInstance().setCartelaSelecionada(c);

		Intent i = new Intent(act, CadastroCartelaActivity.class);

		Bundle b = new Bundle();
		b.putString("title", "Editar Cartela: " + c.getNmCartela());
		i.putExtras(b);

		// Started for a result with request code 100 (INICIA_CADASTRO_CARTELA). onResume reloads
		// the list anyway when this screen returns.
		startActivityForResult(i, INICIA_CADASTRO_CARTELA);
	}

	@Override
	public void finishSimpleTask(ArrayList<?> lista)
	{
		// A null result leaves the progress bar visible and the other controls hidden.
		if(lista != null)
		{
			this.lista = (ArrayList<Cartela>) lista;			
			
			if(this.lista.size() > 0)
			{
				adapter = new CartelaAdapter(act, this.lista);
	
				listViewCartela.setAdapter(adapter);
	
				btnAddCartela.setVisibility(View.VISIBLE);
				listViewCartela.setVisibility(View.VISIBLE);
				searchCartela.setVisibility(View.VISIBLE);
	
				progBarCartela.setVisibility(View.INVISIBLE);
	
				// The click listener is attached only once a non-empty list has an adapter, since
				// onItemClick reads from adapter.
				listViewCartela.setOnItemClickListener(this);
			}
			else
			{
				Alerta.getInstance().disparaToast(act, "Não há cartelas cadastradas");
				
				btnAddCartela.setVisibility(View.VISIBLE);
				progBarCartela.setVisibility(View.INVISIBLE);
				
			}
			
		}
	}

	ImageButton btnAddCartela;
	ListView listViewCartela;
	ProgressBar progBarCartela;
	
	ArrayList<Cartela> lista = new ArrayList<Cartela>();
	CartelaAdapter adapter;

	final int INICIA_CADASTRO_CARTELA = 100, CADASTROU_CARTELA = 101;

	SearchView searchCartela;

	boolean estouSaindoDaTela = false;
	
	/**
	 * Hides the soft keyboard using the window token of this fragment's view, so the view must
	 * exist.
	 */
	public void resignFirstResponder()
	{
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
	}

	@Override
	public boolean onQueryTextChange(String newText)
	{
		// adapter is null until the first non-empty load, so typing before then does nothing.
		// Returning false leaves the SearchView to its default handling.
		if(adapter != null)
			adapter.getFilter().filter(newText);
		
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String query)
	{
		if(adapter != null)
			adapter.getFilter().filter(query);
		
		resignFirstResponder();
		
		return false;
	}
}
