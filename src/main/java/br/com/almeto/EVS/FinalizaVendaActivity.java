/*
 * Closes a sale. It loads payment methods into a list, lets the user pick one, and then posts one
 * request per entry of the order list kept in Storage, each with a quantity of one. Every request
 * carries the client chosen earlier in the auto-fill screen and the percentage stored in
 * UserDefaults. contRequisicao counts the requests still pending and termineiOperacao counts them
 * down, so the ring is closed and success or the error is reported only once the last answer
 * arrives. On success the screen finishes with result code VENDA_REALIZADA_COM_SUCESSO.
 */
package br.com.almeto.EVS;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.almeto.adapters.SpinnerFormaPgtoAdapter;
import br.com.almeto.entities.Cliente;
import br.com.almeto.entities.FormaPagamento;
import br.com.almeto.entities.Produto;
import br.com.almeto.task.CadastroTask;
import br.com.almeto.task.SimpleTask;
import br.com.almeto.utils.Alerta;
import br.com.almeto.utils.Storage;
import br.com.almeto.utils.UserDefaults;

import java.util.ArrayList;

public class FinalizaVendaActivity extends Activity implements View.OnClickListener,SimpleTask.TaskCallback,AdapterView.OnItemClickListener, CadastroTask.TaskCallback {


    ListView lvFinalizaVendaFormasPagamento;
    SpinnerFormaPgtoAdapter adapter;
    ArrayList<FormaPagamento> listaFP;
    Button btnFinalizaVenda;
    ProgressBar progBarFinalizaVenda;
    TextView tvFinalizaVendaFormaPagamento;
    FormaPagamento formaPagamentoSelecionada;
    int contRequisicao = 0;
    /**
     * Holds the latest error reply of the current batch; empty means every reply so far was a
     * numeric id.
     */
    String erroRequisicao = "";
    final Integer VENDA_REALIZADA_COM_SUCESSO = 211;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finaliza_venda);
        ActionBar bar = getActionBar();
        ColorDrawable cor = new ColorDrawable(Color.parseColor("#568731"));
        cor.setAlpha(210);
        bar.setBackgroundDrawable(cor);
        this.getActionBar().setDisplayHomeAsUpEnabled(true);


        btnFinalizaVenda = (Button)findViewById(R.id.btnFinalizaVenda);
        progBarFinalizaVenda = (ProgressBar)findViewById(R.id.progBarFinalizaVenda);
        lvFinalizaVendaFormasPagamento = (ListView)findViewById(R.id.lvFinalizaVendaFormasPagamento);
        lvFinalizaVendaFormasPagamento.setOnItemClickListener(this);
        tvFinalizaVendaFormaPagamento = (TextView)findViewById(R.id.tvFinalizaVendaFormaPagamento);
        btnFinalizaVenda.setOnClickListener(this);


        SimpleTask task = new SimpleTask(this);
        // Loads the payment methods; the answer arrives in finishSimpleTask.
        task.execute(this,"formaPagamento");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_finaliza_venda, menu);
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
    public void onClick(View v) {
        Alerta.getInstance().showRingDialog(this,"Aguarde.","Estamos realizando o lançamento...");
        contRequisicao = 0; //Essa variável conta quantas requisições ainda aguardam resposta
        erroRequisicao = "";
        Cliente cliente = Storage.getInstance().getClienteSelecionadoAutoFill();
        for(int i = 0; i < Storage.getInstance().getListaPedido().size();i++){
            Produto produto = Storage.getInstance().getListaPedido().get(i);
            // formaPagamentoSelecionada is set in onItemClick, so a method must be chosen before
            // this click.
            String idFp = formaPagamentoSelecionada.getId();
            String novoConvite = cliente.getPrimeiraVez();

            //Lógica do valor final.

            String percentual = UserDefaults.getInstance().getVlPer(this);
            String valorPercentual = "";
            // Picks the end value that matches the stored percentage: "25", "35", "42" or "50"
            // select getVlPer25 through getVlPer50. Any other value leaves vlEnd empty in the
            // request.
            if(percentual.equals("25")){
                valorPercentual = produto.getVlPer25();
            }
            else if(percentual.equals("35")){
                valorPercentual = produto.getVlPer35();
            }
            else if(percentual.equals("42")){
                valorPercentual= produto.getVlPer42();
            }
            else if(percentual.equals("50")){
                valorPercentual = produto.getVlPer50();
            }
            // Only the phone and the name pass through Uri.encode. novoConvite fills both stFiado
            // and stIndicado, vlLancto comes from getVlPerSelecionado, and vlCusto comes from
            // getVlVda.
            String url = "http://www.vendas-servidor.example/mobile.php?action=lanctomobile&exe=add&value=id=>,tbPartner_id=>" + UserDefaults.getInstance().getPartnerId(this) + ",tbCliente_id=>" + cliente.getId() + ",Phone=>" + Uri.encode(cliente.getPhone()) + ",nmCliente=>" + Uri.encode(cliente.getName()) + ",dtLanctoid=>,vlLancto=>" + produto.getVlPerSelecionado() + ",tbFormaPagto_id=>" + idFp + ",stFiado=>" + novoConvite + ",stIndicado=>" + novoConvite + ",tbProductHerba_id=>" + produto.getId() + ",qtdProd=>1,vlPer=>" + UserDefaults.getInstance().getVlPer(this) + ",vlPV=>" + produto.getVlPV() +",vlEnd=>" + valorPercentual + ",vlCusto=>" + produto.getVlVda();
            // Counted before execute, so the counter already includes this request when its answer
            // returns.
            contRequisicao++;
            CadastroTask task = new CadastroTask(this);
            task.execute(url);
        }
    }

    @Override
    public void finishSimpleTask(ArrayList<?> lista) {
        if(lista != null){
            listaFP = (ArrayList<FormaPagamento>)lista;
            adapter = new SpinnerFormaPgtoAdapter(this,listaFP);
            lvFinalizaVendaFormasPagamento.setAdapter(adapter);

            // An empty list is treated as a lost connection: a toast is shown and the screen
            // closes.
            if(listaFP.size() == 0){
                Alerta.getInstance().disparaToast(this, "Falha na conexão com a internet");
                finish();
            }
            else{
                lvFinalizaVendaFormasPagamento.setVisibility(View.VISIBLE);
                progBarFinalizaVenda.setVisibility(View.INVISIBLE);
            }
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Keeps the choice for the next click and makes the finish button visible.
        formaPagamentoSelecionada = listaFP.get(position);
        btnFinalizaVenda.setVisibility(View.VISIBLE);
        tvFinalizaVendaFormaPagamento.setText("FORMA PAGAMENTO: " + formaPagamentoSelecionada.getDsFormaPagto());
        Alerta.getInstance().disparaToast(this,"Aperte Finalizar para finalizarmos!");

    }

    @Override
    public void termineiOperacao(String resposta) {
        // o servidor responde o id do lançamento; outra resposta é a mensagem de erro
        if(!resposta.matches("\\d+")) {
            // A later error replaces an earlier one, so only the last is shown; an empty reply
            // becomes a default message.
            erroRequisicao = resposta.length() == 0 ? "Não foi possível realizar o lançamento." : resposta;
        }
        // Counts this answer down. With three products the counter goes 3, 2, 1, 0, and only the
        // third answer closes the ring; if any reply in the batch was error text, the alert shows
        // it instead of finishing.
        if(--contRequisicao == 0) {
            Alerta.getInstance().dismissRingDialog(this);
            if(erroRequisicao.length() == 0) {
                Alerta.getInstance().disparaToast(this, "Lançamento realizado com sucesso!");
                setResult(VENDA_REALIZADA_COM_SUCESSO);
                finish();
            } else {
                Alerta.getInstance().dispararAlerta(erroRequisicao, this);
            }
        }
    }
}
