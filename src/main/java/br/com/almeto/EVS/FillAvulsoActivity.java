/*
 * Lets the user pick a client from a searchable list and hands the choice back through Storage.
 * Loading starts in onCreate with an empty search term, and each change in the search box starts a
 * new SimpleTask for the typed name. Results arrive in finishSimpleTask, which swaps the
 * visibility of the list, the progress bar and a status text. A tap stores the chosen Cliente in
 * Storage and finishes with result code FECHA_TELA_AUTO_FILL.
 */
package br.com.almeto.EVS;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;

import br.com.almeto.adapters.FillAvulsoAdapter;
import br.com.almeto.entities.Cliente;
import br.com.almeto.task.SimpleTask;
import br.com.almeto.utils.Storage;

import java.util.ArrayList;

public class FillAvulsoActivity extends Activity implements SimpleTask.TaskCallback, SearchView.OnQueryTextListener,AdapterView.OnItemClickListener {

    SearchView searchViewAutoFill;
    ListView listViewAutoFill;
    ProgressBar progBarAutoFIll;
    TextView tvAutoFill;
    ArrayList<Cliente> lista = new ArrayList<Cliente>();
    FillAvulsoAdapter adapter;
    FillAvulsoActivity act;
    /**
     * Passed to setResult as the result code when a client is chosen.
     */
    final Integer FECHA_TELA_AUTO_FILL = 781;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_avulso);

        searchViewAutoFill = (SearchView) findViewById(R.id.searchViewAutoFill);
        searchViewAutoFill.setOnQueryTextListener(this);
        progBarAutoFIll = (ProgressBar)findViewById(R.id.progBarAutoFIll);
        tvAutoFill = (TextView)findViewById(R.id.tvAutoFill);
        listViewAutoFill = (ListView)findViewById(R.id.listViewAutoFill);
        listViewAutoFill.setOnItemClickListener(this);
        act = this;
        getActionBar().setDisplayHomeAsUpEnabled(true);
        ActionBar bar = getActionBar();
        ColorDrawable cor = new ColorDrawable(Color.parseColor("#568731"));
        cor.setAlpha(210);
        bar.setBackgroundDrawable(cor);


        //Setup request
        SimpleTask task = new SimpleTask(this);
        // The empty third element asks for clients with an empty name filter.
        task.execute(new Object[] {act,"cliente",""});
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_fill_avulso, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void finishSimpleTask(ArrayList<?> lista) {
        // A null result leaves the screen as it is, progress bar included.
        if(lista != null){
            // Unchecked cast that relies on the "cliente" request producing Cliente items.
            this.lista = (ArrayList<Cliente>)lista;

            if(this.lista.size() == 0){
                progBarAutoFIll.setVisibility(View.INVISIBLE);
                tvAutoFill.setVisibility(View.VISIBLE);
                listViewAutoFill.setVisibility(View.INVISIBLE);
                // An empty query here means the user has no clients, so the search box is hidden
                // and the no-clients text is shown. With a query typed, the box stays visible so
                // the search can be changed.
                searchViewAutoFill.setVisibility(searchViewAutoFill.getQuery().length() == 0 ? View.INVISIBLE : View.VISIBLE);
                tvAutoFill.setText(searchViewAutoFill.getQuery().length() == 0 ? "Você não possui clientes cadastrados." : "Nenhum cliente encontrado.");
            }else{
                //Enchendo o ListView.
                adapter = new FillAvulsoAdapter(this.act, this.lista);
                // A new adapter is built for each result rather than updating the old one.
                listViewAutoFill.setAdapter(adapter);
                progBarAutoFIll.setVisibility(View.INVISIBLE);
                tvAutoFill.setText("Escolha o cliente");
                tvAutoFill.setVisibility(View.VISIBLE);
                listViewAutoFill.setVisibility(View.VISIBLE);
                searchViewAutoFill.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        startParseClienteBusca(query);
        // Returning false lets SearchView run its default action after the search has started.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Runs on every keystroke, so each change starts its own request.
        startParseClienteBusca(newText);
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads from the adapter, which wraps the last list received.
        Cliente c = adapter.getItem(position);
        Storage.getInstance().setClienteSelecionadoAutoFill(c);
        setResult(FECHA_TELA_AUTO_FILL);
        finish();

    }
    public void startParseClienteBusca(String nomeCliente){
        this.listViewAutoFill.setVisibility(View.INVISIBLE);
        this.progBarAutoFIll.setVisibility(View.VISIBLE);
        SimpleTask task = new SimpleTask(this);
        task.execute(new Object[] {this,"cliente",nomeCliente});
    }
}
