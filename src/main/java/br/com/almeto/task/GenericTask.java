/*
 * Sends one form-encoded HTTP POST on a background thread and passes the response body to a
 * callback on the UI thread. execute takes three arguments in order: the URL string, an array of
 * field names and an array of field values. Names and values are paired by index, e.g. names
 * {"a","b"} with values {"1","2"} post a=1&b=2.
 */
package br.com.almeto.task;

import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class GenericTask extends AsyncTask<Object, Void, String> {
	
	private TaskCallback mCallback;
	String resposta;
	
  
    public interface TaskCallback {
        public void finishGenericTask(String resultado);
    }

    public GenericTask(TaskCallback callback) { 
        mCallback = callback;
    }

    @Override
    protected String doInBackground(Object... params) {
    	String url = (String)params[0]; 
    	String[] nomeCampos = (String[]) params[1];
    	String[] valorCampos = (String[]) params[2];
    	url = url.replace(">", "%3e");
    	url = url.replace(" ", "%20");
    	
    	HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(url);
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		
		// The loop counts over nomeCampos, so valorCampos needs at least as many entries; surplus
		// values are ignored.
		for (int i = 0; i<nomeCampos.length; i++)
		{
			nameValuePairs.add(new BasicNameValuePair(nomeCampos[i], valorCampos[i]));
		}
		
		
		HttpResponse response = null;
		String resposta;
		
		try
		{
			// The entity URL-encodes names and values, so a space in a value is sent as '+'; only
			// the URL itself relies on the manual replacements above.
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			response = httpclient.execute(httppost);
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			resposta = responseHandler.handleResponse(response);
		}
		catch (Exception e)
		{
			// A failure or a status of 300 and above hands "" to the callback, as CadastroTask does.
			Log.e("myapp", e.toString());
			resposta = "";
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
        
        mCallback.finishGenericTask(result);
    }

    
}
