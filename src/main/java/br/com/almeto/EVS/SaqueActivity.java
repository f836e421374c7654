/*
 * Records a cash withdrawal with a reason and a currency amount. onCreate binds the views,
 * attaches MascaraMonetaria to the amount field and asks SimpleTask for the available balance,
 * which finishSimpleTask then displays. onClick validates both fields and builds a URL-encoded
 * request. It runs that request through CadastroTask, whose reply comes back in termineiOperacao.
 */
package br.com.almeto.EVS;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import br.com.almeto.task.CadastroTask;
import br.com.almeto.task.SimpleTask;
import br.com.almeto.utils.Alerta;
import br.com.almeto.utils.MascaraMonetaria;
import br.com.almeto.utils.UserDefaults;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class SaqueActivity extends Activity implements View.OnClickListener, CadastroTask.TaskCallback, SimpleTask.TaskCallback {

    Button btnRealizaSaqueEfetuar;
    EditText txtSaqueMotivo;
    EditText txtSaqueValor;
    TextView tvSaldoDisponivel;
    /**
     * Wraps the amount field; onClick also uses it to turn the masked text back into a number.
     */
    MascaraMonetaria mask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saque);

        txtSaqueMotivo = (EditText)findViewById(R.id.txtSaqueMotivo);
        txtSaqueValor = (EditText)findViewById(R.id.txtSaqueValor);

        btnRealizaSaqueEfetuar = (Button)findViewById(R.id.btnRealizaSaqueEfetuar);
        btnRealizaSaqueEfetuar.setOnClickListener(this);

        tvSaldoDisponivel = (TextView)findViewById(R.id.tvSaldoDisponivel);

        mask = new MascaraMonetaria(txtSaqueValor);

        getActionBar().setDisplayHomeAsUpEnabled(true);

        ActionBar bar = getActionBar();
        ColorDrawable cor = new ColorDrawable(Color.parseColor("#568731")); //Verde
        cor.setAlpha(210);
        bar.setBackgroundDrawable(cor);

        SimpleTask simpleTask = new SimpleTask(this);
        simpleTask.execute(this, "saldoDisponivel");
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == btnRealizaSaqueEfetuar.getId()){
            // Both the reason and the amount must be non-empty; otherwise only a toast is shown
            // and nothing is sent.
            if(txtSaqueMotivo.getEditableText().toString().length() == 0 || txtSaqueValor.getEditableText().toString().length() == 0){
                Alerta.getInstance().disparaToast(this, "Por favor preencha todos os campos.");
            }else{
                Alerta.getInstance().showRingDialog(this, "Aguarde", "Estamos realizando o saque...");
                String valor = txtSaqueValor.getEditableText().toString();
                // The masked amount becomes a double and then String.valueOf text, so the value
                // sent uses a dot as the decimal separator, as in "12.5".
                String limpaValor = String.valueOf(mask.toDouble(valor, this));

                // Each parameter is URL-encoded, and double quotes are stripped from the partner
                // id before it is encoded.
                String url = "http://www.backend.example/mobile.php?action=caixa&exe=saque_caixa&dsMotivoSaque="+codificaParametro(txtSaqueMotivo.getEditableText().toString())+"&vlSaque="+codificaParametro(limpaValor)+"&tbPartner_id="+codificaParametro(UserDefaults.getInstance().getPartnerId(this).replace("\"",""));
                CadastroTask cadastroTask = new CadastroTask(this);
                cadastroTask.execute(url);
            }
        }
    }

    /**
     * Encodes a value for a query string in UTF-8. Java requires every platform to support UTF-8,
     * so the checked exception is rethrown as an unchecked one instead of being handled.
     */
    private static String codificaParametro(String valor) {
        try {
            return URLEncoder.encode(valor, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void termineiOperacao(String resposta) {
        // The progress dialog opened in onClick is closed first. Only an exact "OK" reply counts
        // as success and closes the screen; any other reply is shown unchanged as an alert.
        Alerta.getInstance().dismissRingDialog(this);
        if(resposta.equals("OK")){
            Alerta.getInstance().disparaToast(this,"Saque realizado com sucesso!");
            finish();
        }else{
            Alerta.getInstance().dispararAlerta(resposta,this);
        }
    }

    @Override
    public void finishSimpleTask(ArrayList<?> lista) {
        // Only the first list element is read, as a string holding the balance.
        if(lista != null){
            String saldo = (String)lista.get(0);
            tvSaldoDisponivel.setText("Saldo Disponivel: R$"+ saldo);
        }
    }
}
