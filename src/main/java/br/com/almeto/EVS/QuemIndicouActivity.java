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

import br.com.almeto.adapters.QuemIndicouAdapter;
import br.com.almeto.entities.Cliente;
import br.com.almeto.task.SimpleTask;
import br.com.almeto.utils.Storage;

import java.util.ArrayList;

public class QuemIndicouActivity extends Activity implements SimpleTask.TaskCallback, SearchView.OnQueryTextListener, AdapterView.OnItemClickListener {

    SearchView searchViewQI;
    ListView listViewQI;
    ProgressBar progBarQI;
    TextView tvQI;
    QuemIndicouAdapter adapter;
    ArrayList<Cliente> lista = new ArrayList<Cliente>();
    QuemIndicouActivity act;
    final Integer FECHA_TELA_QI = 981;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quem_indicou);
        searchViewQI = (SearchView)findViewById(R.id.searchViewQI);
        searchViewQI.setOnQueryTextListener(this);
        progBarQI = (ProgressBar)findViewById(R.id.progBarQI);
        tvQI = (TextView)findViewById(R.id.tvAutoQI);
        listViewQI = (ListView)findViewById(R.id.listViewQI);
        listViewQI.setOnItemClickListener(this);
        act = this;
        getActionBar().setDisplayHomeAsUpEnabled(true);
        ActionBar bar = getActionBar();
        ColorDrawable cor = new ColorDrawable(Color.parseColor("#568731"));
        cor.setAlpha(210);
        bar.setBackgroundDrawable(cor);
        startParse("");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_quem_indicou, menu);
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
    public void finishSimpleTask(ArrayList<?> lista) {
        if( lista != null ) {
            this.lista = (ArrayList<Cliente>) lista;
            if(this.lista.size()==0){
                progBarQI.setVisibility(View.INVISIBLE);
                tvQI.setVisibility(View.VISIBLE);
                listViewQI.setVisibility(View.INVISIBLE);
                searchViewQI.setVisibility(searchViewQI.getQuery().length() == 0 ? View.INVISIBLE : View.VISIBLE);
                tvQI.setText(searchViewQI.getQuery().length() == 0 ? "Você não possui clientes cadastrados." : "Nenhum cliente encontrado.");
            }else {
                adapter = new QuemIndicouAdapter(act, this.lista);
                listViewQI.setAdapter(adapter);
                progBarQI.setVisibility(View.INVISIBLE);
                tvQI.setText("Escolha o cliente");
                tvQI.setVisibility(View.VISIBLE);
                listViewQI.setVisibility(View.VISIBLE);
                searchViewQI.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        startParse(query);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        startParse(newText);
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Cliente c = adapter.getItem(i);
        Storage.getInstance().setClienteSelecionadoQuemIndicou(c);
        this.setResult(FECHA_TELA_QI);
        finish();
    }

    public void startParse(String nomeCliente){
        SimpleTask task = new SimpleTask(this);
        task.execute(act,"cliente",nomeCliente);
    }
}
