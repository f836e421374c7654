/*
 * Builds a shopping cart for a client and hands it to the checkout screen. A client is chosen
 * first, then products are added one at a time from the product list screen, which leaves its pick
 * in the Storage singleton. listaProdutos holds the cart, ListaCarrinhoAdapter displays it and
 * calculaCarrinho sums each product's selected price into the total label. Tapping an item offers
 * a new discount tier or removal, each followed by a redraw and a new total. Continue copies the
 * list and total into Storage for FinalizaVendaActivity, and a success result from there closes
 * this screen.
 */
package br.com.almeto.EVS;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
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
import android.widget.TextView;

import br.com.almeto.adapters.ListaCarrinhoAdapter;
import br.com.almeto.entities.Cliente;
import br.com.almeto.entities.Produto;
import br.com.almeto.utils.Alerta;
import br.com.almeto.utils.Storage;

import java.util.ArrayList;

public class VendaProdutoFechadoActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

	Button btnAcessoRapidoEscolherCliente, btnAcessoRapidoAddProduto, btnAcessoRapidoContinuar;
	TextView tvAcessoRapidoNomeCliente, tvAcessoRapidoInfoTotal, 
			 tvAcessoRapidoValorTotal;
	
	ListView lvAcessoRapidoListaProdutos;
	
	/**
	 * The cart; the adapter is built over this list, so every add, removal or price change must be
	 * followed by notifyDataSetChanged and calculaCarrinho to keep the view and total in step.
	 */
	ArrayList<Produto> listaProdutos = new ArrayList<Produto>();
	
	ListaCarrinhoAdapter adapter;
	
	/**
	 * ABRE_TELA_LISTA_PRODUTO is used both for the product list and for the checkout screen, so
	 * the result codes FECHA_TELA_LISTA_PRODUTOS and VENDA_REALIZADA_COM_SUCESSO are what tell the
	 * two returns apart.
	 */
	final Integer ABRE_TELA_AUTO_FILL 				  = 780;
	final Integer FECHA_TELA_LISTA_PRODUTOS           = 731;
	final Integer ABRE_TELA_LISTA_PRODUTO    		  = 900;
	final Integer ABRE_TELA_FECHA_VENDA				  = 210;
	final Integer VENDA_REALIZADA_COM_SUCESSO  	      = 211;
	
	String clientId = "";
	
	/**
	 * Same object as this, set in onCreate, for use inside the click handler.
	 */
	Activity activity;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_venda_produto_fechado);
		
		activity = this;
		
		ActionBar bar = getActionBar();
		ColorDrawable cor = new ColorDrawable(Color.parseColor("#568731"));
		cor.setAlpha(210);
		bar.setBackgroundDrawable(cor);
		
		getActionBar().setDisplayHomeAsUpEnabled(true);
		
		btnAcessoRapidoEscolherCliente = (Button) findViewById(R.id.btnAcessoRapidoEscolherCliente);
		btnAcessoRapidoContinuar = (Button) findViewById(R.id.btnVendaProdutoFechadoContinuar);
		btnAcessoRapidoAddProduto = (Button) findViewById(R.id.btnVendaProdutoFechadoAdicionaProduto);
		
		btnAcessoRapidoEscolherCliente.setOnClickListener(this);
		btnAcessoRapidoContinuar.setOnClickListener(this);
		btnAcessoRapidoAddProduto.setOnClickListener(this);
		
		tvAcessoRapidoNomeCliente = (TextView) findViewById(R.id.tvVendaProdutoAvulsoNomeCliente);
		
		tvAcessoRapidoInfoTotal = (TextView) findViewById(R.id.tvAcessoRapidoInfoTotal);
		tvAcessoRapidoValorTotal = (TextView) findViewById(R.id.tvAcessoRapidoValorTotal);
		
		lvAcessoRapidoListaProdutos = (ListView) findViewById(R.id.lvAcessoRapidoListaProdutos);
		
		lvAcessoRapidoListaProdutos.setOnItemClickListener(this);
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_acesso_rapido, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    boolean retorno = false;
	    switch (item.getItemId()) {
	        case android.R.id.home:
	            // app icon in action bar clicked; close this screen
	            finish();
	            retorno = true;
	            break;
	        default:
	            retorno = super.onOptionsItemSelected(item);
	        	break;
	    }
		return retorno;
	}
	
	// listener de todos os botoes dessa tela
	@Override
	public void onClick(View v) {
		if (v.getId() == btnAcessoRapidoEscolherCliente.getId()) {
			
			Intent intent = new Intent(activity, FillAvulsoActivity.class);
			activity.startActivityForResult(intent, ABRE_TELA_AUTO_FILL); 
			
		}else if(v.getId() == btnAcessoRapidoContinuar.getId()){
			
			// Storage será usado nas proximas telas, vamos guardar nossa lista lá para ser acessada mais a frente
			Storage.getInstance().setListaPedido(listaProdutos);
			// calculaCarrinho also refreshes the label; Storage gets the raw double as text, so
			// 14.75 is stored as "14.75" rather than the formatted label.
			Storage.getInstance().setTotalVendaFechado(String.valueOf(calculaCarrinho()));
			
			Intent intent = new Intent(this, FinalizaVendaActivity.class);
			// Reuses ABRE_TELA_LISTA_PRODUTO; onActivityResult tells this screen apart from the
			// product list only by the result code.
			startActivityForResult(intent, ABRE_TELA_LISTA_PRODUTO);
			
		}else if (v.getId() == btnAcessoRapidoAddProduto.getId()) {
			
			Intent intent = new Intent(activity, ListaProdutosActivity.class);
			intent.putExtra("adicinaSabor", false);
			activity.startActivityForResult(intent, ABRE_TELA_LISTA_PRODUTO); 
			
		}
	}
	
	// Metodo que escuta o resultado da telas que chamamos aqui dentro
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Escutando tela de auto complete
		if (requestCode == ABRE_TELA_AUTO_FILL) {
			Cliente c = Storage.getInstance().getClienteSelecionadoAutoFill();
			if (c != null) {
				// Salva o id do cliente para uso futuro e configura tela
				clientId = c.getId();
				tvAcessoRapidoNomeCliente.setText("CLIENTE: "+c.getName());
				tvAcessoRapidoNomeCliente.setVisibility(View.VISIBLE);
				btnAcessoRapidoEscolherCliente.setVisibility(View.GONE);
				btnAcessoRapidoAddProduto.setVisibility(View.VISIBLE);
			}
		}// Vamos escutar o resultado da tela de finalizar venda
		else if(requestCode == ABRE_TELA_LISTA_PRODUTO && resultCode == VENDA_REALIZADA_COM_SUCESSO){ // Tela de finalizar venda
			
			Alerta.getInstance().disparaToast(this, "Venda Realizada com sucesso!");
			finish(); // venda concluída, podemos voltar a tela principal
		
		}// Vamos escutar o resultado da tela de adicionar produtos
		else if(requestCode == ABRE_TELA_LISTA_PRODUTO && resultCode == FECHA_TELA_LISTA_PRODUTOS){// Adicionando um produto ao carrinho de compras
			
			// Only a non-null pick is added, and each add appends, so choosing the same product
			// again gives another cart line.
			Produto produto = Storage.getInstance().getProdutoSelecionado();
			if (produto != null) {
				listaProdutos.add(produto);
				
				lvAcessoRapidoListaProdutos.setVisibility(View.VISIBLE);
				
				btnAcessoRapidoContinuar.setVisibility(View.VISIBLE);
				
				// The adapter is created and bound on the first add; later adds only notify it.
				if (adapter == null) {
					adapter = new ListaCarrinhoAdapter(this, listaProdutos);
					lvAcessoRapidoListaProdutos.setAdapter(adapter);
				}else{
					adapter.notifyDataSetChanged();
				}
				
				tvAcessoRapidoValorTotal.setVisibility(View.VISIBLE);
				tvAcessoRapidoInfoTotal.setVisibility(View.VISIBLE);
				
				// The hint is shown once, when the cart goes from empty to one item.
				if (listaProdutos.size() == 1) {
					Alerta.getInstance().disparaToast(this, "Toque no produto para editar ou excluir o mesmo.");
				}
				
				// The return value is ignored here; the call is made for its label update.
				calculaCarrinho();
			}
		}
	}
	
	/**
	 * Sums over the whole list each time rather than tracking changes, so it stays right after
	 * removals and edits; String.format uses the device's default locale, so 14.75 may show as
	 * R$14,75.
	 */
	public double calculaCarrinho(){
		double total = 0;
		// Percorre todos os produtos e soma o total
		for (int i = 0; i < listaProdutos.size(); i++) {
			// Each selected price is held as text and must parse as a double or
			// NumberFormatException is thrown; for example "10.50" and "4.25" sum to 14.75.
			total = total + Double.parseDouble(listaProdutos.get(i).getVlPerSelecionado());
		}
		// E coloca o total na tela!!
		tvAcessoRapidoValorTotal.setText("R$"+String.format("%.2f", total));
		// retorna o total para uso futuro
		return total;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		// The position is copied into a final local so the dialog listeners can still use it after
		// this method returns.
		final int indexSelecionado = i;
		AlertDialog.Builder alerta = new AlertDialog.Builder(this);
		alerta.setTitle("Olá");
		alerta.setMessage("O que deseja fazer com este produto?");
		// Botão Negativo da Dialog
		alerta.setNegativeButton("Editar valor", new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int id){
		    	editarProduto(indexSelecionado);
		    	
		    	dialog.dismiss();
		    }
		});
		// Botão Positivo da Dialog
		alerta.setPositiveButton("Excluir Produto", new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int id){
				excluirProduto(indexSelecionado);
		    	dialog.dismiss();
		    }
		});
		
		alerta.show();
	}
	
	public void excluirProduto(final int indexSelecionado){
		AlertDialog.Builder alerta = new AlertDialog.Builder(this);
		alerta.setTitle("Atenção");
		alerta.setMessage("Deseja mesmo excluir este produto da lista?");
		// Botão Positivo da Dialog
		alerta.setPositiveButton("Sim", new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int id){
		    	// Removes by the position captured when the item was tapped; adapter is non-null
		    	// here because an item can only be tapped after the first add created it.
		    	listaProdutos.remove(indexSelecionado);
		    	// An empty cart hides Continue, while the list and the total, now zero, stay
		    	// visible.
		    	if (listaProdutos.size() == 0) {
		    		btnAcessoRapidoContinuar.setVisibility(View.GONE);
		    	}
		    	adapter.notifyDataSetChanged();
		    	calculaCarrinho();
		    	dialog.dismiss();
		    }
		});
		// Botão Negativo da Dialog
		alerta.setNegativeButton("Não", new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int id){
		    	dialog.dismiss();
		    }
		});
		
		alerta.show();
	}
	
	public void editarProduto(final int indexSelecionado) {
		// The Produto in the list is changed in place, so the adapter and calculaCarrinho see the
		// new price without the list entry being replaced.
		final Produto produto = listaProdutos.get(indexSelecionado);
		CharSequence[] items = new CharSequence[5];
		items[0] = "25% - Valor: "+produto.getVlPer25();
		items[1] = "35% - Valor: R$"+produto.getVlPer35();
		items[2] = "42% - Valor: R$"+produto.getVlPer42();
		items[3] = "50% - Valor: R$"+produto.getVlPer50();
		items[4] = "Sem Desconto: R$"+produto.getVlVda();
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Selecione a porcentagem e o valor:");
		// Positions 0 to 4 map to the 25, 35, 42 and 50 percent prices and then the undiscounted
		// price; each choice copies that price into vlPerSelecionado, which calculaCarrinho sums.
		builder.setItems(items, new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int which) {
	            // The 'which' argument contains the index position
	            // of the selected item
	        	switch (which) {
	        	case 0: // 25%
	        		produto.setVlPerSelecionado(produto.getVlPer25());
	        		alterarProduto();
					break;
	        	case 1: // 35%
	        		produto.setVlPerSelecionado(produto.getVlPer35());
	        		alterarProduto();
					break;
	        	case 2: // 42%
	        		produto.setVlPerSelecionado(produto.getVlPer42());
	        		alterarProduto();
					break;
	        	case 3: // 50%
	        		produto.setVlPerSelecionado(produto.getVlPer50());
	        		alterarProduto();
					break;
	        	case 4: // Sem Desconto
	        		produto.setVlPerSelecionado(produto.getVlVda());
	        		alterarProduto();
					break;

				default:
					break;
				}
	           
	        }
	    });
		
		builder.create().show();
	}
	
	/**
	 * Redraws the cart and recomputes the total after a price change; adapter is non-null because
	 * editing always starts from a tapped item.
	 */
	public void alterarProduto(){
		adapter.notifyDataSetChanged();
    	calculaCarrinho();
	}
	
}
