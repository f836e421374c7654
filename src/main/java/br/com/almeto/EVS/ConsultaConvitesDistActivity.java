/*
 * Shows, for one day, the invite quantity, invite date and campaign returned by the
 * "custoPropaganda" query. onCreate sets dateSelected to today and calls startParseOfDate. The
 * button opens a calendar dialog whose listener rewrites dateSelected, and the dialog's confirm
 * button calls startParseOfDate again. Each SimpleTask result arrives in finishSimpleTask, which
 * hides the progress bar and fills or hides the labels.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.almeto.entities.CustoPropaganda;
import br.com.almeto.task.SimpleTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class ConsultaConvitesDistActivity extends Activity implements
		View.OnClickListener, SimpleTask.TaskCallback {
	TextView tvHistoricoCustoPropDtConvite;
	TextView tvHistoricoCustoPropQuantidade;
	TextView tvInfoHistoricoCustoProp;
	TextView tvConsultConviteCampanha;
	ProgressBar progressBarHistCustoProp;
	Button btnSalvarCustoProp;
	/**
	 * Holds the day to query as yyyy-MM-dd; both the onCreate formatter and the calendar listener
	 * produce that form.
	 */
	String dateSelected = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_consulta_convite_dist);

		tvConsultConviteCampanha = (TextView) findViewById(R.id.tvConsultConviteCampanha);
		tvHistoricoCustoPropQuantidade = (TextView)findViewById(R.id.tvHistoricoCustoPropQuantidade);
		tvHistoricoCustoPropDtConvite = (TextView)findViewById(R.id.tvHistoricoCustoPropDtConvite);
		tvInfoHistoricoCustoProp = (TextView) findViewById(R.id.tvAvaliacaoPesquisaTitulo);
		tvConsultConviteCampanha = (TextView)findViewById(R.id.tvConsultConviteCampanha);
		progressBarHistCustoProp = (ProgressBar)findViewById(R.id.progressBarHistCustoProp);
		btnSalvarCustoProp = (Button)findViewById(R.id.btnSalvarCustoProp);
		
		btnSalvarCustoProp.setOnClickListener(this);
		
		//Função para descobrir a data do sistema
		Calendar cl = Calendar.getInstance();
		// The formatter uses the device's default locale, and Calendar uses the default time zone,
		// so the starting day is the device's local date.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		dateSelected = df.format(cl.getTime());
		// startParseOfDate touches the progress bar and two labels, so it must come after the
		// findViewById calls.
		startParseOfDate();
		
		ActionBar bar = getActionBar();
		ColorDrawable cor = new ColorDrawable(Color.parseColor("#568731"));
		cor.setAlpha(210);
		bar.setBackgroundDrawable(cor);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_historico_custo_prop, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == btnSalvarCustoProp.getId()) {
			final Dialog dialog = new Dialog(this);
			dialog.setContentView(R.layout.activity_selecione_data);
			dialog.setTitle("Selecione uma data:");

			CalendarView calendarView = (CalendarView) dialog
					.findViewById(R.id.calendarListaVisita);
			// Keeps the chosen day as yyyy-MM-dd
			calendarView
					.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
						@Override
						public void onSelectedDayChange(CalendarView calendar,
								int year, int month, int date) {
							// CalendarView months are 0-based, hence the +1; day and month are
							// zero-padded to two digits, so month 2 and day 5 become "03" and
							// "05".
							String mes = String.valueOf(month + 1);
							String dia = String.valueOf(date);

							if (date < 10) {
								dia = "0" + dia;
							}
							if (month + 1 < 10) {
								mes = "0" + mes;
							}
							
							// Only records the choice; no query is sent until the dialog's button
							// is pressed.
							dateSelected = year + "-" + mes + "-" + dia;
						}
					});

			Button dialogButton = (Button) dialog
					.findViewById(R.id.btnListaVistaDataEscolhida);
			// if button is clicked, close the custom dialog
			dialogButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// If the user never changes the calendar day, dateSelected keeps its previous
					// value and confirming queries the same day again.
					tvInfoHistoricoCustoProp.setText("Data Selecionada: "+dateSelected);
					
					startParseOfDate();
					dialog.dismiss();
				}
			});

			dialog.show();
		}
	}

	public void startParseOfDate() {
		// Hides two labels while loading so their old values are not shown against the new date;
		// tvConsultConviteCampanha keeps its state until the result arrives.
		progressBarHistCustoProp.setVisibility(View.VISIBLE);
		tvHistoricoCustoPropDtConvite.setVisibility(View.INVISIBLE);
		tvHistoricoCustoPropQuantidade.setVisibility(View.INVISIBLE);
		
		SimpleTask task = new SimpleTask(this);
		task.execute(this, "custoPropaganda", dateSelected);
	}

	@Override
	public void finishSimpleTask(ArrayList<?> lista) {
		progressBarHistCustoProp.setVisibility(View.INVISIBLE);
		
		if (lista.size() > 0) {
			CustoPropaganda custoPropaganda = (CustoPropaganda) lista.get(0);
			
			// Each label is rewritten only when its value is non-empty, so an empty quantity or
			// date leaves the text from an earlier query in place.
			if(custoPropaganda.getQtdConvite().length() > 0)
				tvHistoricoCustoPropQuantidade.setText("Quantidade Convite: "+custoPropaganda.getQtdConvite());
			
			if(custoPropaganda.getDtConvite().length() > 0)
				tvConsultConviteCampanha.setText("Data Convite: "+custoPropaganda.getDtConvite());

			// A null or empty campaign gets a fixed "no campaign" message instead of a blank
			// label.
			if(custoPropaganda.getCampanha() == null || custoPropaganda.getCampanha().length() == 0)
				tvHistoricoCustoPropDtConvite.setText("Nenhuma Campanha foi selecionada.");
			else if(custoPropaganda.getCampanha().length() > 0)
				tvHistoricoCustoPropDtConvite.setText("Campanha: "+custoPropaganda.getCampanha());
				
			tvHistoricoCustoPropDtConvite.setVisibility(View.VISIBLE);
			tvHistoricoCustoPropQuantidade.setVisibility(View.VISIBLE);
			tvConsultConviteCampanha.setVisibility(View.VISIBLE);
		} else {
			// With no result, only the quantity label stays visible, now holding the "no cost"
			// message; a later result replaces it only when it has a non-empty quantity.
			tvHistoricoCustoPropQuantidade.setText("Não foi informado o custo de propaganda neste dia.");
			
			tvHistoricoCustoPropDtConvite.setVisibility(View.INVISIBLE);
			tvHistoricoCustoPropQuantidade.setVisibility(View.VISIBLE);
			
			tvConsultConviteCampanha.setVisibility(View.INVISIBLE);
		}
	}
}
