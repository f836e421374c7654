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

import br.com.almeto.adapters.CartelaClienteAdapter;
import br.com.almeto.entities.CartelaCliente;
import br.com.almeto.task.SimpleTask;
import br.com.almeto.utils.Alerta;
import br.com.almeto.utils.Storage;

import java.util.ArrayList;

public class PickerNegativoActivity extends Activity implements AdapterView.OnItemClickListener, SearchView.OnQueryTextListener, SimpleTask.TaskCallback {

    ListView lvPickerNegativo;
    SearchView searchNegativo;
    ProgressBar progBarPickerNegativo;
    ArrayList<CartelaCliente> lista = new ArrayList<CartelaCliente>();
    ArrayList<CartelaCliente> listaParam = new ArrayList<CartelaCliente>();
    CartelaClienteAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picker_negativo);
        ActionBar bar = getActionBar();
        ColorDrawable cor = new ColorDrawable(Color.parseColor("#568731"));
        cor.setAlpha(210);
        bar.setBackgroundDrawable(cor);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        searchNegativo = (SearchView)findViewById(R.id.searchNegativo);
        searchNegativo.setOnQueryTextListener(this);
        lvPickerNegativo = (ListView)findViewById(R.id.lvPickerNegativo);
        lvPickerNegativo.setOnItemClickListener(this);
        progBarPickerNegativo = (ProgressBar)findViewById(R.id.progBarPickerNegativo);
        lista.removeAll(lista);
        listaParam.removeAll(listaParam);
        SimpleTask task = new SimpleTask(this);
        task.execute(this,"listaNegativos");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_picker_negativo, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        CartelaCliente cc = adapter.getItem(i);
        Storage.getInstance().setCartelaClienteSelecionada(cc);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean onQueryTextChange(String s) {
        if (adapter != null) {
            adapter.getFilter().filter(s);
        }
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        if (adapter != null) {
            adapter.getFilter().filter(s);
        }
        return false;
    }

    @Override
    public void finishSimpleTask(ArrayList<?> lista) {
        if( lista != null ) {
            this.lista = (ArrayList<CartelaCliente>)lista;
            listaParam.addAll(this.lista);
            if(lista.size()!= 0){
                if (adapter == null) {
                    adapter = new CartelaClienteAdapter(this, this.lista);
                    lvPickerNegativo.setAdapter(adapter);
                    lvPickerNegativo.setOnItemClickListener(this);
                } else {
                    this.lista.addAll((ArrayList<CartelaCliente>)lista);
                    adapter.notifyDataSetChanged();
                }
                searchNegativo.setVisibility(View.VISIBLE);
                lvPickerNegativo.setVisibility(View.VISIBLE);
                progBarPickerNegativo.setVisibility(View.INVISIBLE);
            }else{
                Alerta.getInstance().disparaToast(this,"Não há Clientes sem saldo.");
                progBarPickerNegativo.setVisibility(View.INVISIBLE);
                finish();
            }
        }
    }

}
