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
import android.widget.SearchView;
import android.widget.TextView;

import br.com.almeto.adapters.ListaVisitaAdapter;
import br.com.almeto.entities.Visita;
import br.com.almeto.task.SimpleTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class ListaVisitaActivity extends Activity implements View.OnClickListener, SimpleTask.TaskCallback , SearchView.OnQueryTextListener{
Button btnSelecionarDataVisita;//Button para selecionar data da visita
ProgressBar progBarVisita;//ProgressBar para ser exibido após selecionar data da visita 
TextView tvDataSelecionada;//TextView para mostrar data selecionadad pelo calendário
String dateSelected="";//String que guarda data selecionada pelo calendário
Activity activity;//Declara Activity
TextView tvListaVisitaTotalVisita;//Total de visitas de uma data selecionada
ListView lvListaVisita;//Lista de clientes visitados
ArrayList<Visita> listaVisita;//ArrayList que guarda vistias de acordo com uma data selecionada
SearchView searchListaVisita;//Barra de pesquisar para lista de visita
ListaVisitaAdapter adapter; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lista_visita);
		
		activity = this;//Seta activity como Activity ListaVisita
		
		btnSelecionarDataVisita = (Button) findViewById(R.id.btnSelecionarData);//Texto botão
		progBarVisita = (ProgressBar)findViewById(R.id.progBarListaVisita);//ProgressBar inicializado
		tvDataSelecionada = (TextView)findViewById(R.id.tvDataSelecionadaVV);//TextView que exibe data selecionada
		btnSelecionarDataVisita.setOnClickListener(this);//Setando listener para Button
		tvListaVisitaTotalVisita = (TextView)findViewById(R.id.tvListaVisitaTotalVisita);//Seta TextView que exibe Total de Visitas
		lvListaVisita = (ListView)findViewById(R.id.lvListaVisita);//Setando ListView
		searchListaVisita = (SearchView)findViewById(R.id.searchListaVisita);//Seta caixa de pesquisar da ListView
		searchListaVisita.setOnQueryTextListener(this);//Setando listener para SearchView
		//Seta data atual como data selecionada
		Calendar cl = Calendar.getInstance();//Seleciona calendário do sistema -> DATA ATUAL
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//Formatador de data
		dateSelected = df.format(cl.getTime());//Formata data no padrão yyyy-MM-dd
		startParseOfDate(dateSelected);//Faz o parse de acordo com a data escolhida do servidor
		getActionBar().setDisplayHomeAsUpEnabled(true);
		ActionBar bar = getActionBar();
		ColorDrawable cor = new ColorDrawable(Color.parseColor("#568731"));
		cor.setAlpha(210);//Definir transluciencia da cor
		bar.setBackgroundDrawable(cor);
		
	}
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_lista_visita, menu);
		return true;
	}
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
	    // Respond to the action bar's Up/Home button
	    case android.R.id.home:
	        finish();
	        return true;
	    }
		return super.onOptionsItemSelected(item);
    }
	
    //Função para parsear lista de visitas de acordo com a data do calendário
	public void startParseOfDate(String date){
		//Inicia rotina de parse de acordo com data selecionada
		tvDataSelecionada.setVisibility(View.INVISIBLE);//Torna Invisible TextView que exibe data selecionada
		progBarVisita.setVisibility(View.VISIBLE);//Torna Visible ProgressBar para sobrecarregar em cima da ListView
		lvListaVisita.setVisibility(View.INVISIBLE);//Torna Invisible ListView enquanto carrega lista de visitas
		searchListaVisita.setVisibility(View.INVISIBLE);//Torna Invisible SearchView da Lista
		adapter = null;
		tvListaVisitaTotalVisita.setVisibility(View.INVISIBLE);//Torna Invisible total de visitas
		if(listaVisita!=null)//Caso a listaVisita possua alguma coisa
			listaVisita = null;//ArrayList vira null
		
		SimpleTask task = new SimpleTask(this);//Inicializando SimpleTask
		Object []params = {this,"listaVisita",dateSelected};//Criando vetor de parâmetros para serem passados para SimpleTask
		task.execute(params);//Inicializando tarefa assíncrona
	}
	@Override
	public void onClick(View v) {
		// Verifica se o elemento clicado foi o Button btnSelecionarDataVisita
		if(v.getId() == btnSelecionarDataVisita.getId()){
			//Configurando Dialog para Calendário que para selecionar data para lista de visitas
			final Dialog dialog = new Dialog(this);//Inicializando Dialog, você tem que passar o ID da activity ListaVisitaActivity, ai ser por meio do Dialog como se fosse uma activity
			dialog.setContentView(R.layout.activity_selecione_data);//Setando layout do dialog
			dialog.setTitle("Selecione uma data:");//Setando nome para dialog
			CalendarView calendarView =(CalendarView)dialog.findViewById(R.id.calendarListaVisita);//Inicializando calendário
			calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener(){//Settando listener para calendário
               @Override
               public void onSelectedDayChange(CalendarView view, int year, int month,
                             int dayOfMonth) {
               		month = month + 1;// Como no Java a contagem de meses começa por 0, somar 1 para ficar 1-12
               		String mes = String.valueOf(month);//Transformando mês para string
               		String dia = String.valueOf(dayOfMonth);//Transformando dia para string
               		if(dayOfMonth<10)//Caso dia seja menor que 10 (números 1 e 2 por exemplo), adicionar 0 a esquerda (01 e 02 por exemplo)
               			dia = "0" + dia;
               		if(month<10)//Caso mês seja menor que 10 (números 1 e 2 por exemplo), adicionar 0 a esquerda (01 e 02 por exemplo)
               			mes = "0" + mes;
               		//Formatando dateSelected no padrão yyyy-MM-dd
               		dateSelected = year + "-" + mes + "-" + dia;
               }
			});
			//Adicionando listener para o button clickável que vai ser representado pelo ID btnListaVistaDataEscolhida no arquivo activity_selecione_data.xml
			Button dialogButton = (Button) dialog.findViewById(R.id.btnListaVistaDataEscolhida);
			dialogButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//Definindo texto que informa qual é a data selecionada para lista de visitas
					tvDataSelecionada.setText("Data Selecionada: " + dateSelected);
					//Inicia parse de acordo com data selecionada
					startParseOfDate(dateSelected);
					dialog.dismiss();//Fecha janela
				}
			});
			dialog.show();//Exibe janela com calendário
		}
	}
	@Override
	public void finishSimpleTask(ArrayList<?> lista) {//Método que é chamado assim que é terminada a task assincrona
		//cast do ArrayList de vistas
		if(lista!=null){
			listaVisita = (ArrayList<Visita>)lista;//ArrayList é passado para parâmetro do método que a SimpleTask chamou via delegate 		
			if(lista.size() == 0){
				//Caso o tamanho da lista de visita não possua objetos
				tvListaVisitaTotalVisita.setVisibility(View.INVISIBLE);
				progBarVisita.setVisibility(View.INVISIBLE);
				searchListaVisita.setVisibility(View.INVISIBLE);
				tvDataSelecionada.setVisibility(View.VISIBLE);
				tvDataSelecionada.setText("Não houve visitas no dia: " + dateSelected);
			}
			else{
				//Irá retornar uma lista de visitas preenchida
				tvListaVisitaTotalVisita.setText("Total de Visitas: " + listaVisita.get(0).getTotal());//Seta total de visitas deste dia
				tvListaVisitaTotalVisita.setVisibility(View.VISIBLE);//Torna Visible total de visitas deste dia
				tvDataSelecionada.setVisibility(View.VISIBLE);//Torna Visible TextView que exibe data selecionada
				progBarVisita.setVisibility(View.VISIBLE);//Torna Visible ProgressBar
				lvListaVisita.setVisibility(View.VISIBLE);//Torna Visible ListView de lista de clientes visitados
				searchListaVisita.setVisibility(View.VISIBLE);//Torna Visible SearchView da ListView
				progBarVisita.setVisibility(View.INVISIBLE);
				if(adapter!=null)//Caso o adapter já possua sido criado
					adapter.notifyDataSetChanged();//Notifica o adapter sobre a mudança nos dados
				else{//Caso o adapter ainda não tenha sido criado

					adapter = new ListaVisitaAdapter(this,listaVisita);//Criando adapter para a ListView
					lvListaVisita.setAdapter(adapter);//Seta para a LisView tudo que veio vindo e apresentado no adapter
				}
			}
		}
		else{
			//Torna Invisible ProgressBar e SearchView enquanto não tiverem visitas na data selecionada
			progBarVisita.setVisibility(View.INVISIBLE);
			searchListaVisita.setVisibility(View.INVISIBLE);
			tvDataSelecionada.setVisibility(View.VISIBLE);
			tvDataSelecionada.setText("Não houve visitas no dia: "+dateSelected);
		}
	}


	@Override
	public boolean onQueryTextSubmit(String query) {
		if(adapter!=null)//Caso adapter já possua sido criado
			adapter.getFilter().filter(query);//Retorna ListView com itens inseridos na caixa de pesquisa de acordo o da String
		return false;
	}


	@Override
	public boolean onQueryTextChange(String newText) {
		if(adapter!=null){//Caso adapter já possua sido criado
			adapter.getFilter().filter(newText);//Retorna ListView com itens inseridos na caixa de pesquisa de acordo o da String
		}
		return false;
	}
	
}
