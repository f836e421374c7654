package br.com.almeto.EVS;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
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
import br.com.almeto.task.CadastroTask;
import br.com.almeto.task.SimpleTask;
import br.com.almeto.utils.Alerta;
import br.com.almeto.utils.Storage;
import br.com.almeto.utils.UserDefaults;

import java.util.ArrayList;

public class RecarregarSaldoActivity extends Activity implements CadastroTask.TaskCallback, AdapterView.OnItemClickListener, SearchView.OnQueryTextListener, SimpleTask.TaskCallback {

    final int ABRIR_PICKER_NEGATIVO = 2;

    ListView lvClienteRecarga;
    SearchView searchViewRecarga;
    ProgressBar progressBarRecarga;
    ArrayList<CartelaCliente> lista = new ArrayList<CartelaCliente>();
    ArrayList<CartelaCliente> listaParam = new ArrayList<CartelaCliente>();
    CartelaClienteAdapter adapter;
    CartelaCliente cartelaCliente;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recarregar_saldo);
        searchViewRecarga = (SearchView)findViewById(R.id.searchViewRecarga);
        searchViewRecarga.setOnQueryTextListener(this);
        lvClienteRecarga = (ListView)findViewById(R.id.lvClienteRecarga);
        lvClienteRecarga.setOnItemClickListener(this);
        progressBarRecarga = (ProgressBar)findViewById(R.id.progressBarRecarga);
        SimpleTask task = new SimpleTask(this);
        task.execute(this,"listaNegativos");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_recarregar_saldo, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            startActivityForResult(new Intent(this, PickerNegativoActivity.class), ABRIR_PICKER_NEGATIVO);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void termineiOperacao(String resposta) {
        Alerta.getInstance().dismissRingDialog(this);
        if(resposta.equals("OK")){
            Alerta.getInstance().disparaToast(this,"Recarga realizada com sucesso.");
            finish();
        }else{
            Alerta.getInstance().dispararAlerta(resposta.length() == 0 ? "Não foi possível realizar a recarga." : resposta,this);
        }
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
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        recarrega(adapter.getItem(i));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == ABRIR_PICKER_NEGATIVO && resultCode == RESULT_OK) {
            recarrega(Storage.getInstance().getCartelaClienteSelecionada());
        }
    }

    void recarrega(CartelaCliente cartelaCliente) {
        this.cartelaCliente = cartelaCliente;
        Alerta.getInstance().showRingDialog(this,"Aguarde","Estamos recarregando a cartela...");
        String url = "http://www.backend.example/mobile.php?action=clientecartela&exe=recarga&value=id=>"+cartelaCliente.getId()+",tbCartela_id=>"+
        cartelaCliente.getIdCartela()+",tbFormaPagto_id=>"+cartelaCliente.getTbFormaPagto_id()+",tbCliente_id=>"+cartelaCliente.getIdCliente()+
        ",qdtSaldo=>"+cartelaCliente.getQtdCartela()+",dtUltVisita=>,nmFormaPagto=>"+Uri.encode(cartelaCliente.getDsFormaPagto())+"&tbPartner_id="+UserDefaults.getInstance().getPartnerId(this);
        CadastroTask task = new CadastroTask(this);
        task.execute(url);
    }

    @Override
    public void finishSimpleTask(ArrayList<?> lista) {
        if( lista != null ) {
            this.lista = (ArrayList<CartelaCliente>)lista;
            listaParam.addAll(this.lista);
            if(lista.size()!= 0){
                if (adapter == null) {
                    adapter = new CartelaClienteAdapter(this, this.lista);
                    lvClienteRecarga.setAdapter(adapter);
                    lvClienteRecarga.setOnItemClickListener(this);
                } else {
                    this.lista.addAll((ArrayList<CartelaCliente>)lista);
                    adapter.notifyDataSetChanged();
                }
                searchViewRecarga.setVisibility(View.VISIBLE);
                lvClienteRecarga.setVisibility(View.VISIBLE);
                progressBarRecarga.setVisibility(View.INVISIBLE);
            }else{
                Alerta.getInstance().disparaToast(this,"Não há clientes para recarga.");
                progressBarRecarga.setVisibility(View.INVISIBLE);
                finish();
            }
        }
    }
}
