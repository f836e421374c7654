package br.com.almeto.EVS;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SearchView;

import br.com.almeto.adapters.MeuSaborAdapter;
import br.com.almeto.entities.MeuSabor;
import br.com.almeto.task.SimpleTask;
import br.com.almeto.utils.Alerta;
import br.com.almeto.utils.Storage;

import java.util.ArrayList;

// Sabores do parceiro (recarrega ao voltar). Com "souLcto" = true escolhe um sabor para o lançamento e volta;
// senão o toque abre a composição do sabor e o botão cria um novo sabor
public class MeusSaboresActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener,
		SearchView.OnQueryTextListener, SimpleTask.TaskCallback {

	ListView lvMeusSabores;
	SearchView searchViewMeusSabores;
	ProgressBar progressBarMeuSabores;
	Button btnAddSabor;
	MeuSaborAdapter adapter;
	boolean souLcto;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_meus_sabores);

		ActionBar bar = getActionBar();
		ColorDrawable cor = new ColorDrawable(Color.parseColor("#568731"));
		cor.setAlpha(210);
		bar.setBackgroundDrawable(cor);
		getActionBar().setDisplayHomeAsUpEnabled(true);

		souLcto = getIntent().getBooleanExtra("souLcto", false);

		lvMeusSabores = (ListView) findViewById(R.id.lvMeusSabores);
		lvMeusSabores.setOnItemClickListener(this);
		searchViewMeusSabores = (SearchView) findViewById(R.id.searchViewMeusSabores);
		searchViewMeusSabores.setOnQueryTextListener(this);
		progressBarMeuSabores = (ProgressBar) findViewById(R.id.progressBarMeuSabores);
		btnAddSabor = (Button) findViewById(R.id.btnAddSabor);
		btnAddSabor.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		progressBarMeuSabores.setVisibility(View.VISIBLE);
		lvMeusSabores.setVisibility(View.INVISIBLE);
		SimpleTask task = new SimpleTask(this);
		task.execute(this, "listaMeusSabores");
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == btnAddSabor.getId()) {
			startActivity(new Intent(this, AdicionaSaborActivity.class));
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Storage.getInstance().setMeuSaborSelecionado(adapter.getItem(position));
		if (souLcto) {
			finish();
		} else {
			startActivity(new Intent(this, ComposicaoSaborActivity.class));
		}
	}

	@Override
	public void finishSimpleTask(ArrayList<?> lista) {
		progressBarMeuSabores.setVisibility(View.INVISIBLE);
		adapter = new MeuSaborAdapter(this, (ArrayList<MeuSabor>) lista);
		lvMeusSabores.setAdapter(adapter);
		adapter.getFilter().filter(searchViewMeusSabores.getQuery());
		lvMeusSabores.setVisibility(View.VISIBLE);
		if (lista.size() == 0) {
			Alerta.getInstance().disparaToast(this, "Não há sabores cadastrados.");
		}
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		if (adapter != null)
			adapter.getFilter().filter(newText);
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		if (adapter != null)
			adapter.getFilter().filter(query);
		return false;
	}
}
