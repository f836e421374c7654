/*
 * Shows an image from a URL in an ImageView: a placeholder at once, then the downloaded bitmap
 * when an AsyncTask finishes. A static synchronized map shared by all instances keeps decoded
 * bitmaps by URL, so a repeat call sets the image without a download. The view's tag holds the
 * last URL asked for, and decides whether a finished download may still replace the image.
 */
package br.com.almeto.utils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import br.com.almeto.EVS.R;

// Carrega a imagem de uma URL em segundo plano e a põe no ImageView (sempre como BitmapDrawable)
public class ImageLoader
{
    Context context;
    /**
     * Shared by all instances and keyed by the exact URL string.
     */
    static final Map<String, Bitmap> memoria = Collections.synchronizedMap(new HashMap<String, Bitmap>());

    public ImageLoader(Context context)
    {
        this.context = context;
    }

    public void DisplayImage(final String url, final ImageView imageView)
    {
        // a view pode ser reaproveitada por outra linha: só recebe a imagem da última URL pedida
        imageView.setTag(url);
        // A null url skips the lookup, shows the placeholder and starts no download.
        Bitmap bitmap = url == null ? null : memoria.get(url);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            return;
        }
        // Decoded from resources on every cache miss, before the URL check, so null and non-http
        // URLs also get the placeholder.
        imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.user_sem_foto));
        // startsWith("http") also admits https URLs.
        if (url == null || !url.startsWith("http")) {
            return;
        }
        // The thread pool executor lets several downloads run in parallel instead of one after
        // another.
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                try {
                    HttpURLConnection conexao = (HttpURLConnection) new URL(url).openConnection();
                    InputStream in = conexao.getInputStream();
                    try {
                        // decodeStream returns null for data it cannot decode; the placeholder
                        // then stays and nothing is cached.
                        return BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                    }
                } catch (Exception e) {
                    MeuLog.getInstance().registrarErro(e.toString());
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // Failed downloads are not cached, so the next call for that URL tries again.
                if (bitmap != null) {
                    memoria.put(url, bitmap);
                    // If the view was reused for another URL meanwhile, its tag differs and only
                    // the cache is filled.
                    if (url.equals(imageView.getTag())) {
                        imageView.setImageBitmap(bitmap);
                    }
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
