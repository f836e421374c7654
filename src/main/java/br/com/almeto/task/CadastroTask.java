/*
 * Runs one HTTP GET on a background thread and hands the response body, as a string, to a callback
 * on the UI thread. The URL is the first execute argument, and only '>' and spaces are
 * percent-encoded before the request. Protocol and I/O failures are logged and yield an empty
 * string, so the callback cannot tell a failure from an empty body.
 */
package br.com.almeto.task;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;

public class CadastroTask extends AsyncTask<String, Void, String> {
	private TaskCallback mCallback;
	
  
    public interface TaskCallback {
        public void termineiOperacao(String resultado);
    }

    public CadastroTask(TaskCallback callback) { 
        mCallback = callback;
    }

    @Override
    protected String doInBackground(String... params) {
    	String resposta = "";
    	String url = params[0]; 
    	url = url.replace(">", "%3e");
    	url = url.replace(" ", "%20");
    	
    	HttpClient httpclient = new DefaultHttpClient();
		HttpGet httpget = new HttpGet(url);
		HttpResponse response = null;
		
		try
		{
				
			    response = httpclient.execute(httpget);
			    ResponseHandler<String> responseHandler = new BasicResponseHandler();
			    // BasicResponseHandler throws HttpResponseException, a ClientProtocolException,
			    // for any status of 300 or above, so that case also ends in an empty string.
			    resposta = responseHandler.handleResponse(response);
			    
		
				
		}
		catch (ClientProtocolException e)
		{ 
			Log.e("myapp", e.toString());
		}
		catch (IOException e)
		{
			
			Log.e("myapp", e.toString());
		}
		finally
		{
			httpclient.getConnectionManager().shutdown();
		}
		    
		return resposta;
    }
    
    @Override 
    protected void onPostExecute(String result) {
    	super.onPostExecute(result);
        
        mCallback.termineiOperacao(result);
    }

    
}
