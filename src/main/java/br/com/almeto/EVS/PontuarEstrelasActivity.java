package br.com.almeto.EVS;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import br.com.almeto.entities.Cliente;
import br.com.almeto.task.CadastroTask;
import br.com.almeto.utils.Alerta;
import br.com.almeto.utils.Storage;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PontuarEstrelasActivity extends Activity implements View.OnClickListener, CadastroTask.TaskCallback {

    Button btnPontuarEstrelasEscolherCliente;
    Button btnPontuacaoEstrelaFinalizar;
    EditText txtPontuarEstrelasQtdEstrelas;
    EditText txtPontuarEstrelasMidia;
    TextView tvPontuarEstrelasInfo;
    TextView tvPontuarEstrelasMidia;
    Cliente cliente;
    final Integer ABRE_TELA_AUTO_FILL = 780;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pontuar_estrelas);
        btnPontuarEstrelasEscolherCliente = (Button)findViewById(R.id.btnPontuarEstrelasEscolherCliente);
        btnPontuarEstrelasEscolherCliente.setOnClickListener(this);
        btnPontuacaoEstrelaFinalizar = (Button)findViewById(R.id.btnPontuacaoEstrelaFinalizar);
        btnPontuacaoEstrelaFinalizar.setOnClickListener(this);
        txtPontuarEstrelasQtdEstrelas = (EditText)findViewById(R.id.txtPontuarEstrelasQtdEstrelas);
        txtPontuarEstrelasMidia = (EditText)findViewById(R.id.txtPontuarEstrelasMidia);
        tvPontuarEstrelasInfo = (TextView)findViewById(R.id.tvPontuarEstrelasInfo);
        tvPontuarEstrelasMidia = (TextView)findViewById(R.id.tvPontuarEstrelasMidia);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_pontuar_estrelas, menu);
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
    public void onClick(View view) {
        if(view.getId() == btnPontuarEstrelasEscolherCliente.getId()){
            Intent intent = new Intent(this,FillAvulsoActivity.class);
            startActivityForResult(intent, ABRE_TELA_AUTO_FILL);
        }else if(view.getId() == btnPontuacaoEstrelaFinalizar.getId()){
            if(txtPontuarEstrelasQtdEstrelas.getEditableText().toString().length()!=0){
                Alerta.getInstance().showRingDialog(this,"Aguarde","Estamos realizando a pontuação...");
                String qtdEstrelas = codificar(txtPontuarEstrelasQtdEstrelas.getEditableText().toString());
                String midia = codificar(txtPontuarEstrelasMidia.getEditableText().toString());
                String url = "http://www.backend.example/mobile.php?action=corridastar&exe=add&value=id=>,dtCorrida=>,qtdPontos=>"+qtdEstrelas+",tbCliente_id=>"+cliente.getId()+",Midia=>"+midia;
                CadastroTask task = new CadastroTask(this);
                task.execute(url);
            }else{
                Alerta.getInstance().disparaToast(this,"Por favor preencha todos os campos.");
            }
        }
    }

    private static String codificar(String valor) {
        try {
            return URLEncoder.encode(valor, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == ABRE_TELA_AUTO_FILL){
            Cliente c = Storage.getInstance().getClienteSelecionadoAutoFill();
            if(c!= null){
                cliente = c;
                tvPontuarEstrelasInfo.setText("QUANTIDADE DE ESTRELAS PARA: " + c.getName());
                tvPontuarEstrelasInfo.setVisibility(View.VISIBLE);
                txtPontuarEstrelasQtdEstrelas.setVisibility(View.VISIBLE);
                btnPontuarEstrelasEscolherCliente.setVisibility(View.INVISIBLE);
                btnPontuacaoEstrelaFinalizar.setVisibility(View.VISIBLE);
                tvPontuarEstrelasMidia.setVisibility(View.VISIBLE);
                txtPontuarEstrelasMidia.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void termineiOperacao(String resposta) {
        Alerta.getInstance().dismissRingDialog(this);
        if(resposta.equals("OK")){
            Alerta.getInstance().disparaToast(this,"Cliente pontuado com sucesso");
            finish();
        }else{
            Alerta.getInstance().dispararAlerta(resposta.length() == 0 ? "Não foi possível pontuar o cliente." : resposta, this);
        }
    }
}
