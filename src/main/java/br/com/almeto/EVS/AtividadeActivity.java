package br.com.almeto.EVS;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.almeto.adapters.AtividadeAdapter;
import br.com.almeto.entities.Atividade;
import br.com.almeto.task.SimpleTask;
import br.com.almeto.utils.Storage;

import java.util.ArrayList;

// Lista as atividades do parceiro (recarrega ao voltar); cria uma nova ou abre uma para editar/excluir
public class AtividadeActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener, SimpleTask.TaskCallback {

	ListView lvAtividades;
	ProgressBar progBarAtividades;
	TextView tvInfoAtividades;
	Button btnCriarAtividade;
	ArrayList<Atividade> lista;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_atividade);

		ActionBar bar = getActionBar();
		ColorDrawable cor = new ColorDrawable(Color.parseColor("#568731"));
		cor.setAlpha(210);
		bar.setBackgroundDrawable(cor);
		getActionBar().setDisplayHomeAsUpEnabled(true);

		lvAtividades = (ListView) findViewById(R.id.lvAtividades);
		lvAtividades.setOnItemClickListener(this);
		progBarAtividades = (ProgressBar) findViewById(R.id.progBarAtividades);
		tvInfoAtividades = (TextView) findViewById(R.id.tvInfoAtividades);
		btnCriarAtividade = (Button) findViewById(R.id.btnCriarAtividade);
		btnCriarAtividade.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		progBarAtividades.setVisibility(View.VISIBLE);
		SimpleTask task = new SimpleTask(this);
		task.execute(this, "atividades");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_atividade, menu);
		return true;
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
		if (v.getId() == btnCriarAtividade.getId()) {
			startActivity(new Intent(this, CriarAtividadeActivity.class));
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Storage.getInstance().setAtividadeSelecionada(lista.get(position));
		startActivity(new Intent(this, EditaAtividadeActivity.class));
	}

	@Override
	public void finishSimpleTask(ArrayList<?> lista) {
		this.lista = (ArrayList<Atividade>) lista;
		progBarAtividades.setVisibility(View.INVISIBLE);
		lvAtividades.setAdapter(new AtividadeAdapter(this, this.lista));
		tvInfoAtividades.setVisibility(this.lista.size() == 0 ? View.VISIBLE : View.INVISIBLE);
	}
}
