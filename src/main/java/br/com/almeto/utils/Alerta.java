/*
 * Shows messages to the user from one shared instance: long toasts, one-button alert dialogs, and
 * a spinning progress dialog that blocks touches on its activity until it is dismissed. The
 * progress dialog lives in one field, so showRingDialog and dismissRingDialog must be called as a
 * pair.
 */
package br.com.almeto.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.WindowManager;
import android.widget.Toast;

public class Alerta
{
    private final static Alerta instance = new Alerta();
    private Context context;

    public static Alerta getInstance()
    {
        return instance;
    }

    public void disparaToast(Context ctx,String mensagem)
    {
        Toast.makeText(ctx,mensagem, Toast.LENGTH_LONG).show();
    }

    public void dispararAlerta(String title,String mensagem,Context context)
    {

        // The context is kept in a field and replaced on every call, so it holds whichever context
        // was passed last.
        this.context =context;

        AlertDialog.Builder alert = new AlertDialog.Builder(this.context);

        alert.setMessage(mensagem);
        alert.setNeutralButton("Ok", null);

        alert.setTitle(title);

        alert.show();

    }


    public void dispararAlerta(String mensagem,Context context)
    {

        this.context =context;

        AlertDialog.Builder alert = new AlertDialog.Builder(this.context);

        alert.setMessage(mensagem);
        alert.setNeutralButton("Ok", null);

        alert.setTitle("Olá");

        alert.show();

    }

    ProgressDialog ringProgressDialog;


    /**
     * Sets FLAG_NOT_TOUCHABLE on the activity window so the activity ignores touches, then shows
     * an indeterminate dialog. A second call replaces the stored dialog reference.
     */
    public void showRingDialog(Activity act,String title, String message)
    {
        act.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        ringProgressDialog = ProgressDialog.show( act, title , message, true);

        ringProgressDialog.setCancelable(true);
    }


    /**
     * Call this only after showRingDialog, and with the same activity. ringProgressDialog is null
     * until showRingDialog runs.
     */
    public void dismissRingDialog(Activity act){
        act.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        ringProgressDialog.dismiss();
    }




}
