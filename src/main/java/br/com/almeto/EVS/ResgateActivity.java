/*
 * Lets a user redeem points for a client whose data is loaded from a URL passed in the launching
 * intent. onCreate styles the action bar, binds the views and starts a SimpleTask that calls back
 * into finishSimpleTask with a ResgateModel, which either fills the form or closes the screen.
 * onClick checks the typed amount against the balance held in the resgate field, so it depends on
 * finishSimpleTask having run first. It then sends the redemption through a CadastroTask, whose
 * reply arrives in termineiOperacao.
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import br.com.almeto.entities.ResgateModel;
import br.com.almeto.task.CadastroTask;
import br.com.almeto.task.SimpleTask;
import br.com.almeto.utils.Alerta;
import br.com.almeto.utils.ImageLoader;
import br.com.almeto.utils.UserDefaults;

import java.util.ArrayList;

/**
 * Serves as the callback for both tasks it starts and as the click listener for the redeem button.
 */
public class ResgateActivity extends Activity implements SimpleTask.TaskCallback, View.OnClickListener, CadastroTask.TaskCallback {

    ScrollView scrollResgate;
    ProgressBar progBarResgate;
    ImageView ivCliente;
    TextView tvNomeCliente;
    EditText etPontosResgate;
    TextView tvQtdPontos;
    /**
     * Set by finishSimpleTask; onClick reads its client id and point balance from it.
     */
    ResgateModel resgate;
    Button btnResgate;
    ImageLoader imageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resgate);

        ActionBar bar = getActionBar();
        ColorDrawable cor = new ColorDrawable(Color.parseColor("#568731")); //Verde
        // An alpha of 210 out of 255 makes the bar colour partly see-through.
        cor.setAlpha(210);
        bar.setBackgroundDrawable(cor);

        getActionBar().setDisplayHomeAsUpEnabled(true);
        scrollResgate = (ScrollView)findViewById(R.id.scrollResgate);
        progBarResgate = (ProgressBar)findViewById(R.id.progBarResgate);

        ivCliente = (ImageView)findViewById(R.id.ivCliente);
        tvNomeCliente = (TextView)findViewById(R.id.tvNomeCliente);
        etPontosResgate = (EditText)findViewById(R.id.etPontosResgate);
        tvQtdPontos = (TextView)findViewById(R.id.tvQtdPontos);

        btnResgate = (Button)findViewById(R.id.btnResgate);
        btnResgate.setOnClickListener(this);

        imageLoader = new ImageLoader(getApplicationContext());
        // The extras bundle must carry a "urlResgate" string; the task is asked to load a
        // "resgate" entry from that address.
        String urlResgate = getIntent().getExtras().getString("urlResgate");
        SimpleTask task = new SimpleTask(this);
        task.execute(this, "resgate",urlResgate);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen; other items go to the default handling.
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
    public void finishSimpleTask(ArrayList<?> lista) {
        // A null or empty result and a model without a client id end the same way: a toast saying
        // there is no balance, then the screen closes.
        if(lista != null && lista.size() > 0){
            if(lista.size() > 0){
                resgate = (ResgateModel)lista.get(0);
                if(resgate.getClienteId() != null){
                    // The form is revealed and the spinner hidden only once a client has been
                    // found.
                    scrollResgate.setVisibility(View.VISIBLE);
                    progBarResgate.setVisibility(View.INVISIBLE);
                    tvNomeCliente.setText("Nome: " + resgate.getName());
                    tvQtdPontos.setText("Quantidade de pontos: " + resgate.getQtdPontos());
                    imageLoader.DisplayImage(resgate.getUrlImage(), ivCliente);
                }else{
                    Alerta.getInstance().disparaToast(getApplicationContext(), "Não há saldo para resgate");
                    finish();
                }
            }


        }else{
            Alerta.getInstance().disparaToast(getApplicationContext(), "Não há saldo para resgate");
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        // With an empty field the click does nothing.
        if(etPontosResgate.getEditableText().toString().length() != 0){
            Integer totalPontosAResgatar;
            try {
                totalPontosAResgatar = Integer.parseInt(etPontosResgate.getEditableText().toString());
            } catch (NumberFormatException e) {
                Alerta.getInstance().dispararAlerta("Quantidade superior ao saldo", this);
                return;
            }
            // The balance is kept as text in the model and parsed here for the comparison. With a
            // balance of 50, entering 30 proceeds while 60 is refused.
            Integer qtdPontos = Integer.parseInt(resgate.getQtdPontos());

            if(totalPontosAResgatar > qtdPontos){
                Alerta.getInstance().dispararAlerta("Quantidade superior ao saldo", this);
            }else{
                // The waiting dialog stays up until termineiOperacao dismisses it.
                Alerta.getInstance().showRingDialog(this, "Aguarde", "Estamos realizando o resgate...");
                // The request carries the client id, the current balance, the amount to redeem and
                // the partner id from UserDefaults, in the server's key=>value list format.
                String url = "http://www.backend.example/mobile.php?action=corridastar&exe=resgate&value=id=>"+resgate.getClienteId()+",dtResgate=>,qtdPontos=>"+qtdPontos+",qtdResgate=>"+totalPontosAResgatar+"&tbPartner_id="+ UserDefaults.getInstance().getPartnerId(this);
                CadastroTask cadastroTask = new CadastroTask(this);
                cadastroTask.execute(url);
            }
        }

    }

    @Override
    public void termineiOperacao(String result) {
        Alerta.getInstance().dismissRingDialog(this);
        if(result.equals("OK")){
            Alerta.getInstance().disparaToast(this,"Resgate realizado com sucesso!");
            finish();
        }else{
            Alerta.getInstance().dispararAlerta(result.length() == 0 ? "Não foi possível realizar o resgate." : result, this);
        }
    }
}
