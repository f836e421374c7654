/*
 * Shows the tour recorded for one day (quantity, date, gift, campaign and invitation count), taken
 * from the first Tour that a SimpleTask returns under the "tour" key. dateSelected starts as today
 * in yyyy-MM-dd, and onCreate queries it at once. After that, a calendar dialog rewrites it on
 * each day change, and its button relabels the date and queries again. startParseOfDate hides the
 * detail texts behind a progress bar, and finishSimpleTask, the task's callback, fills and reveals
 * them or shows a no-tour message.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.almeto.entities.Tour;
import br.com.almeto.task.SimpleTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class ConsultarTourActivity extends Activity implements View.OnClickListener, SimpleTask.TaskCallback {

	TextView tvConsultaTourCampanha;
	TextView tvConsultaTourBrinde;
	TextView tvQuantidadeTour;
	TextView tvDtTour;
	TextView tvQtdConviteTour;
	
	/**
	 * Always yyyy-MM-dd with zero-padded month and day, whether set in onCreate or by the calendar
	 * listener.
	 */
	String dateSelected = "";
	ProgressBar progBarConsultaTour;
	
	Button btnSelecionarConsultaTour;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_consultar_tour);
		
		this.tvConsultaTourCampanha = (TextView) findViewById(R.id.tvConsultaTourCampanha);
		this.tvConsultaTourBrinde = (TextView) findViewById(R.id.tvConsultaTourBrinde);
		this.tvQuantidadeTour = (TextView) findViewById(R.id.tvQuantidadeTour);
		this.tvDtTour = (TextView) findViewById(R.id.tvDtTour);
		this.tvQtdConviteTour = (TextView) findViewById(R.id.tvQtdConviteTour);
		this.progBarConsultaTour = (ProgressBar) findViewById(R.id.progBarConsultaTour);
		this.btnSelecionarConsultaTour = (Button) findViewById(R.id.btnSelecionarConsultaTour);
		this.btnSelecionarConsultaTour.setOnClickListener(this);
		
		Calendar cl = Calendar.getInstance();
    	SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
    	this.dateSelected = df.format(cl.getTime());
    	
    	// The first load runs here for today, before the user touches the calendar.
    	startParseOfDate();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_consultar_tour, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The settings item is consumed without doing anything; other items go to the default
		// handling.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View view) {
		if(view.getId() == this.btnSelecionarConsultaTour.getId()){
		    // A fresh dialog is built per click; the picked day is carried between dialogs only by
		    // dateSelected.
		    final Dialog dialog = new Dialog(this);
		    dialog.setContentView(R.layout.activity_selecione_data);
		    dialog.setTitle("Selecione uma data:");
		    
		    CalendarView calendarView = (CalendarView) dialog.findViewById(R.id.calendarListaVisita);
		    calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
		        public void onSelectedDayChange(CalendarView calendar, int year, int month, int date) {
		        	// CalendarView months are zero-based: index 0 becomes 1 and is padded to "01",
		        	// and a day of 9 is padded to "09".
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
		        	ConsultarTourActivity.this.dateSelected = String.valueOf(year) + "-" + mes + "-" + dia;
		        }
		    });
		    
		    Button dialogButton = (Button) dialog.findViewById(R.id.btnListaVistaDataEscolhida);
		    dialogButton.setOnClickListener(new View.OnClickListener() {
		        @Override
		        public void onClick(View v) {
		        	// The label shows the requested day; if a tour comes back with a non-empty
		        	// date, that text replaces it.
		        	ConsultarTourActivity.this.tvDtTour.setText("Data Tour: " + ConsultarTourActivity.this.dateSelected);
		        	startParseOfDate();
		            dialog.dismiss();
		        }
		    });

		    dialog.show();
		}
	}	
	
	public void startParseOfDate(){
		
		// Only the date, quantity and invitation texts are hidden here; gift and campaign keep
		// their old state until the result arrives.
		this.progBarConsultaTour.setVisibility(View.VISIBLE);
		this.tvDtTour.setVisibility(View.INVISIBLE);
		this.tvQuantidadeTour.setVisibility(View.INVISIBLE);
		this.tvQtdConviteTour.setVisibility(View.INVISIBLE);
		
		SimpleTask task = new SimpleTask(this);
		Object[] params = new Object[]{this, "tour", this.dateSelected};
		task.execute(params);
	}

	@Override
	public void finishSimpleTask(ArrayList<?> lista) {
		// The progress bar is hidden first because both branches below need it gone.
		this.progBarConsultaTour.setVisibility(View.INVISIBLE);
		if(lista.size() > 0){
			// Only the first Tour in the list is shown; any further entries are ignored.
			Tour tour = (Tour) lista.get(0);
			
			// Quantity and date are written only when non-empty, so an empty value leaves the text
			// from the previous query or the label set on confirmation.
			if(tour.getQtdTour().length() > 0){
				this.tvQuantidadeTour.setText("Quantidade Tour: " + tour.getQtdTour());
			}
			if(tour.getDtTour().length() > 0){
				this.tvDtTour.setText("Data Tour: " + tour.getDtTour());	
			}
			// A null gift or campaign leaves that text untouched, while an empty one gets the
			// not-yet-informed wording.
			if(tour.getBrinde() != null){
				if(tour.getBrinde().length() > 0){
					this.tvConsultaTourBrinde.setText("Brinde: " + tour.getBrinde());
				}else{
					this.tvConsultaTourBrinde.setText("Brinde: Ainda não foi informado");
				}
			}
			if(tour.getCampanha() != null){
				if(tour.getCampanha().length() > 0){
					this.tvConsultaTourCampanha.setText("Campanha: " + tour.getCampanha());
				}else{
					this.tvConsultaTourCampanha.setText("Campanha: Ainda não foi informada");
				}
			}
			this.tvQtdConviteTour.setText("Quantidade Convite: " + tour.getQtdConvite());
			
			
			this.tvDtTour.setVisibility(View.VISIBLE);
			this.tvQuantidadeTour.setVisibility(View.VISIBLE);
			this.tvQtdConviteTour.setVisibility(View.VISIBLE);
			this.tvConsultaTourBrinde.setVisibility(View.VISIBLE);
			this.tvConsultaTourCampanha.setVisibility(View.VISIBLE);
		}else{
			// The quantity text doubles as the no-tour message, which is why it stays visible
			// while the others are hidden.
			this.tvQuantidadeTour.setText("Não foi informado nenhum Tour neste dia.");
			this.tvDtTour.setVisibility(View.INVISIBLE);
			this.tvQuantidadeTour.setVisibility(View.VISIBLE);
			this.tvConsultaTourBrinde.setVisibility(View.INVISIBLE);
			this.tvConsultaTourCampanha.setVisibility(View.INVISIBLE);
		}
		
			
	}
}
