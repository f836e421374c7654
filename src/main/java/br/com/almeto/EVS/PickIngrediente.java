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
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.almeto.adapters.ListaProdutoAdapter;
import br.com.almeto.entities.Produto;
import br.com.almeto.task.SimpleTask;
import br.com.almeto.utils.Storage;

import java.util.ArrayList;

// Escolhe um ingrediente (produto de shake) do novo sabor: o toque abre as informações do ingrediente
// e, com as gramas informadas, devolve o produto ao AdicionaSabor
public class PickIngrediente extends Activity implements AdapterView.OnItemClickListener, SimpleTask.TaskCallback {

	final int ABRE_TELA_INFO_INGREDIENTE = 56;
	final int ACABEI_INFO_INGREDIENTE_ESCOLHENDO = 57;
	final int FECHA_TELA_LISTA_PRODUTOS = 731;

	ListView listViewIngredientes;
	ProgressBar progBarPickeIngrediente;
	TextView tvQtdGramas;
	ListaProdutoAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pick_ingrediente);

		ActionBar bar = getActionBar();
		ColorDrawable cor = new ColorDrawable(Color.parseColor("#568731"));
		cor.setAlpha(210);
		bar.setBackgroundDrawable(cor);
		getActionBar().setDisplayHomeAsUpEnabled(true);

		listViewIngredientes = (ListView) findViewById(R.id.listViewIngredientes);
		listViewIngredientes.setOnItemClickListener(this);
		progBarPickeIngrediente = (ProgressBar) findViewById(R.id.progBarPickeIngrediente);
		tvQtdGramas = (TextView) findViewById(R.id.tvQtdGramas);

		SimpleTask task = new SimpleTask(this);
		task.execute(this, "listaProdutosShakes");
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
	public void finishSimpleTask(ArrayList<?> lista) {
		progBarPickeIngrediente.setVisibility(View.INVISIBLE);
		adapter = new ListaProdutoAdapter(this, (ArrayList<Produto>) lista);
		listViewIngredientes.setAdapter(adapter);
		if (lista.size() == 0) {
			tvQtdGramas.setText("Não há ingredientes disponíveis.");
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Storage.getInstance().setProdutoSelecionado(adapter.getItem(position));
		startActivityForResult(new Intent(this, InformacoesIngredienteActivity.class), ABRE_TELA_INFO_INGREDIENTE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == ABRE_TELA_INFO_INGREDIENTE && resultCode == ACABEI_INFO_INGREDIENTE_ESCOLHENDO) {
			Produto produto = Storage.getInstance().getProdutoSelecionado();
			produto.setGramas(Storage.getInstance().getInfoIngrediente().getQtdGramas());
			setResult(FECHA_TELA_LISTA_PRODUTOS);
			finish();
		}
	}
}
