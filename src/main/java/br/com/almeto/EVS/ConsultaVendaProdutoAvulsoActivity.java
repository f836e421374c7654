/*
 * Lets the user pick a day in a calendar dialog and lists the HistoricoVendaAvulso records that a
 * SimpleTask fetches for that day under the "listaVPA" key. The dateSelected field is the shared
 * state: it starts as today in yyyy-MM-dd, the calendar listener rewrites it on every day change,
 * and the dialog's button reads it to label the screen and start the query. startParseOfDate swaps
 * the label and list for a progress bar, and finishSimpleTask, the task's callback, swaps them
 * back with either the list or a no-sales message. Nothing is fetched on creation; the first query
 * waits for a confirmed date.
 */
package br.com.almeto.EVS;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.almeto.adapters.ListaVPAAdapter;
import br.com.almeto.entities.HistoricoVendaAvulso;
import br.com.almeto.task.SimpleTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class ConsultaVendaProdutoAvulsoActivity extends Activity implements View.OnClickListener, SimpleTask.TaskCallback {

	TextView tvInfoDataHistoricoVendaAvulso;
	ListView lvHistoricoVendaAvulso;
	ProgressBar progBarHistoricoVendaAvulso;
	Button btnSelecionaDataHistoricoVendaAvulso;
	/**
	 * The day sent to the query. It is always yyyy-MM-dd with zero-padded month and day, whether
	 * set in onCreate or by the calendar listener.
	 */
	String dateSelected = "";
	/**
	 * Holds the last result; finishSimpleTask replaces it and builds the adapter over it.
	 */
	ArrayList<HistoricoVendaAvulso> lista = new ArrayList<HistoricoVendaAvulso>();
	ListaVPAAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_consulta_venda_produto_avulso);
		
		this.tvInfoDataHistoricoVendaAvulso = (TextView) findViewById(R.id.tvInfoDataHistoricoVendaAvulso);
		this.lvHistoricoVendaAvulso = (ListView) findViewById(R.id.lvHistoricoVendaAvulso);
		this.progBarHistoricoVendaAvulso = (ProgressBar) findViewById(R.id.progBarHistoricoVendaAvulso);
		this.btnSelecionaDataHistoricoVendaAvulso = (Button) findViewById(R.id.btnSelecionaDataHistoricoVendaAvulso);
		this.btnSelecionaDataHistoricoVendaAvulso.setOnClickListener(this);
		
		Calendar cl = Calendar.getInstance();
    	SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
    	this.dateSelected = df.format(cl.getTime());
    	
    	// Shows the up arrow, whose android.R.id.home item finishes the activity in
    	// onOptionsItemSelected; the bar then gets a green background at alpha 210 of 255.
    	getActionBar().setDisplayHomeAsUpEnabled(true);
    	ActionBar bar = getActionBar();
		ColorDrawable cor = new ColorDrawable(Color.parseColor("#568731"));
		cor.setAlpha(210);
		bar.setBackgroundDrawable(cor);
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_consulta_venda_produto_avulso, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retorno;
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			retorno = true;
			break;
		default:
			retorno = super.onOptionsItemSelected(item);
			break;
		}
		return retorno; 
	}

	@Override
	public void onClick(View view) {
		if(view.getId() == this.btnSelecionaDataHistoricoVendaAvulso.getId()){
		    // A new dialog is built on every click, so a day picked in an earlier dialog survives
		    // only through dateSelected.
		    final Dialog dialog = new Dialog(this);
		    dialog.setContentView(R.layout.activity_selecione_data);
		    dialog.setTitle("Selecione uma data:");
		    
		    CalendarView calendarView = (CalendarView) dialog.findViewById(R.id.calendarListaVisita);
		    calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
		        public void onSelectedDayChange(CalendarView calendar, int year, int month, int date) {
		        	// CalendarView months are zero-based, so index 2 becomes 3 before padding and
		        	// ends up as "03"; a day of 7 is padded to "07".
		        	month += 1;
		        	/*vamos formatar a data corretamente*/
		        	String mes = String.valueOf(month);
		        	String dia = String.valueOf(date);
		        	if(date < 10){
		        		/*vamos colocar um zero a mais na unidade*/
		        		dia = "0" + dia;
		        	}
		        	if(month < 10){
		        		mes = "0" + mes;
		        	}
		        	ConsultaVendaProdutoAvulsoActivity.this.dateSelected = String.valueOf(year) + "-" + mes + "-" + dia;
		        }
		    });
		    
		    // Confirming without moving the calendar reuses whatever dateSelected already holds,
		    // which is today on first use.
		    Button dialogButton = (Button) dialog.findViewById(R.id.btnListaVistaDataEscolhida);
		    dialogButton.setOnClickListener(new View.OnClickListener() {
		        @Override
		        public void onClick(View v) {
		        	ConsultaVendaProdutoAvulsoActivity.this.tvInfoDataHistoricoVendaAvulso.setText("Data Selecionada: " + ConsultaVendaProdutoAvulsoActivity.this.dateSelected);
		        	startParseOfDate();
		            dialog.dismiss();
		        }
		    });
		    dialog.show();
		}
	}
	
	/**
	 * Hides the label and the list and shows the progress bar before starting the task; only
	 * finishSimpleTask reverses this, so every branch there must hide the bar again.
	 */
	public void startParseOfDate(){
		this.tvInfoDataHistoricoVendaAvulso.setVisibility(View.INVISIBLE);
		this.progBarHistoricoVendaAvulso.setVisibility(View.VISIBLE);
		this.lvHistoricoVendaAvulso.setVisibility(View.INVISIBLE);
		
		SimpleTask task = new SimpleTask(this);
		// The task receives the activity, the query key "listaVPA" and the day as yyyy-MM-dd.
		Object[] params = new Object[]{this, "listaVPA", this.dateSelected};
		task.execute(params);
	}

	@Override
	public void finishSimpleTask(ArrayList<?> lista) {
		// A null result and an empty one both end in the same no-sales message naming the day.
		if(lista != null){
			this.lista = (ArrayList<HistoricoVendaAvulso>)lista;
			if(lista.size()==0){
				this.progBarHistoricoVendaAvulso.setVisibility(View.INVISIBLE);
				this.tvInfoDataHistoricoVendaAvulso.setVisibility(View.VISIBLE);
				this.tvInfoDataHistoricoVendaAvulso.setText("Não houve vendas  no dia: " + this.dateSelected);
			}else{
				// The label stays visible with the "Data Selecionada" text set on confirmation,
				// and the progress bar ends hidden.
				this.tvInfoDataHistoricoVendaAvulso.setVisibility(View.VISIBLE);
				this.progBarHistoricoVendaAvulso.setVisibility(View.VISIBLE);
				this.lvHistoricoVendaAvulso.setVisibility(View.VISIBLE);
				this.progBarHistoricoVendaAvulso.setVisibility(View.INVISIBLE);
				// A new adapter is created for each query instead of refreshing the previous one.
				adapter = new ListaVPAAdapter(this, this.lista);
				this.lvHistoricoVendaAvulso.setAdapter(this.adapter);
			}
		}else{
			this.progBarHistoricoVendaAvulso.setVisibility(View.INVISIBLE);
			this.tvInfoDataHistoricoVendaAvulso.setVisibility(View.VISIBLE);
			this.tvInfoDataHistoricoVendaAvulso.setText("Não houve vendas no dia: " + this.dateSelected);
		}
	}
	
}
