/*
 * Compresses a Bitmap to PNG, Base64-encodes it and POSTs it as a URL-encoded form field, then
 * hands the reply to a callback. doInBackground does the network work off the UI thread and
 * returns the body, or "" when the request throws. onPostExecute passes that string to the
 * UploadCallback given to the constructor.
 */
package br.com.almeto.task;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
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

/**
 * Expects params as {Bitmap, upload url}. The image goes as a PNG, Base64 text in the form field
 * "image" of a POST; the server's reply (or "" on failure) reaches finishUploading on the UI thread.
 */
public class UploadImageTask extends AsyncTask<Object, Void, String> {
	/**
	 * Set once in the constructor and called in onPostExecute without a null check, so it must not
	 * be null.
	 */
	private UploadCallback mCallback;

    public interface UploadCallback {
        public void finishUploading(String response);
    }

    public UploadImageTask(UploadCallback callback) {
        mCallback = callback;
    }

    @Override
    protected String doInBackground(Object... params) {
    	// Both params are cast by position before the try, so a wrong type or order throws
    	// ClassCastException on the background thread.
    	Bitmap bitmap = (Bitmap) params[0];
    	String url = (String) params[1];
    	String resposta = "";

    	ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    	// PNG is lossless, so Bitmap.compress ignores the quality value of 100.
    	bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);

    	List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
    	// NO_WRAP keeps the Base64 text on one line, and UrlEncodedFormEntity then percent-encodes
    	// its '+', '/' and '='.
    	nameValuePairs.add(new BasicNameValuePair("image", Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)));

    	HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(url);

		try
		{
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			HttpResponse response = httpclient.execute(httppost);
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			// BasicResponseHandler throws on a status of 300 or above, so such replies reach the
			// catch and resposta stays "".
			resposta = responseHandler.handleResponse(response);
		}
		catch (Exception e)
		{
			Log.e("myapp", e.toString());
		}

		return resposta;
    }

    @Override
    protected void onPostExecute(String result) {
    	super.onPostExecute(result);

        // result is the reply body, or "" when the request failed.
        mCallback.finishUploading(result);
    }
}
