/*
 * Shows the client list and searches it by name through a background task. Each search, and each
 * resume with an empty name, goes through startParseClienteBusca. That method hides the list,
 * shows the progress bar and runs a SimpleTask with the "cliente" command and the name.
 * finishSimpleTask stores the returned list in listaRef and either shows it through a new
 * GridClientesAdapter or toasts that nothing was found. Tapping a row hands the client, with the
 * photo drawn in that row, to DetalheClienteActivity through the Storage singleton; the add button
 * opens CadastroClienteActivity.
 */
package br.com.almeto.EVS;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SearchView;

import br.com.almeto.adapters.GridClientesAdapter;
import br.com.almeto.entities.Cliente;
import br.com.almeto.task.SimpleTask;
import br.com.almeto.utils.Alerta;
import br.com.almeto.utils.Storage;

import java.util.ArrayList;

public class ClienteFragment extends Fragment implements View.OnClickListener, SimpleTask.TaskCallback, SearchView.OnQueryTextListener, AdapterView.OnItemClickListener
{
    ImageButton btnAddCliente;
    ProgressBar progBarCliente;
    SearchView searchClientes;
    ListView lvClientes;

    boolean estouSaindoDaTela = false;

    Activity act;
    GridClientesAdapter adapter;
    /**
     * Last list returned by the task; the current adapter is built over this same object.
     */
    ArrayList<Cliente> listaRef;
    boolean loadingMore = false;
    int begin;
    int end;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        return inflater.inflate(R.layout.fragment_cliente, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        act = getActivity();

        searchClientes = (SearchView) getActivity().findViewById(R.id.searchClientes);
        searchClientes.setOnQueryTextListener(this);
        btnAddCliente = (ImageButton) getActivity().findViewById(R.id.btnAddCliente);
        btnAddCliente.setOnClickListener(this);
        progBarCliente = (ProgressBar) getActivity().findViewById(R.id.progBarClientes);
        lvClientes = (ListView) getActivity().findViewById(R.id.lvClientes);
        lvClientes.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        if(v.getId() == btnAddCliente.getId())
        {
            Intent i = new Intent(getActivity(), CadastroClienteActivity.class);
            Bundle b = new Bundle();
            // souCadastro true marks the create flow; a row tap passes false when opening the
            // detail screen.
            b.putBoolean("souCadastro", true);
            i.putExtras(b);
            getActivity().startActivity(i);
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        btnAddCliente.setVisibility(View.INVISIBLE);
        searchClientes.setVisibility(View.INVISIBLE);
        progBarCliente.setVisibility(View.VISIBLE);
        lvClientes.setVisibility(View.INVISIBLE);

        estouSaindoDaTela = false;

        // The adapter is dropped and the old list cleared before the reload, which runs with an
        // empty name.
        adapter = null;

        if(listaRef != null)
            listaRef.removeAll(listaRef);

        startParseClienteBusca("");
    }

    @Override
    public void finishSimpleTask(ArrayList<?> lista)
    {
        if(lista != null)
        {
            listaRef = (ArrayList<Cliente>) lista;

            // An empty result hides the search box only when nothing was searched. The list stays
            // hidden from startParseClienteBusca.
            if(lista.size() == 0)
            {
                progBarCliente.setVisibility(View.INVISIBLE);
                btnAddCliente.setVisibility(View.VISIBLE);
                searchClientes.setVisibility(searchClientes.getQuery().length() == 0 ? View.INVISIBLE : View.VISIBLE);
                Alerta.getInstance().disparaToast(act, searchClientes.getQuery().length() == 0 ? "Não há usuários cadastrados" : "Nenhum cliente encontrado.");
            }
            else
            {
                btnAddCliente.setVisibility(View.VISIBLE);
                searchClientes.setVisibility(View.VISIBLE);
                progBarCliente.setVisibility(View.INVISIBLE);
                lvClientes.setVisibility(View.VISIBLE);

                adapter = new GridClientesAdapter(act, listaRef);

                adapter.notifyDataSetChanged();

                lvClientes.setAdapter(adapter);
            }
        }
    }

    public void resignFirstResponder()
    {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    @Override
    public boolean onQueryTextChange(String newText)
    {
        // Every keystroke runs a new task, so fast typing starts several. The list shows whichever
        // result reaches finishSimpleTask last, since each result replaces listaRef and the
        // adapter.
        startParseClienteBusca(newText);

        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query)
    {
        // Runs the same search as typing and also hides the keyboard.
        startParseClienteBusca(query);

        resignFirstResponder();

        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
    {
        // The bitmap already shown in the tapped row is copied onto the Cliente, so the stored
        // client carries the photo the row displays. The cast needs that ImageView to hold a
        // BitmapDrawable.
        ImageView imageView = (ImageView)view.findViewById(R.id.imgButtonClienteProfile);

        Cliente cliente = adapter.getItem(i);
        cliente.setBitmap(((BitmapDrawable) imageView.getDrawable()).getBitmap());

        // Stored in the Storage singleton before DetalheClienteActivity starts with souCadastro
        // false.
        Storage.getInstance().setClienteSelecionadoDetalhe(adapter.getItem(i));

        Intent intent = new Intent(getActivity(), DetalheClienteActivity.class);
        Bundle b = new Bundle();
        b.putBoolean("souCadastro", false);
        intent.putExtras(b);
        getActivity().startActivity(intent);
    }

    public void startParseClienteBusca(String nomeCliente)
    {
        lvClientes.setVisibility(View.INVISIBLE);
        progBarCliente.setVisibility(View.VISIBLE);

        // Called from onResume with an empty name and from both SearchView callbacks with the
        // query text; the result comes back in finishSimpleTask.
        SimpleTask task = new SimpleTask(this);
        Object[] params = {act, "cliente", nomeCliente};
        task.execute(params);
    }
}
