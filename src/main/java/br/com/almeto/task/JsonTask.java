package br.com.almeto.task;

import android.os.AsyncTask;
import android.util.Log;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * GETs params[0] and returns the response body. Callers block on get() and call length() on the
 * result at once, so this never returns null: any failure (bad or missing URL, I/O error, status
 * of 300 or above, empty entity) yields "".
 */
public class JsonTask extends AsyncTask<String, Void, String> {

    @Override
    protected String doInBackground(String... params) {
    	String resposta = "";
    	if (params == null || params.length == 0 || params[0] == null) {
    		return resposta;
    	}
    	String url = params[0];
    	// Same encoding as CadastroTask and GenericTask: only '>' and spaces are percent-encoded
    	// before HttpGet parses the URL.
    	url = url.replace(">", "%3e");
    	url = url.replace(" ", "%20");
    	
    	DefaultHttpClient httpclient = new DefaultHttpClient();
		
		try
		{
			HttpGet httpget = new HttpGet(url);
			HttpResponse response = httpclient.execute(httpget);
			int status = response.getStatusLine().getStatusCode();
			HttpEntity entity = response.getEntity();
			if (status < 300 && entity != null) {
				// UTF-8 unless the server declares another charset, so a UTF-8 BOM arrives as
				// U+FEFF, which the caller strips.
				String body = EntityUtils.toString(entity, "UTF-8");
				if (body != null) {
					resposta = body;
				}
			} else {
				// The connection is released by the shutdown below, so the body is not read.
				Log.e("myapp", "JsonTask: HTTP " + status + " for " + url);
			}
		}
		catch (Exception e)
		{
			Log.e("myapp", e.toString());
		}
		finally
		{
			httpclient.getConnectionManager().shutdown();
		}
		    
		return resposta;
    }
}
