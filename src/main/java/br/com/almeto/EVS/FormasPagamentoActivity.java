/*
 * Lists payment methods with a search box and a button for adding a new one, in one of two modes
 * set by the souLcto extra. With souLcto true it requests "formaPagamentoAtivo", and a tap stores
 * the choice in Storage and closes the screen. Otherwise it requests "formaPagamento", and a tap
 * opens DetalhesFormaPagamentoActivity. The list is requested again in every onResume, so it is
 * fetched afresh on return from the screens opened here.
 */
package br.com.almeto.EVS;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SearchView;

import br.com.almeto.adapters.SpinnerFormaPgtoAdapter;
import br.com.almeto.entities.FormaPagamento;
import br.com.almeto.task.SimpleTask;
import br.com.almeto.utils.Storage;

import java.util.ArrayList;

public class FormasPagamentoActivity extends Activity implements SimpleTask.TaskCallback,
        AdapterView.OnItemClickListener,
        View.OnClickListener,
        SearchView.OnQueryTextListener {
    ProgressBar progressBarFormasPagamentoAc;
    ListView lvFormasPagamentoAc;
    SpinnerFormaPgtoAdapter adapter;
    SearchView searchViewFormasPagamento;
    Button btnNovaFormaPagamento;
    ArrayList<FormaPagamento> listaFP;
    /**
     * Read from the launching intent in onCreate; that intent must carry an extras bundle, because
     * getExtras() is dereferenced directly.
     */
    boolean souLcto = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_formas_pagamento);
        btnNovaFormaPagamento = (Button)findViewById(R.id.btnNovaFormaPagamento);
        btnNovaFormaPagamento.setOnClickListener(this);
        progressBarFormasPagamentoAc = (ProgressBar)findViewById(R.id.progressBarFormasPagamentoAc);
        lvFormasPagamentoAc = (ListView) findViewById(R.id.lvFormasPagamentoAc);
        lvFormasPagamentoAc.setOnItemClickListener(this);
        this.searchViewFormasPagamento = (SearchView)findViewById(R.id.searchViewFormasPagamento);
        searchViewFormasPagamento.setOnQueryTextListener(this);
        Bundle intentExtras = getIntent().getExtras();
        souLcto = intentExtras.getBoolean("souLcto");
        getActionBar().setDisplayHomeAsUpEnabled(true);
        ActionBar bar = getActionBar();
        ColorDrawable cor = new ColorDrawable(Color.parseColor("#568731"));
        cor.setAlpha(210);
        bar.setBackgroundDrawable(cor);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the list, the search box and the button behind the progress bar until
        // finishSimpleTask shows them again.
        progressBarFormasPagamentoAc.setVisibility(View.VISIBLE);
        lvFormasPagamentoAc.setVisibility(View.INVISIBLE);
        searchViewFormasPagamento.setVisibility(View.INVISIBLE);
        btnNovaFormaPagamento.setVisibility(View.INVISIBLE);
        // Cleared so that finishSimpleTask builds a fresh adapter around the newly loaded list.
        adapter = null;

        if(souLcto){
            SimpleTask task = new SimpleTask(this);
            task.execute(new Object[] {this,"formaPagamentoAtivo"});
        }else{
            SimpleTask task = new SimpleTask(this);
            task.execute(new Object[] {this,"formaPagamento"});
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_formas_pagamento, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    @Override
    public void finishSimpleTask(ArrayList<?> lista) {
        // A null result keeps the progress bar up and the rest hidden.
        if(lista != null){
            listaFP = (ArrayList<FormaPagamento>)lista;
            if(adapter != null){
                adapter.notifyDataSetChanged();
            }else{
                adapter = new SpinnerFormaPgtoAdapter(this,listaFP);
                this.lvFormasPagamentoAc.setAdapter(adapter);
            }
            progressBarFormasPagamentoAc.setVisibility(View.INVISIBLE);
            lvFormasPagamentoAc.setVisibility(View.VISIBLE);
            searchViewFormasPagamento.setVisibility(View.VISIBLE);
            btnNovaFormaPagamento.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The item comes through the adapter that backs the list. It is stored before either path
        // runs, so it is available in Storage to whichever screen comes next.
        Storage.getInstance().setFormaPagamentoSelecionado(adapter.getItem(position));
        if(souLcto){
            finish();
        }
        else{
            Intent intent = new Intent(this,DetalhesFormaPagamentoActivity.class);
            startActivity(intent);
        }

    }

    @Override
    public void onClick(View v) {
        // Opens the add screen; on return, onResume fetches the list again.
        if(btnNovaFormaPagamento.getId() == v.getId()){
            Intent intent = new Intent(this,AdicionaFormaPagamentoActivity.class);
            startActivity(intent);
        }

    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // The adapter is null until the first result arrives, so typing before then filters
        // nothing. Filtering itself is left to the adapter's Filter.
        if(adapter != null)
            adapter.getFilter().filter(newText);
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        if(adapter != null)
            adapter.getFilter().filter(query);
        return false;
    }
}
