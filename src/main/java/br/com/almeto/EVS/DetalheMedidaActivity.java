/*
 * Shows the details of the measurement record that an earlier screen left as the selected Medida
 * in Storage, and lets the user delete or edit it. onCreate binds every label, copies the record's
 * body and bioimpedance values into them, and makes this activity the click listener for both
 * buttons. Deleting goes through a confirmation dialog and then a CadastroTask, which calls back
 * termineiOperacao when the request ends. Editing opens AdicionarMedidasActivity with an isEdit
 * flag, and this screen closes when that one returns. The activity reference is kept in a field so
 * that the anonymous dialog listeners and the callback can reach it.
 */
package br.com.almeto.EVS;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import br.com.almeto.entities.Medida;
import br.com.almeto.task.CadastroTask;
import br.com.almeto.utils.Alerta;
import br.com.almeto.utils.Storage;

/**
 * Acts as its own click listener and as the TaskCallback handed to CadastroTask, so both button
 * taps and the finished network request arrive at this one instance.
 */
public class DetalheMedidaActivity extends Activity implements View.OnClickListener, CadastroTask.TaskCallback{
    TextView tvDetalheMedidaData, tvDetalheMedidaPeso, tvDetalheMedidaCintura, tvDetalheMedidaBarriga, tvDetalheMedidaBusto, tvDetalheMedidaQuadril, tvDetalheMedidaPescoco, tvDetalheMedidaGorduraCorporalAgora,
            tvDetalheMedidaGorduraCorporalObjetivo, tvDetalheMedidaMassaOsseaAgora, tvDetalheMedidaMassaOsseaObjetivo, tvDetalheMedidaAguaOrgAgora, tvDetalheMedidaAguaOrgObjetivo,
            tvDetalheMassaMuscularAgora, tvDetalheMedidaMassaMuscularObjetivo, tvDetalheConstituicaoFisicaAgora, tvDetalheMedidaConstituicaoFisicaObjetivo, tvDetalheIngestaoCalorias,
            tvDetalheIdadeMetabolica, tvDetalheGorduraViceralAgora, tvDetalheMedidaGorduraViceralObjetivo;
    Button btnEditarMedidas, btnExcluirMedidas;
    /**
     * Set to this in onCreate, because inside the anonymous dialog listeners "this" refers to the
     * listener, not to the activity.
     */
    DetalheMedidaActivity activity;
    /**
     * Request code passed to startActivityForResult for the edit screen and matched in
     * onActivityResult; any other request code is ignored there.
     */
    final Integer ABRIR_TELA_MEDIDA = 20;
    /**
     * Filled once in onCreate from Storage; if nothing was selected it stays null, and the labels
     * keep their layout text.
     */
    Medida medida;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalhe_medida);

        tvDetalheMedidaData = (TextView)findViewById(R.id.tvDetalheMedidaData);
        tvDetalheMedidaPeso = (TextView)findViewById(R.id.tvDetalheMedidaPeso);
        tvDetalheMedidaCintura = (TextView)findViewById(R.id.tvDetalheMedidaCintura);
        tvDetalheMedidaBarriga = (TextView)findViewById(R.id.tvDetalheMedidaBarriga);
        tvDetalheMedidaBusto = (TextView)findViewById(R.id.tvDetalheMedidaBusto);
        tvDetalheMedidaQuadril = (TextView)findViewById(R.id.tvDetalheMedidaQuadril);
        tvDetalheMedidaPescoco = (TextView)findViewById(R.id.tvDetalheMedidaPescoco);
        tvDetalheMedidaGorduraCorporalAgora = (TextView)findViewById(R.id.tvDetalheMedidaGorduraCorporalAgora);
        tvDetalheMedidaGorduraCorporalObjetivo = (TextView)findViewById(R.id.tvDetalheMedidaGorduraCorporalObjetivo);
        tvDetalheMedidaMassaOsseaAgora = (TextView)findViewById(R.id.tvDetalheMedidaMassaOsseaAgora);
        tvDetalheMedidaMassaOsseaObjetivo = (TextView)findViewById(R.id.tvDetalheMedidaMassaOsseaObjetivo);
        tvDetalheMedidaAguaOrgAgora = (TextView)findViewById(R.id.tvDetalheMedidaAguaOrgAgora);
        tvDetalheMedidaAguaOrgObjetivo = (TextView)findViewById(R.id.tvDetalheMedidaAguaOrgObjetivo);
        tvDetalheMassaMuscularAgora = (TextView)findViewById(R.id.tvDetalheMassaMuscularAgora);
        tvDetalheMedidaMassaMuscularObjetivo = (TextView)findViewById(R.id.tvDetalheMedidaMassaMuscularObjetivo);
        tvDetalheConstituicaoFisicaAgora = (TextView)findViewById(R.id.tvDetalheConstituicaoFisicaAgora);
        tvDetalheMedidaConstituicaoFisicaObjetivo = (TextView)findViewById(R.id.tvDetalheMedidaConstituicaoFisicaObjetivo);
        tvDetalheIngestaoCalorias = (TextView)findViewById(R.id.tvDetalheIngestaoCalorias);
        tvDetalheIdadeMetabolica = (TextView)findViewById(R.id.tvDetalheIdadeMetabolica);
        tvDetalheGorduraViceralAgora = (TextView)findViewById(R.id.tvDetalheGorduraViceralAgora);
        tvDetalheMedidaGorduraViceralObjetivo = (TextView)findViewById(R.id.tvDetalheMedidaGorduraViceralObjetivo);
        // onClick tells the two buttons apart by comparing view ids, so the ids found here must
        // differ from each other.
        btnEditarMedidas = (Button)findViewById(R.id.btnSalvarFormaPgto);
        btnExcluirMedidas = (Button)findViewById(R.id.btnExcluirFormaPgto);

        btnExcluirMedidas.setOnClickListener(this);
        btnEditarMedidas.setOnClickListener(this);

        activity = this;

        //Pegar medida
        medida = Storage.getInstance().getMedidaSelecionada();

        // Body values get a unit suffix, so a peso of 72.5 appears as "Peso: 72.5 kg";
        // bioimpedance values get "Atual:" for the current reading and "Base:" for the target,
        // with no unit.
        if (medida != null){

            tvDetalheMedidaData.setText("Data da Medição: " + medida.getData());
            tvDetalheMedidaPeso.setText("Peso: " + medida.getPeso() + " kg");
            tvDetalheMedidaCintura.setText("Cintura: " + medida.getCintura() + " cm");
            tvDetalheMedidaBarriga.setText("Barriga: " + medida.getEstomago() + " cm");
            tvDetalheMedidaBusto.setText("Busto: " + medida.getBusto() + " cm");
            tvDetalheMedidaQuadril.setText("Quadril: " + medida.getQuadril() + " cm");
            tvDetalheMedidaPescoco.setText("Pescoço: " + medida.getPescoco() + " cm");
            tvDetalheMedidaGorduraCorporalAgora.setText("Atual: " + medida.getMedidaBioimpedancia().getGorduraCorporalAgora());
            tvDetalheMedidaGorduraCorporalObjetivo.setText("Base: " + medida.getMedidaBioimpedancia().getGorduraCorporalObjetivo());
            tvDetalheMedidaMassaOsseaAgora.setText("Atual: " + medida.getMedidaBioimpedancia().getMassaOsseaAgora());
            tvDetalheMedidaMassaOsseaObjetivo.setText("Base: " + medida.getMedidaBioimpedancia().getMassaOsseaObjetivo());
            tvDetalheMedidaAguaOrgAgora.setText("Atual: " + medida.getMedidaBioimpedancia().getPerAguaAgora());
            tvDetalheMedidaAguaOrgObjetivo.setText("Base: " + medida.getMedidaBioimpedancia().getPerAguaObjetivo());
            tvDetalheMassaMuscularAgora.setText("Atual: " + medida.getMedidaBioimpedancia().getMassaMuscularAgora());
            tvDetalheMedidaMassaMuscularObjetivo.setText("Base: " + medida.getMedidaBioimpedancia().getMassaMuscularObjetivo());
            tvDetalheConstituicaoFisicaAgora.setText("Atual: " + medida.getMedidaBioimpedancia().getConstituicaoFisicaAgora());
            tvDetalheMedidaConstituicaoFisicaObjetivo.setText("Base: " + medida.getMedidaBioimpedancia().getConstituicaoFisicaObjetivo());
            // Calories and metabolic age are shown bare, without the Atual/Base label that the
            // other bioimpedance fields get.
            tvDetalheIngestaoCalorias.setText(medida.getMedidaBioimpedancia().getDoseDiariaCaloriaAgora());
            tvDetalheIdadeMetabolica.setText(medida.getMedidaBioimpedancia().getIdadeMetabolicaAgora());
            tvDetalheGorduraViceralAgora.setText("Atual: " + medida.getMedidaBioimpedancia().getGorduraViceralAgora());
            tvDetalheMedidaGorduraViceralObjetivo.setText("Base: " + medida.getMedidaBioimpedancia().getGorduraViceralObjetivo());
        }

        // Turns on the Up arrow, which onOptionsItemSelected handles as android.R.id.home, and
        // tints the action bar with a partly transparent colour (alpha 210 of 255).
        getActionBar().setDisplayHomeAsUpEnabled(true);
        ActionBar bar = getActionBar();
        ColorDrawable cor = new ColorDrawable(Color.parseColor("#568731"));
        cor.setAlpha(210);
        bar.setBackgroundDrawable(cor);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_detalhe_medida, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        boolean processed;
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:

                // Up simply finishes this activity and returns to whichever screen started it.
                this.finish();
                processed = true;
                break;

            default:
                processed = super.onOptionsItemSelected(item);
        }
        return processed;
    }

    @Override
    public void onClick(final View view) {
        //Excluir Medidas
        if (btnExcluirMedidas.getId() == view.getId()) {
            // The deletion is sent only after the user confirms with Sim; Não just closes the
            // dialog.
            AlertDialog.Builder alerta = new AlertDialog.Builder(activity);
            alerta.setTitle("Atenção");
            alerta.setMessage("Deseja mesmo excluir esta medida?");

            alerta.setPositiveButton("Sim", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // The record id is read when Sim is pressed, from the field loaded in
                    // onCreate, and is appended as the id query parameter of the remove request.
                    String idMedida = medida.getId();

                    String url = "http://www.servidor.example/mobile.php?action=clientemedidas&exe=remove&id="+idMedida;

                    // The ring dialog stays up until termineiOperacao dismisses it, which covers
                    // the screen while the task runs.
                    Alerta.getInstance().showRingDialog(activity, "Aguarde", "Estamos deletando essa medida");
                    CadastroTask task = new CadastroTask(activity);
                    String[] params = {url};
                    // The task runs in the background and reports back through termineiOperacao on
                    // this activity.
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
        //Editar Medida
        else if (btnEditarMedidas.getId() == view.getId()) {
            // Only the isEdit flag goes into the intent; no record data is passed.
            Intent intent = new Intent(this, AdicionarMedidasActivity.class);
            intent.putExtra("isEdit", true);
            startActivityForResult(intent, ABRIR_TELA_MEDIDA);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // This finishes whenever the edit screen returns with this request code, whatever its
        // resultCode, so even a RESULT_CANCELED from Back closes the details screen.
        if (requestCode == ABRIR_TELA_MEDIDA){
            this.finish();
        }
    }

    @Override
    public void termineiOperacao(String resposta) {
        // CadastroTask calls this when the remove request ends; resposta is not read here, and the
        // toast, the dialog dismissal and finish always run in this order.
        Alerta.getInstance().disparaToast(activity, "Medida excluida com sucesso!");
        Alerta.getInstance().dismissRingDialog(activity);
        activity.finish();
    }
}
