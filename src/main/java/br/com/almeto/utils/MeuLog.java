/*
 * Writes error, debug and info messages to the Android log through one lazily created instance.
 */
package br.com.almeto.utils;

import android.util.Log;

public class MeuLog
{
    /**
     * All three logging methods use this one tag.
     */
    static final String TAG = "br.com.almeto.EVS";

    private static MeuLog instance = null;


    public static MeuLog getInstance()
    {
        if(instance == null)
            instance = new MeuLog();

        return instance;
    }

    public void registrarErro(String mensagem)
    {
        Log.e(TAG,mensagem);
    }

    public void registrarDebug(String mensagem)
    {
        Log.d(TAG,mensagem);
    }

    public void registrarInformacao(String mensagem)
    {
        Log.i(TAG,mensagem);
    }

}
