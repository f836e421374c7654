/*
 * Edits or deletes the activity held as the current selection in Storage, filling four fields from
 * it and sending changes to the server as a GET query built by hand. Saving and deleting each
 * start a CadastroTask with a progress ring shown. The task reports back through termineiOperacao,
 * which closes the ring and either finishes the screen on "OK" or shows the server's text as an
 * alert. The date is typed as dd/MM/yyyy, and formataData turns it into yyyy-MM-dd before it goes
 * into the query.
 */
package br.com.almeto.EVS;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import br.com.almeto.entities.Atividade;
import br.com.almeto.task.CadastroTask;
import br.com.almeto.utils.Alerta;
import br.com.almeto.utils.GenericMask;
import br.com.almeto.utils.Storage;
import br.com.almeto.utils.UserDefaults;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class EditaAtividadeActivity extends Activity implements View.OnClickListener,CadastroTask.TaskCallback {
    ////Componentes da UI
    TextView tvInfoEditarAtividade;
    EditText txtEditarAtividadeNome;
    EditText txtEditarAtividadeValorDiario;
    EditText txtEditarAtividadeValorIntervalo;
    EditText txtEditarAtividadeData;
    Button btnEditarAtividadeSalvar;
    Button btnEditarAtividadeExcluir;
    /**
     * Holds this activity so the anonymous dialog listeners below can pass it as Context and
     * callback, since inside them this refers to the listener.
     */
    EditaAtividadeActivity activity;

    //Atributos
    Atividade atividade;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edita_atividade);
        activity = this;
        tvInfoEditarAtividade = (TextView)findViewById(R.id.tvInfoEditarAtividade);
        txtEditarAtividadeNome = (EditText)findViewById(R.id.txtEditarAtividadeNome);
        txtEditarAtividadeValorDiario = (EditText)findViewById(R.id.txtEditarAtividadeValorDiario);
        txtEditarAtividadeValorIntervalo = (EditText)findViewById(R.id.txtEditarAtividadeValorIntervalo);
        txtEditarAtividadeData = (EditText)findViewById(R.id.txtEditarAtividadeData);
        // Attaches a text watcher with the ##/##/#### pattern while the user types, so the text
        // reaches formataData in the dd/MM/yyyy shape it parses.
        txtEditarAtividadeData.addTextChangedListener(GenericMask.insert("##/##/####", txtEditarAtividadeData));
        btnEditarAtividadeSalvar = (Button)findViewById(R.id.btnEditarAtividadeSalvar);
        btnEditarAtividadeSalvar.setOnClickListener(this);
        btnEditarAtividadeExcluir = (Button)findViewById(R.id.btnEditarAtividadeExcluir);
        btnEditarAtividadeExcluir.setOnClickListener(this);


        atividade = Storage.getInstance().getAtividadeSelecionada();

        // Fields are filled only when Storage has a selection; otherwise they start empty.
        if(atividade != null){
            txtEditarAtividadeNome.setText(atividade.getNome());
            txtEditarAtividadeValorDiario.setText(atividade.getValorDiario());
            txtEditarAtividadeValorIntervalo.setText(atividade.getValorIntervalo());
            txtEditarAtividadeData.setText(atividade.getDataAtividade());
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_edita_atividade, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onClick(View v) {
        if(v.getId() == btnEditarAtividadeSalvar.getId()){
            // Save goes ahead only when all four fields have text; if any is empty, the click does
            // nothing and shows no message.
            if(txtEditarAtividadeNome.getEditableText().toString().length() == 0 ||
                    txtEditarAtividadeValorDiario.getEditableText().toString().length() == 0 ||
                    txtEditarAtividadeValorIntervalo.getEditableText().toString().length() == 0 ||
                    txtEditarAtividadeData.getEditableText().toString().length() == 0)
            {}
            else{
                String partnerId = UserDefaults.getInstance().getPartnerId(this);
                String data = formataData(txtEditarAtividadeData.getEditableText().toString());
                // An empty string from formataData means the date did not parse, so the save stops
                // with an alert before any request starts.
                if(data.length() == 0){
                    Alerta.getInstance().dispararAlerta("Data inválida. Use o formato dd/mm/aaaa.", this);
                    return;
                }
                String nome =  txtEditarAtividadeNome.getEditableText().toString();
                String valorDiario = txtEditarAtividadeValorDiario.getEditableText().toString();
                String intervalo = txtEditarAtividadeValorIntervalo.getEditableText().toString();
                // Values go into the value parameter as key=>value pairs joined by commas. Only
                // the name passes through Uri.encode; the other values are appended as typed, and
                // the date is the converted yyyy-MM-dd form.
                String url = "http://www.vendas-servidor.example/mobile.php?action=atividade&exe=add&value=id=>" + atividade.getId() + ",Nome=>" + Uri.encode(nome) + ",stStatus=>A,tbPartner_id=>" + partnerId + ",vlDiario=>" + valorDiario + ",vlIntervalo=>" + intervalo + ",dtAtividade=>"+ data;
                // The ring stays up until termineiOperacao dismisses it when the task answers.
                Alerta.getInstance().showRingDialog(this, "Aguarde..", "Estamos realizando salvando as alterações...");
                CadastroTask task = new CadastroTask(this);
                task.execute(url);
            }
        }
        else if(v.getId() == btnEditarAtividadeExcluir.getId()){
            // Deletion asks for confirmation first; the request starts only from the Sim button.
            AlertDialog.Builder alerta = new AlertDialog.Builder(activity);
            alerta.setTitle("Atenção");
            alerta.setMessage("Deseja mesmo excluir esta atividade?");
            alerta.setPositiveButton("Sim", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Sends only the id and the partner id. The same termineiOperacao handles the
                    // answer, so a successful delete also closes this screen.
                    String url = "http://www.vendas-servidor.example/mobile.php?action=atividade&exe=remove&id="+ atividade.getId() +"&tbPartner_id=" + UserDefaults.getInstance().getPartnerId(activity);
                    Alerta.getInstance().showRingDialog(activity, "Aguarde", "Estamos deletando essa atividade");
                    CadastroTask task = new CadastroTask(activity);
                    task.execute(url);
                    dialog.dismiss();
                    dialog.dismiss();
                }
            });
            alerta.setNegativeButton("Não", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                }
            });

            alerta.show();
        }
    }

    /**
     * Returns the date as yyyy-MM-dd, or an empty string when the text does not parse as
     * dd/MM/yyyy; onClick relies on that empty result to reject the date.
     */
    public  String formataData(String textoDoTxtField){
        String resposta = "";
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        Date date;
        try {
            date = formatter.parse(textoDoTxtField);
            SimpleDateFormat formatterServidor=new SimpleDateFormat("yyyy-MM-dd" );
            resposta =  formatterServidor.format(date);
        } catch (ParseException e) {
            Log.e("br.com.almeto.EVS",e.getMessage());
        }
        return resposta;
    }


    @Override
    public void termineiOperacao(String resposta) {
        Alerta.getInstance().dismissRingDialog(this);
        // Only the exact text OK counts as success. Any other reply is shown to the user, with a
        // default message when the reply is empty.
        if(resposta.equals("OK")){
            Alerta.getInstance().disparaToast(this, "Operação realizada com sucesso.");
            finish();
        }else{
            Alerta.getInstance().dispararAlerta(resposta.length() == 0 ? "Não foi possível realizar a operação." : resposta, this);
        }


    }
}
