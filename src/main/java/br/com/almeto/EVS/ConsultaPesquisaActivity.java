/*
 * Shows the "listaConsultaPesquisa" results for one day in a list, with a total taken from the
 * first item. onCreate sets dateSelected to today and calls startParseOfDate. The button opens a
 * calendar dialog whose listener rewrites dateSelected, and the dialog's confirm button updates
 * the title and queries again. finishSimpleTask either installs a new adapter and shows the list
 * and total, or hides them and shows the empty-day message.
 */
package br.com.almeto.EVS;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.almeto.adapters.ConsultaPesquisaAdapter;
import br.com.almeto.entities.ConsultaPesquisa;
import br.com.almeto.task.SimpleTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class ConsultaPesquisaActivity extends Activity implements
		View.OnClickListener, SimpleTask.TaskCallback {

	/**
	 * Replaced on each non-empty result; an empty result leaves the previous list here even though
	 * the list view is hidden.
	 */
	ArrayList<ConsultaPesquisa> lista;
	ListView lvAvaliacaoPesquisaBemEstar;
	Button btnEscolherDataAvaliacao;
	/**
	 * Holds the day to query as yyyy-MM-dd; both the onCreate formatter and the calendar listener
	 * produce that form.
	 */
	String dateSelected = "";
	ProgressBar progBarConsultaAvaliacao;
	TextView tvinfoNaoHaAgendamentoPesquisa;
	TextView tvTotalAvaliacaoPesquisa;
	TextView tvAvaliacaoPesquisaTitulo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_consulta_pesquisa);

		lvAvaliacaoPesquisaBemEstar = (ListView) findViewById(R.id.lvAvaliacaoPesquisaBemEstar);
		btnEscolherDataAvaliacao = (Button) findViewById(R.id.btnEscolherDataAvaliacao);

		btnEscolherDataAvaliacao.setOnClickListener(this);

		progBarConsultaAvaliacao = (ProgressBar) findViewById(R.id.progBarConsultaAvaliacao);

		tvTotalAvaliacaoPesquisa = (TextView) findViewById(R.id.tvTotalAvaliacaoPesquisa);
		
		tvAvaliacaoPesquisaTitulo = (TextView)findViewById(R.id.tvAvaliacaoPesquisaTitulo);
		
		tvinfoNaoHaAgendamentoPesquisa = (TextView) findViewById(R.id.tvinfoNaoHaAgendamentoPesquisa);
		
		//********************************************
		//Descobre a data atual do aparelho
		//********************************************
		Calendar cl = Calendar.getInstance();
		// The formatter uses the device's default locale, and Calendar uses the default time zone,
		// so the first query is for the device's local date.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		dateSelected = df.format(cl.getTime());
		
		// Must follow the findViewById calls, since startParseOfDate shows the progress bar and
		// hides the list.
		startParseOfDate();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_consulta_pesquisa, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == btnEscolherDataAvaliacao.getId()) {
			final Dialog dialog = new Dialog(this);
			dialog.setContentView(R.layout.activity_selecione_data);
			dialog.setTitle("Selecione uma data:");

			CalendarView calendarView = (CalendarView) dialog
					.findViewById(R.id.calendarListaVisita);
			// Keeps the chosen day as yyyy-MM-dd
			calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
				@Override
				public void onSelectedDayChange(CalendarView view,int year, int month, int date){
					// CalendarView months are 0-based, hence the +1; both parts are zero-padded,
					// so month 8 and day 3 become "09" and "03".
					String mes = String.valueOf(month+1);
					String dia = String.valueOf(date);

					if(date < 10){
						dia = "0"+dia;
					}
					if(month+1 < 10){
						mes = "0"+mes;
					}
					// Only records the choice; the query runs when the dialog's button is pressed.
					dateSelected = year+"-"+mes+"-"+dia;
				}
			});

			Button dialogButton = (Button) dialog.findViewById(R.id.btnListaVistaDataEscolhida);
			// if button is clicked, close the custom dialog
			dialogButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The title shows the new date at once, before the query result arrives.
					tvAvaliacaoPesquisaTitulo.setText("Avaliação Pesquisa Bem-Estar\nData informada: "+dateSelected);
					startParseOfDate();
					dialog.dismiss();
				}
			});

			dialog.show();
		}
	}

	public void startParseOfDate() {
		progBarConsultaAvaliacao.setVisibility(View.VISIBLE);
		lvAvaliacaoPesquisaBemEstar.setVisibility(View.INVISIBLE);
		
		SimpleTask task = new SimpleTask(this);
		// The result is delivered to finishSimpleTask, which also hides the progress bar shown
		// above.
		task.execute(this, "listaConsultaPesquisa", dateSelected);
	}

	@Override
	public void finishSimpleTask(ArrayList<?> lista) {
		if(lista.size()>0){
			this.lista = (ArrayList<ConsultaPesquisa>) lista;
			
			// A new adapter is built on every non-empty result, so nothing from the previous day's
			// adapter is reused.
			ConsultaPesquisaAdapter consultaPesquisaAdapter = new ConsultaPesquisaAdapter(this, this.lista);
			lvAvaliacaoPesquisaBemEstar.setAdapter(consultaPesquisaAdapter);
			
			// Only the first item's total is shown.
			tvTotalAvaliacaoPesquisa.setText("Total de Agendamento: "+this.lista.get(0).getTotalPesquisa());
			tvTotalAvaliacaoPesquisa.setVisibility(View.VISIBLE);
			progBarConsultaAvaliacao.setVisibility(View.INVISIBLE);
			tvAvaliacaoPesquisaTitulo.setVisibility(View.VISIBLE);
			
			tvinfoNaoHaAgendamentoPesquisa.setVisibility(View.INVISIBLE);
			lvAvaliacaoPesquisaBemEstar.setVisibility(View.VISIBLE);
		}else{
			// With no items, the list and total are hidden and the empty-day message shown; the
			// title keeps its last text.
			tvinfoNaoHaAgendamentoPesquisa.setVisibility(View.VISIBLE);
			lvAvaliacaoPesquisaBemEstar.setVisibility(View.INVISIBLE);
			tvTotalAvaliacaoPesquisa.setVisibility(View.INVISIBLE);
			
			progBarConsultaAvaliacao.setVisibility(View.INVISIBLE);
			btnEscolherDataAvaliacao.setVisibility(View.VISIBLE);
		}
	}
}
