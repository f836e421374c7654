/*
 * Shows a list of VermelhoVerde records for one date, starting with today in yyyy-MM-dd form.
 * startParseOfDate hides the date label and the list, shows the progress bar, and starts a
 * SimpleTask with this activity as its TaskCallback; finishSimpleTask receives the resulting list
 * and chooses between showing it and showing a no-sales message. A dialog with a CalendarView lets
 * the user pick another date, and its button reloads the list. The field dateSelected is the state
 * shared by the calendar listener, the loader and the callback.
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
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.CalendarView.OnDateChangeListener;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.almeto.adapters.VVAdapter;
import br.com.almeto.entities.VermelhoVerde;
import br.com.almeto.task.SimpleTask;
import br.com.almeto.task.SimpleTask.TaskCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class VermelhoVerdeActivity extends Activity implements OnClickListener, TaskCallback {

	ArrayList<VermelhoVerde> listaVV;
	
	Button btnSelecionarData;
	TextView tvDataSelecionadaVV;
	ProgressBar progBarListaVV;
	ListView listViewVV;
	
	VVAdapter vvAdapter;
	
	/**
	 * Always year, two-digit month and two-digit day joined by dashes, whether written by the
	 * formatter in onCreate or by the calendar listener, so every load sends the same shape.
	 */
	String dateSelected;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vermelho_verde);
		
		btnSelecionarData = (Button)findViewById(R.id.btnSelecionarData);
		btnSelecionarData.setOnClickListener(this);
		
		progBarListaVV = (ProgressBar)findViewById(R.id.progBarListaVV);
		
		tvDataSelecionadaVV = (TextView)findViewById(R.id.tvDataSelecionadaVV);
		
		listViewVV = (ListView)findViewById(R.id.listViewVV);
		
		Calendar cl = Calendar.getInstance();
		
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		
		dateSelected = df.format(cl.getTime());
		tvDataSelecionadaVV.setText("Data Selecionada: "+dateSelected);
		
		// The first load runs here, after every view it touches has been looked up above.
		startParseOfDate();
		
		getActionBar().setDisplayHomeAsUpEnabled(true);
		ActionBar bar = getActionBar();
		ColorDrawable cor = new ColorDrawable(Color.parseColor("#568731"));
		// Alpha 210 of 255 leaves the bar about 82% opaque.
		cor.setAlpha(210);
		bar.setBackgroundDrawable(cor);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_vermelho_verde, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    boolean retorno = true;
	    switch (item.getItemId()) {
	    // The up arrow enabled in onCreate arrives with this id; it closes the activity.
	    case android.R.id.home:
	    	finish();
	        break;
	 
	    default:
	    	retorno = super.onOptionsItemSelected(item); 
	    }
	 
	    return retorno;
	}

	@Override
	public void onClick(View view) {
		// Only the date button is handled; clicks from other views do nothing.
		if(view.getId()==btnSelecionarData.getId()){
			
			final Dialog dialog = new Dialog(this);
			dialog.setContentView(R.layout.activity_selecione_data);
			dialog.setTitle("Selecione uma data:");
			
			CalendarView calendarView = (CalendarView)dialog.findViewById(R.id.calendarListaVisita);
			
			// Each tapped day only overwrites dateSelected; nothing reloads until the dialog
			// button is pressed.
			calendarView.setOnDateChangeListener(new OnDateChangeListener() {
				
				@Override
				public void onSelectedDayChange(CalendarView view, int year, int month,
						int date) {
					// CalendarView months are zero-based, so month 8 with date 5 becomes "09" and
					// "05" after the padding below, giving year-09-05.
					int numeroMes = month + 1;
					String mes = String.valueOf(numeroMes);
					
					String dia = String.valueOf(date);
					
					if(date<10)
						dia = "0"+dia;
					if(numeroMes<10)
						mes = "0"+mes;
					
					dateSelected = year+"-"+mes+"-"+dia;
				}
			});
			
			Button dialogButton = (Button) dialog.findViewById(R.id.btnListaVistaDataEscolhida);
			
			dialogButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					 // The label is updated first, then the load starts, which hides that label
					 // until results arrive.
					 tvDataSelecionadaVV.setText("Data Selecionada: "+dateSelected);
					 startParseOfDate();
					 dialog.dismiss();
				}
			});
			
			 
			dialog.show();		
		}
	}
	
	public void startParseOfDate(){
		tvDataSelecionadaVV.setVisibility(View.INVISIBLE);
		progBarListaVV.setVisibility(View.VISIBLE);
		listViewVV.setVisibility(View.INVISIBLE);
		
		
		// Slot 0 holds the activity, slot 1 the "vermelhoverde" key and slot 2 the date;
		// SimpleTask decides what each one means.
		Object [] params = new Object[3];
		params[0] = this;
		params[1] = "vermelhoverde";
		params[2] = dateSelected;
		
		// A new SimpleTask is built for every load.
		SimpleTask task = new SimpleTask(this);
		task.execute(params);
	}

	@Override
	public void finishSimpleTask(ArrayList<?> lista) {
		// Unchecked cast: the list is taken to hold VermelhoVerde elements, and a null list would
		// throw at size().
		listaVV = (ArrayList<VermelhoVerde>) lista;

		// A non-empty list gets a fresh adapter; an empty one leaves the list hidden and reuses
		// the label for a message. The progress bar is hidden in both branches.
		if(listaVV.size()>0){
			tvDataSelecionadaVV.setVisibility(View.VISIBLE);
			listViewVV.setVisibility(View.VISIBLE);
			progBarListaVV.setVisibility(View.INVISIBLE);
			vvAdapter = new VVAdapter(this, listaVV);
			listViewVV.setAdapter(vvAdapter);
		}
		else {
			listViewVV.setVisibility(View.INVISIBLE);
			progBarListaVV.setVisibility(View.INVISIBLE);
			tvDataSelecionadaVV.setVisibility(View.VISIBLE);
			// This replaces the "Data Selecionada" text; it comes back only when a date is
			// confirmed in the dialog.
			tvDataSelecionadaVV.setText("Não houve venda no dia: "+dateSelected);
		}
		
	}
	
}
