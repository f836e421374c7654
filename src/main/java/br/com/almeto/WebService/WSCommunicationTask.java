/*
 * Runs a GET on a background thread for the URL in params[0], joins the response lines into one
 * string kept in result, and returns true unless an exception occurred. Callers read the text with
 * getResult after the task finishes.
 */
package br.com.almeto.WebService;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URI;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class WSCommunicationTask extends AsyncTask<String, Void, Boolean>{

	private String result;
	
	@Override
	protected Boolean doInBackground(String... params) {
		
		Boolean sucesso = true;
		DefaultHttpClient client = new DefaultHttpClient();
		
		try {
			 HttpGet requisicao = new HttpGet();
			 requisicao.setHeader("Content-Type", "text/plain; charset=utf-8");
			 
			 requisicao.setURI(new URI(params[0]));
			 
			 org.apache.http.HttpResponse resposta = client.execute(requisicao);
			 BufferedReader br = new BufferedReader(
			        new InputStreamReader(resposta.getEntity().getContent()));
			 
			 StringBuffer sb = new StringBuffer("");
			 
			 // result is reused as the line buffer. readLine drops line terminators, so the joined
			 // text has no newlines; a failure partway through can leave result holding the last
			 // line read or null.
			 while((result = br.readLine())!=null){
				 sb.append(result);
			 }
			 
			 br.close();
			 result = sb.toString();
			 
		} catch (Exception e) {
			sucesso = false;
			Log.i("myapp", e.toString());
		} finally {
			// Runs on success and on failure, so the client's connections are always released.
			client.getConnectionManager().shutdown();
		}
		
		return sucesso;
	}
	
	public String getResult(){
		return result;
	}
}
