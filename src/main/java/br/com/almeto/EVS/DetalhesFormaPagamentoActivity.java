/*
 * Lets the user view, change the value of, or delete the payment method that an earlier screen
 * left selected in Storage. onCreate shows the method's name and value, and switches to a
 * currency-masked input when the description is exactly "Acesso", showing any previous value as a
 * separate label. Saving or deleting builds a request URL that includes the partner id from
 * UserDefaults, shows a progress dialog and runs a CadastroTask. termineiOperacao then either
 * reports success and closes, or shows an error and stays open. The isDelete flag, raised only by
 * a confirmed delete, is how this shared callback tells the two operations apart.
 */
package br.com.almeto.EVS;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import br.com.almeto.entities.FormaPagamento;
import br.com.almeto.task.CadastroTask;
import br.com.almeto.utils.Alerta;
import br.com.almeto.utils.MascaraMonetaria;
import br.com.almeto.utils.Storage;
import br.com.almeto.utils.UserDefaults;

public class DetalhesFormaPagamentoActivity extends Activity implements View.OnClickListener, CadastroTask.TaskCallback{
    DetalhesFormaPagamentoActivity activity;
    TextView tvDetalheFPNomeFormaPagamento, tvTituloDetalheValorFP, tvVlAcessoAnterior;
    EditText txtEditFormaPagamentoValor;
    FormaPagamento formaPagamento;
    Button btnSalvarFormaPgto, btnExcluirFormaPgto;
    MascaraMonetaria mask;
    /**
     * isCartela is fixed in onCreate and decides how the typed value is parsed on save; isDelete
     * is raised just before a delete request and cleared after a failed reply.
     */
    boolean isDelete = false, isCartela = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalhes_forma_pagamento);

        this.activity = this;

        formaPagamento = Storage.getInstance().getFormaPagamentoSelecionado();

        tvTituloDetalheValorFP = (TextView)findViewById(R.id.tvTituloDetalheValorFP);
        btnSalvarFormaPgto = (Button)findViewById(R.id.btnSalvarFormaPgto);
        btnExcluirFormaPgto = (Button)findViewById(R.id.btnExcluirFormaPgto);

        btnSalvarFormaPgto.setOnClickListener(this);
        btnExcluirFormaPgto.setOnClickListener(this);

        tvDetalheFPNomeFormaPagamento = (TextView)findViewById(R.id.tvDetalheFPNomeFormaPagamento);

        // formaPagamento is used here without a null check, so a payment method must be selected
        // in Storage before this activity starts.
        tvDetalheFPNomeFormaPagamento.setText(formaPagamento.getDsFormaPagto());

        txtEditFormaPagamentoValor = (EditText)findViewById(R.id.txtEditFormaPagamentoValor);

        tvVlAcessoAnterior = (TextView)findViewById(R.id.tvVlAcessoAnterior);

        // The match is exact and case-sensitive; mask is created only in this branch, and onClick
        // uses mask only when isCartela is true.
        if (formaPagamento.getDsFormaPagto().equals("Acesso")) {
            this.isCartela = true;
            tvTituloDetalheValorFP.setText("Informe o valor da sua cartela:");
            mask = new MascaraMonetaria(txtEditFormaPagamentoValor);

            // The old value goes into a separate label, not into the masked field, which starts
            // empty.
            if (formaPagamento.getValor().length() > 0) {
                tvVlAcessoAnterior.setText("Valor do Acesso anteriormente: R$" + formaPagamento.getValor());
            }
        }
        else{
            // The stored text is passed through Double, so "10" is shown as "10.0"; text that is
            // not a number leaves the field empty.
            try {
                Double valor = Double.parseDouble(formaPagamento.getValor());
                txtEditFormaPagamentoValor.setText(String.valueOf( valor ));
            } catch (NumberFormatException e) {
                // sem valor numérico guardado: o campo fica vazio para ser preenchido
            }
        }

        getActionBar().setDisplayHomeAsUpEnabled(true);
        ActionBar bar = getActionBar();
        ColorDrawable cor = new ColorDrawable(Color.parseColor("#568731"));
        cor.setAlpha(210);
        bar.setBackgroundDrawable(cor);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_detalhes_forma_pagamento, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        boolean processed;
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:

                this.finish();
                processed = true;
                break;

            default:
                processed = super.onOptionsItemSelected(item);
        }
        return processed;
    }

    @Override
    public void onClick(View view) {
        //Salvar forma de pagamento
        if (view.getId() == btnSalvarFormaPgto.getId()) {
            String valor = txtEditFormaPagamentoValor.getEditableText().toString();

            // Only emptiness is checked here; a value that is not empty but cannot be parsed is
            // caught in the non-cartela branch below.
            if (valor.length() != 0) {
                String partnerId = UserDefaults.getInstance().getPartnerId(this);
                String fpId = formaPagamento.getId();
                Double vlLimpo = 0.0;
                if (isCartela) {
                    // The masked text is converted by MascaraMonetaria and written locally with
                    // setValorCartela before the server request is built, independently of how
                    // that request ends.
                    vlLimpo = mask.toDouble(valor, this);

                    UserDefaults.getInstance().setValorCartela(this, String.valueOf(vlLimpo));

                } else {
                    try {
                        // A comma is accepted as the decimal separator, so "12,5" becomes 12.5;
                        // "1.234,5" turns into "1.234.5", which is rejected with an alert and
                        // nothing is sent.
                        vlLimpo = Double.parseDouble(valor.replace(",", "."));
                    } catch (NumberFormatException e) {
                        Alerta.getInstance().dispararAlerta("Valor inválido.", this);
                        return;
                    }
                }

                // Only the description is URL-encoded; vlLimpo is appended as Double text (for
                // example 12.5), and the ids are appended as stored.
                String url = "http://www.servidor.example/mobile.php?action=caixa&exe=editFormaPagto&value=dsFormaPagto=>" + Uri.encode(formaPagamento.getDsFormaPagto()) + ",valor=>" + vlLimpo + "&tbPartner_id=" + partnerId + "&id=" + fpId;

                Alerta.getInstance().showRingDialog(activity, "Aguarde", "Estamos salvando essa forma de pagamento");
                CadastroTask task = new CadastroTask(activity);
                String[] params = {url};
                task.execute(params);
            } else {
                Alerta.getInstance().disparaToast(this, "Por favor preencha todos os campos.");
            }

        }
        //Excluir forma de pagamento
        else if (view.getId() == btnExcluirFormaPgto.getId()){
            AlertDialog.Builder alerta = new AlertDialog.Builder(activity);
            alerta.setTitle("Atenção");
            alerta.setMessage("Deseja mesmo excluir esta forma de pagamento?");

            alerta.setPositiveButton("Sim", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    String fpId = formaPagamento.getId();
                    String partnerId = UserDefaults.getInstance().getPartnerId(activity);

                    String url = "http://www.servidor.example/mobile.php?action=caixa&exe=removeFormaPagto&id="+fpId+"&tbPartner_id="+partnerId;

                    // Set before the task starts so that termineiOperacao, which also handles
                    // saves, picks the deletion messages.
                    isDelete = true;

                    Alerta.getInstance().showRingDialog(activity, "Aguarde", "Estamos deletando essa forma de pagamento");
                    CadastroTask task = new CadastroTask(activity);
                    String[] params = {url};
                    task.execute(params);

                    dialogInterface.dismiss();

                    dialogInterface.dismiss();
                }
            });

            alerta.setNegativeButton("Não", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });

            alerta.show();

        }
    }

    @Override
    public void termineiOperacao(String resposta) {
        Alerta.getInstance().dismissRingDialog(activity);
        // Success requires the reply to be exactly "OK"; any other reply is shown to the user as
        // it is, and an empty one is replaced by a message chosen by isDelete.
        if (resposta.equals("OK")) {
            if (isDelete) {
                Alerta.getInstance().disparaToast(activity, "Forma Pagamento deletada com sucesso");
            }else{
                Alerta.getInstance().disparaToast(activity, "Forma Pagamento alterada com sucesso");
            }
            this.finish();
        } else {
            Alerta.getInstance().dispararAlerta(resposta.length() == 0 ? (isDelete ? "Não foi possível excluir a forma de pagamento." : "Não foi possível salvar a forma de pagamento.") : resposta, this);
            // Cleared so that a later save from this same screen is not reported as a deletion.
            isDelete = false;
        }
    }
}
