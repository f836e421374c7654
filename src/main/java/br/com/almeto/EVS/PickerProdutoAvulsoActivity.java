package br.com.almeto.EVS;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SearchView;

import br.com.almeto.adapters.ListaProdutoAdapter;
import br.com.almeto.entities.Produto;
import br.com.almeto.task.SimpleTask;
import br.com.almeto.utils.Alerta;
import br.com.almeto.utils.Storage;

import java.util.ArrayList;

public class PickerProdutoAvulsoActivity extends Activity implements SearchView.OnQueryTextListener, SimpleTask.TaskCallback, AdapterView.OnItemClickListener {

    SearchView searchProdutosAvulso;
    ListaProdutoAdapter adapter;
    ListView lvListaProdutosAvulso;
    ProgressBar progBarListaProdutosAvulso;
    PickerProdutoAvulsoActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picker_produto_avulso);
        activity = this;
        searchProdutosAvulso = (SearchView)findViewById(R.id.searchProdutosAvulso);
        searchProdutosAvulso.setOnQueryTextListener(this);
        lvListaProdutosAvulso = (ListView)findViewById(R.id.lvListaProdutosAvulso);
        lvListaProdutosAvulso.setOnItemClickListener(this);
        progBarListaProdutosAvulso = (ProgressBar)findViewById(R.id.progBarListaProdutosAvulso);
        progBarListaProdutosAvulso.setVisibility(View.VISIBLE);
        SimpleTask task = new SimpleTask(this);
        task.execute(activity,"listaProdutosAvulso",null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_picker_produto_avulso, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        if(query.length()>0){
            busqueProduto(query);
        }
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if(newText.length()>0){
            busqueProduto(newText);
        }
        return false;
    }
    ArrayList<Produto> listaProdutos = new ArrayList<Produto>();
    public void busqueProduto(String nomeProduto){
        if (adapter != null) {
            adapter.getFilter().filter(nomeProduto);
        }
    }

    @Override
    public void finishSimpleTask(ArrayList<?> lista) {
        if( lista != null ) {
            listaProdutos.removeAll(listaProdutos);
            listaProdutos.addAll((ArrayList<Produto>)lista);
            if (adapter == null) {
                adapter = new ListaProdutoAdapter(this, listaProdutos);
                lvListaProdutosAvulso.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            if(listaProdutos.size() == 0){
                progBarListaProdutosAvulso.setVisibility(View.INVISIBLE);
                Alerta.getInstance().disparaToast(this, "Não há produtos avulsos cadastrados.");
            }else{
                lvListaProdutosAvulso.setVisibility(View.VISIBLE);
                searchProdutosAvulso.setVisibility(View.VISIBLE);
                progBarListaProdutosAvulso.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Produto produto = adapter.getItem(position);
        encerrar(produto);
    }

    public void encerrar(Produto p){
        Storage.getInstance().setProdutoSelecionado(p);
        finish();
    }
}
