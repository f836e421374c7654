/*
 * Creates a new flavour together with its ingredients. Each tap on the add-product button opens
 * PickIngrediente. A returned product is read from the shared Storage singleton and appended to
 * listaProdutos, which the list adapter shows. Finishing needs a flavour name, which goes in the
 * URL, while the ingredient ids and gram amounts go to GenericTask as two parallel JSON-style
 * arrays. The server reply reaches finishGenericTask, which closes the screen when the reply is a
 * numeric id.
 */
package br.com.almeto.EVS;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import br.com.almeto.adapters.ComposicaoSaborAdapter;
import br.com.almeto.entities.Produto;
import br.com.almeto.task.GenericTask;
import br.com.almeto.utils.Alerta;
import br.com.almeto.utils.Storage;
import br.com.almeto.utils.UserDefaults;

import java.util.ArrayList;

public class AdicionaSaborActivity extends Activity implements View.OnClickListener, GenericTask.TaskCallback {

	Button btnAddSaborAdicionarProduto,
		   btnAddSaborFinalizar;
	
	TextView tvTitleAdiconaMeuSabores;
	
	ListView lvAdicionaProdutoAoSabor;
	
	/**
	 * A product is added only when the picker opened with ABRE_TELA_LISTA_PRODUTO returns this
	 * result code, so any other result, such as pressing back, adds nothing.
	 */
	final Integer FECHA_TELA_LISTA_PRODUTOS = 731;
	final Integer ABRE_TELA_LISTA_PRODUTO = 900;
	
	EditText txtAdicionaSaborNomeDoSabor;
	
	/**
	 * Keeps products in the order they were added; both arrays sent to the server follow this
	 * order, so index i of the ids matches index i of the grams.
	 */
	ArrayList<Produto> listaProdutos = new ArrayList<Produto>();
	ComposicaoSaborAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_adiciona_sabor);
		
		btnAddSaborFinalizar 	= (Button) findViewById(R.id.btnAddSaborFinalizar);
		btnAddSaborFinalizar.setOnClickListener(this);
		
		btnAddSaborAdicionarProduto = (Button) findViewById(R.id.btnAddSaborAdicionarProduto);
		btnAddSaborAdicionarProduto.setOnClickListener(this);
		
		lvAdicionaProdutoAoSabor 	= (ListView) findViewById(R.id.lvAdicionaProdutoAoSabor);
		
		tvTitleAdiconaMeuSabores 	= (TextView) findViewById(R.id.tvTitleAdiconaMeuSabores);
		
		txtAdicionaSaborNomeDoSabor = (EditText) findViewById(R.id.txtAdicionaSaborNomeDoSabor);
		
		//ACTION BAR
		ActionBar bar = getActionBar();
		ColorDrawable cor = new ColorDrawable(Color.parseColor("#568731"));
		cor.setAlpha(210);
		bar.setBackgroundDrawable(cor);
		this.getActionBar().setDisplayHomeAsUpEnabled(true);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_adiciona_sabor, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    boolean r = true;
	    switch (item.getItemId()) {
	    case android.R.id.home:
		    finish();
	        break;
	    default:
	        r = super.onOptionsItemSelected(item);
	    }
	    return r;
	}

	@Override
	public void onClick(View v) {
		
		if(v.getId() == btnAddSaborFinalizar.getId()) {
			
			String nomeSabor = txtAdicionaSaborNomeDoSabor.getEditableText().toString();
			
			if(nomeSabor.length() != 0) {
				Alerta.getInstance().showRingDialog(AdicionaSaborActivity.this, "Por favor aguarde", "Estamos cadastrando o novo sabor.");
				
				
				String url = "http://www.servidor.example/mobile.php?action=cardapio&exe=addSabor&value=id=>,nmSabor=>" + Uri.encode(nomeSabor) 
								+ ",tbPartner_id=>" + UserDefaults.getInstance().getPartnerId(AdicionaSaborActivity.this) + ",stCardapio=>A";
				
				
				// Example: products with ids 3 and 8 and grams 100 and 50 give "[3,8]" and
				// "[100,50]"; no comma is added after the last item.
				String arrayIdsJson = "[";
				String arrayGramasJson = "[";
				
				for(int i = 0; i < listaProdutos.size(); i++) {
					
					Produto produto = listaProdutos.get(i);
					
					arrayIdsJson = arrayIdsJson + produto.getId();
					
					arrayGramasJson = arrayGramasJson + produto.getGramas();
					
					if(i != listaProdutos.size()-1) {
						arrayIdsJson = arrayIdsJson + ",";
						arrayGramasJson = arrayGramasJson + ",";
					}
					
				}
				
				// fecha os arrays também quando a lista está vazia
				arrayIdsJson = arrayIdsJson + "]";
				arrayGramasJson = arrayGramasJson + "]";
				
				GenericTask task = new GenericTask(AdicionaSaborActivity.this);
				
				// Keys and values are parallel arrays: keys[i] names values[i], and GenericTask
				// receives both with the URL in params.
				String[] keys   = { "array_id_produtos", "qtd_gramas" };
		        String[] values = { arrayIdsJson,  arrayGramasJson};
				
		        Object[] params = { url, keys, values };
		        
		        task.execute(params);
			} else {
				Alerta.getInstance().dispararAlerta("Por favor infome o nome do sabor.", AdicionaSaborActivity.this);
			}
			
			
		} else if(v.getId() == btnAddSaborAdicionarProduto.getId()) {
			
			Intent intent = new Intent(AdicionaSaborActivity.this, PickIngrediente.class);

			startActivityForResult(intent, ABRE_TELA_LISTA_PRODUTO);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == ABRE_TELA_LISTA_PRODUTO && resultCode == FECHA_TELA_LISTA_PRODUTOS) {
			
			Produto mProduto = Storage.getInstance().getProdutoSelecionado();
			
			if (mProduto != null) {
				
				listaProdutos.add(mProduto);
				
				// The adapter is made with the first product and afterwards only notified, since
				// it reads the same listaProdutos list that was just appended to.
				if (adapter == null) {
					
					adapter = new ComposicaoSaborAdapter(AdicionaSaborActivity.this, listaProdutos);

					lvAdicionaProdutoAoSabor.setAdapter(adapter);

				} else {
					adapter.notifyDataSetChanged();
				}
				
				lvAdicionaProdutoAoSabor.setVisibility(View.VISIBLE);
				btnAddSaborAdicionarProduto.setVisibility(View.VISIBLE);
				btnAddSaborFinalizar.setVisibility(View.VISIBLE);
			}
		}
	}
	
	@Override
	public void finishGenericTask(String resposta) {
		
		Alerta.getInstance().dismissRingDialog(AdicionaSaborActivity.this);
		
		// o servidor responde o id do novo sabor; outra resposta é a mensagem de erro
		if (resposta != null && resposta.matches("\\d+")) {
			Alerta.getInstance().disparaToast(AdicionaSaborActivity.this, "Sabor cadastrado com sucesso");
			
			finish();
		} else {
			// A null or empty reply gets a generic message; any other text that is not a number is
			// shown as the server's error.
			Alerta.getInstance().dispararAlerta(resposta == null || resposta.length() == 0 ? "Não foi possível cadastrar o sabor." : resposta, AdicionaSaborActivity.this);
		}
	}

}
