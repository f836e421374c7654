/*
 * Records a tour entry made of a date, a quantity, a gift description and the campaign it belongs
 * to. onCreate asks SimpleTask for any tour saved for today. finishSimpleTask is then called
 * twice: first with that tour, then, after it starts a second request, with the list of campaigns,
 * and the isParseCampanha flag tells the two calls apart. Only the second call fills the spinner,
 * sets listaCampanha (which onClick needs) and reveals the form. onClick converts the typed date,
 * builds the request and hands it to CadastroTask, whose reply arrives in termineiOperacao.
 */
package br.com.almeto.EVS;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.almeto.adapters.SpinnerCampanhaAdapter;
import br.com.almeto.entities.Campanha;
import br.com.almeto.entities.Tour;
import br.com.almeto.task.CadastroTask;
import br.com.almeto.task.SimpleTask;
import br.com.almeto.utils.Alerta;
import br.com.almeto.utils.GenericMask;
import br.com.almeto.utils.MeuLog;
import br.com.almeto.utils.UserDefaults;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class TourActivity extends Activity implements View.OnClickListener, SimpleTask.TaskCallback, CadastroTask.TaskCallback {

    EditText txtTourBrinde;
    Spinner spinnerTourCampanhas;
    TextView tvInfoQtdTour;
    TextView tvDtInfoConvite;
    EditText txtQtdTour;
    EditText txtDtConvite;
    ProgressBar progressBarTour;
    ScrollView scrollTour;
    Button btnSalvarTour;
    /**
     * Today's date in yyyy-MM-dd, sent as the key of the first tour lookup.
     */
    String dataSelecionada = "";
    /**
     * Kept in the same order as the spinner's adapter, so the selected position indexes straight
     * into it.
     */
    ArrayList<Campanha> listaCampanha;
    /**
     * Stays false until the first SimpleTask result has been handled.
     */
    Boolean isParseCampanha = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tour);

        scrollTour = (ScrollView) findViewById(R.id.scrollTour);
        txtTourBrinde = (EditText)findViewById(R.id.txtTourBrinde);
        spinnerTourCampanhas = (Spinner)findViewById(R.id.spinnerTourCampanhas);
        tvInfoQtdTour = (TextView)findViewById(R.id.tvInfoQtdTour);
        tvDtInfoConvite = (TextView)findViewById(R.id.tvDtInfoConvite);
        txtQtdTour = (EditText)findViewById(R.id.txtQtdTour);
        txtDtConvite = (EditText) findViewById(R.id.txtDtConvite);
        // The mask makes typed digits follow the dd/MM/yyyy pattern that formataData expects.
        txtDtConvite.addTextChangedListener(GenericMask.insert("##/##/####", txtDtConvite));
        progressBarTour = (ProgressBar) findViewById(R.id.progressBarTour);
        btnSalvarTour = (Button)findViewById(R.id.btnSalvarTour);
        btnSalvarTour.setOnClickListener(this);

        dataSelecionada = obterDataHoje("yyyy-MM-dd");
        SimpleTask task = new SimpleTask(this);
        task.execute(this, "tour",dataSelecionada);
    }

    /**
     * Formats the current time with the given pattern, in the device's default time zone and
     * locale.
     */
    public String obterDataHoje(String formato){
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat(formato);
        return df.format(calendar.getTime());
    }


    /**
     * Parses dd/MM/yyyy text and rewrites it as yyyy-MM-dd HH:mm:ss. Since no time is typed, the
     * time part is always 00:00:00, which onClick strips. On a parse failure the error is logged
     * and an empty string is returned, which onClick treats as an invalid date.
     */
    public String formataData(String textoDoTxtField)
    {
        String resposta = "";
        // SimpleDateFormat is lenient by default, so an out-of-range day or month rolls over into
        // the next month or year instead of failing.
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        Date date;
        try {
            date = format.parse(textoDoTxtField);
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            resposta = formatter.format(date);

        } catch (ParseException e) {
            Log.e("br.com.almeto.EVS", e.getMessage());
        }

        return resposta;
    }

    /**
     * URL-encodes a value in UTF-8. UTF-8 support is required on every Java platform, so the
     * checked exception is rethrown unchecked.
     */
    private static String codificaParametro(String valor) {
        try {
            return URLEncoder.encode(valor, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_tour, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {

        if(view.getId() == btnSalvarTour.getId()){
            // The date and the quantity are required; the gift text may be left empty.
            if(txtDtConvite.getEditableText().length() != 0 && txtQtdTour.getEditableText().length() != 0){
                String data = formataData(txtDtConvite.getEditableText().toString()).replace(" 00:00:00","");
                if(data.length() == 0){
                    Alerta.getInstance().dispararAlerta("Data inválida. Use o formato dd/mm/aaaa.", this);
                    return;
                }
                // The position is negative when the spinner has nothing selected, for example with
                // an empty campaign list. Without this check the list lookup below would fail.
                if(spinnerTourCampanhas.getSelectedItemPosition() < 0){
                    Alerta.getInstance().dispararAlerta("Nenhuma campanha cadastrada. Informe primeiro os convites distribuídos.", this);
                    return;
                }
                String partnerId = UserDefaults.getInstance().getPartnerId(this);
                String campanha = listaCampanha.get(spinnerTourCampanhas.getSelectedItemPosition()).getId();
                String brinde = codificaParametro(txtTourBrinde.getEditableText().toString());
                // All values travel in one "value" parameter as comma-separated key=>value pairs,
                // with an empty id. The quantity and the gift are URL-encoded, while the date,
                // partner id and campaign id are inserted as they are.
                String url = "http://www.backend.example/mobile.php?action=tour&exe=add&value=id=>,qtdTour=>"+codificaParametro(txtQtdTour.getEditableText().toString())+",dtTour=>"+data+",tbPartner_id=>"+partnerId+",dsBrinde=>"+brinde+",tbConvites_id=>"+campanha;
                // Records the built URL through MeuLog before it is sent.
                MeuLog.getInstance().registrarErro("******** -> url: "+url);
                Alerta.getInstance().showRingDialog(this, "Aguarde..", "Estamos salvando a informação...");
                CadastroTask cadastroTask = new CadastroTask(this);
                cadastroTask.execute(url);
            }else{
                Alerta.getInstance().dispararAlerta("Por favor, preencha todos os campos", this);
            }
        }
    }

    @Override
    public void finishSimpleTask(ArrayList<?> lista) {
        // First call, holding the result of the "tour" request. An empty result means nothing is
        // saved for today, so the date field defaults to today in dd/MM/yyyy.
        if(!isParseCampanha){
            isParseCampanha = true;
            if(lista.size() > 0){
                Tour t = (Tour)lista.get(0);
                if(t.getDtTour().length() > 0){
                    txtDtConvite.setText(t.getDtTour());
                }

                if(t.getQtdTour().length() > 0){
                    txtQtdTour.setText(t.getQtdTour());
                }
            }else{
                txtDtConvite.setText(obterDataHoje("dd/MM/yyyy"));
            }

            // The campaign request starts only after the tour has been handled, so the second
            // callback is always the campaign list.
            SimpleTask simpleTask = new SimpleTask(this);
            simpleTask.execute(this, "listaCampanhas");
        }else{
            // Second call: the result is taken as Campanha entries and becomes both the adapter's
            // data and the list that onClick indexes into.
            listaCampanha = (ArrayList<Campanha>)lista;
            SpinnerCampanhaAdapter spinnerCampanhaAdapter = new SpinnerCampanhaAdapter(this, listaCampanha);
            spinnerTourCampanhas.setAdapter(spinnerCampanhaAdapter);
            txtDtConvite.addTextChangedListener(GenericMask.insert("##/##/####", txtDtConvite));

            scrollTour.setVisibility(View.VISIBLE);
            btnSalvarTour.setVisibility(View.VISIBLE);
            progressBarTour.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void termineiOperacao(String resposta) {
        Alerta.getInstance().dismissRingDialog(this);
        // Only an exact "OK" counts as success and closes the screen. An empty reply shows a
        // default message, and any other reply is shown unchanged.
        if(resposta.equals("OK")){
            Alerta.getInstance().disparaToast(this,"Informações salvas com sucesso!");
            finish();
        }else{
            Alerta.getInstance().dispararAlerta(resposta.length() == 0 ? "Não foi possível salvar o tour." : resposta, this);
        }
    }
}
