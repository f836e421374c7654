/*
 * Runs one named web-service query on a background thread and returns its list to a callback on
 * the UI thread. execute takes the calling Activity, a key string and, for some keys, a third
 * String argument; the key picks which WebServiceHandler method runs, most of them with the
 * partner id or the getUf value read from UserDefaults. doInBackground returns null and stores the
 * result in the lista field, which onPostExecute passes to the callback. A failure caught in a
 * branch is only logged, leaving lista unassigned so the callback gets null; an unmatched key does
 * the same.
 */
package br.com.almeto.task;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import br.com.almeto.WebService.WebServiceHandler;
import br.com.almeto.utils.UserDefaults;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

public class SimpleTask extends AsyncTask<Object, Void, ArrayList<?>>{
	private TaskCallback mCallback;
	
    public interface TaskCallback {
        public void finishSimpleTask(ArrayList<?> resultado);
    }

    public SimpleTask(TaskCallback callback) { 
        mCallback = callback;
    }
    
    /**
     * Written only by doInBackground and read by onPostExecute, which runs after it; this field,
     * not the return value, carries the result.
     */
    ArrayList<?> lista;

    @Override
    protected ArrayList<?> doInBackground(Object... params) {
		WebServiceHandler handler = new WebServiceHandler();
    	// params[0] must be an Activity, or the cast throws; every branch passes it on to the
    	// handler.
    	Activity act = (Activity) params[0];
    	
    	// A null key throws on equals before any branch is chosen; matching is exact and
    	// case-sensitive.
    	String classe = (String)params[1];
    	
    	if (classe.equals("cartela"))
    	{
    		try {
				// Double quotes are stripped from the partner id first, e.g. the text "42"
				// including its quote marks becomes 42; a null id makes replace throw the
				// NullPointerException caught below.
				lista = handler.obterListaDeCartelas(act, UserDefaults.getInstance().getPartnerId(act).replace("\"", ""));
			} catch (InterruptedException e) {
				 
				Log.e("myapp", e.toString());
			} catch (ExecutionException e) {
				 
				Log.e("myapp", e.toString());
			}catch (NullPointerException e) {
   				 
   				Log.e("myapp", e.toString());
   			}
    	}
    	else if (classe.equals("clienteSemFoto"))
    	{
    		try {
				lista = handler.obterListaDeClientesDoParceiroSemFotos(act, UserDefaults.getInstance().getPartnerId(act).replace("\"", ""));
			} catch (Exception e) {
				 
				Log.e("myapp", e.toString());
			}
    	}
    	else if (classe.equals("cliente"))
    	{
    		// This key needs a third String argument, passed to the client lookup; it is read
    		// outside the try, so it must be present.
    		String nomeCliente = (String) params[2];
    		try {
				lista = handler.obterListaDeClientesDoParceiro(act, UserDefaults.getInstance().getPartnerId(act).replace("\"", ""), nomeCliente);
			} catch (InterruptedException e) {
				 
				Log.e("myapp", e.toString());
			} catch (ExecutionException e) {
				 
				Log.e("myapp", e.toString());
			}catch (NullPointerException e) {
   				 
   				Log.e("myapp", e.toString());
   			}
    	}
    	else if (classe.equals("cartelaCliente"))
    	{
    		try {
				lista = handler.obterListaLancamentosCartela(act, UserDefaults.getInstance().getPartnerId(act).replace("\"", ""));
			} catch (Exception e) {
				 
				Log.e("myapp", e.toString());
			}
    	}
    	else if (classe.equals("historicoCaixa"))
    	{
    		try {
				lista = handler.obterHistoricoCaixa(act, UserDefaults.getInstance().getPartnerId(act).replace("\"", ""));
			} catch (Exception e) {
				 
				Log.e("myapp", e.toString());
			}
    	}
    	
    	else if (classe.equals("medidas"))
    	{
    		try {
    			// Here the third argument is read inside the try, so a missing or non-String value
    			// is logged instead of thrown.
    			String idCliente = (String) params[2];
				lista = handler.obterListaDeMedidas(act, UserDefaults.getInstance().getPartnerId(act).replace("\"", ""), idCliente);
			} catch (Exception e) {
				 
				Log.e("myapp", e.toString());
			}
    	} 
    	
    	else if (classe.equals("formaPagamento"))
    	{
    		try {
				lista = handler.obterFormasPagamento(act, UserDefaults.getInstance().getPartnerId(act).replace("\"", ""));
			} catch (Exception e) {
				Log.e("myapp", e.toString());
			}
    	}
    	
    	else if (classe.equals("verificaCaixaAberto"))
    	{
    	
			// The status string is wrapped in a one-element list for the callback; the local list
			// shadows the field, hence this.lista. There is no try here, so a handler exception
			// propagates out of doInBackground.
			ArrayList<String> lista = new ArrayList<String>();
			
			String status = handler.verificaSeCaixaFoiAberto(act, UserDefaults.getInstance().getPartnerId(act).replace("\"", ""));
			lista.add(status);
			this.lista = lista;
    		
    	}
    	
    	else if (classe.equals("corrida"))
    	{
    		try {
				// Only InterruptedException and ExecutionException are caught in this branch; any
				// other exception propagates.
				lista = handler.obterListaCorridaEstrelas(act, UserDefaults.getInstance().getPartnerId(act).replace("\"", ""));
			} catch (InterruptedException e) {
				 
				Log.e("myapp", e.toString());
			} catch (ExecutionException e) {
				 
				Log.e("myapp", e.toString());
			}
    	}
    	
    	else if (classe.equals("saldoDisponivel"))
    	{
    		try {
    			// Same single-element wrapping as verificaCaixaAberto, but inside a try, so a
    			// failure leaves lista null.
    			String status = handler.verificaSaldoDisponivel(act, UserDefaults.getInstance().getPartnerId(act).replace("\"", ""));
				ArrayList<String> lista = new ArrayList<String>();
				lista.add(status);
				this.lista = lista;
    		} catch (Exception e) {
    			Log.e("myapp", e.toString());
    		}
    	}
    	
    	else if (classe.equals("listaVisita"))
    	{
    		try {
    			String dtVisita = (String)params[2];
    			lista = handler.obterListaVisita(act, UserDefaults.getInstance().getPartnerId(act).replace("\"",""), dtVisita);
    			
    		}catch (Exception e) {
    			Log.e("myapp", e.toString());
    		}
    		
    	}
    	
    	else if (classe.equals("listaProdutos"))
    	{
    		try {
    			String nomeProduto = (String)params[2];
				// Product lookups take the getUf value in place of the partner id.
				lista = handler.obterListaProdutos(act, UserDefaults.getInstance().getUf(act), nomeProduto);
			} catch (Exception e) {
				Log.e("myapp", e.toString());
			}
    		
    	}
    	
    	else if (classe.equals("listaMeusSabores"))
    	{
    		try {
				// From here the partner id is passed as read, without stripping quotes; the same
				// holds for listaComposicaoSabor, formaPagamentoAtivo, despesa, listaNegativos and
				// obterVlTransferencia.
				lista = handler.obterListaMeusSabores(act, UserDefaults.getInstance().getPartnerId(act));

			} catch (Exception e) {
				Log.e("myapp", e.toString());
			}
    	}
    	
    	else if (classe.equals("listaComposicaoSabor"))
    	{
    		try {
    			String idSabor = (String)params[2];
    			lista = handler.obterListaComposicaoSabor(act, UserDefaults.getInstance().getPartnerId(act), idSabor);
				
			} catch (Exception e) {
				Log.e("myapp", e.toString());
			}
    	}
    	
    	else if (classe.equals("formaPagamentoAtivo"))
    	{
    		try {
				lista = handler.obterFormasPagamentoAtivo(act, UserDefaults.getInstance().getPartnerId(act));
				
			} catch (Exception e) {
				Log.e("myapp", e.toString());
			}
    	}
    	
    	else if (classe.equals("listaProdutosShakes"))
    	{
    		try {
				lista = handler.obterListaProdutosShake(act, UserDefaults.getInstance().getUf(act));
			} catch (Exception e) {
				Log.e("myapp", e.toString());
			}
    		
    	}
    	
    	else if (classe.equals("despesa"))
    	{
    		try {
				lista = handler.obterListaDespesa(act, UserDefaults.getInstance().getPartnerId(act));
			} catch (Exception e) {
				Log.e("myapp", e.toString());
			}
    		
    	}
    	
    	else if (classe.equals("listaProdutosAvulso"))
    	{
    		try {
				lista = handler.obterListaProdutosAvulso(act, UserDefaults.getInstance().getUf(act));
			} catch (Exception e) {
				Log.e("myapp", e.toString());
			}
    		
    	}else if (classe.equals("listaVPA"))
    	{
    		try {
    			String data = (String)params[2];
    			
    			// The third argument is passed through unchanged alongside the quote-stripped
    			// partner id.
    			lista = handler.obterListaVPA(act, UserDefaults.getInstance().getPartnerId(act).replace("\"",""), data);
    			
    		} catch (Exception e) {
				Log.e("myapp", e.toString());
			}
    		
    	} else if (classe.equals("listaNegativos"))
    	{
    		try {
    			  
				lista = handler.obterListaLancamentosCartelaNegativos(act, UserDefaults.getInstance().getPartnerId(act));
			} catch (Exception e) {
				 
				Log.e("myapp", e.toString());
			}
    	}
    	
    	else if (classe.equals("obterVlTransferencia"))
    	{
    		try {
    			  
    			lista = handler.obterVlTransferencia(act, UserDefaults.getInstance().getPartnerId(act));
    			
			} catch (Exception e) {
				 
				Log.e("myapp", e.toString());
			}
    	}
    	
    	
    	else if (classe.equals("vermelhoverde")){
    		// This branch, custoPropaganda, tour and listaConsultaPesquisa send no partner id,
    		// only the Activity and the third argument, which is read outside the try.
    		String data = (String) params[2];
    		try {
    			  
				lista = handler.obterListaVermelhoVerde(act, data);
			} catch (Exception e) {
				 
				Log.e("myapp", e.toString());
			}
    		
    	}
    	
    	else if (classe.equals("custoPropaganda")){
    		String data = (String) params[2];
    		try {
    			  
				lista = handler.obterListaPropaganda(act, data);
			} catch (Exception e) {
				 
				Log.e("myapp", e.toString());
			}
    	}
    	
    	else if (classe.equals("tour")){
    		String data = (String) params[2];
    		try {
    			  
				lista = handler.obterListaTour(act, data);
			} catch (Exception e) {
				 
				Log.e("myapp", e.toString());
			}
    	}
    	
    	else if (classe.equals("atividades")){
    		try {
    			  
				// atividades, listaCoachPendente and listaCampanhas take no third argument; only
				// the Activity reaches the handler.
				lista = handler.obterListaAtividades(act);
			} catch (Exception e) {
				 
				Log.e("myapp", e.toString());
			}
    	} else if (classe.equals("listaCoachPendente")){
    		try {
    			  
				lista = handler.obterListaCoachPendente(act);
			} catch (Exception e) {
				 
				Log.e("myapp", e.toString());
			}
    	}else if (classe.equals("listaCampanhas")){
    		try {
    			  
				lista = handler.obterListaCampanha(act);
			} catch (Exception e) {
				 
				Log.e("myapp", e.toString());
			}
    	} else if (classe.equals("listaConsultaPesquisa")){
    		String data = (String) params[2];
    		try {
    			  
				lista = handler.obterListaConsultaPesquisa(act,data);
			} catch (Exception e) {
				 
				Log.e("myapp", e.toString());
			}
    	}
    	else if (classe.equals("resgate")){
    		// Here the third argument is a URL string handed to obterResgateModel.
    		String url = (String) params[2];
    		try {
    			  
				lista = handler.obterResgateModel(act,url);
			} catch (Exception e) {
				 
				Log.e("myapp", e.toString());
			}
    	}
    	// The result is delivered through the lista field in onPostExecute
    	return null;
    	
    }
    
    @Override 
    protected void onPostExecute(ArrayList<?> result) {
    	super.onPostExecute(result);
        
        // result is always null because doInBackground only returns null, so the field is passed
        // instead.
        mCallback.finishSimpleTask(lista);
    }
    
    
    
    
    


}
