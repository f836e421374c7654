/*
 * Formats an EditText as currency while the user types, treating the digits as cents, and converts
 * formatted strings back to numbers. The constructor registers the watcher on the field, and
 * onTextChanged rewrites the field's text after each change.
 */
package br.com.almeto.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

public class MascaraMonetaria implements TextWatcher
{

    final EditText campo;
    /**
     * Set before this watcher calls setText, so the nested onTextChanged that setText triggers
     * returns at once and clears the flag.
     */
    private boolean isUpdating = false;
    /**
     * Uses the currency format of the default locale at construction time, which decides the
     * symbol and separators written to the field.
     */
    private NumberFormat nf = NumberFormat.getCurrencyInstance();

    public MascaraMonetaria(EditText campo)
    {
        this.campo = campo;
        this.campo.addTextChangedListener(this);
    }

    /**
     * Parses with the device locale's separators. Under pt-BR, "R$1.234,56" becomes "1.234,56" and
     * parses to 1234.56. Text that cannot be parsed yields 0.0.
     */
    public Double toDouble(String valorSujo,Context context){
        Double limpaValor = 0.0;
        String semSimbolo = valorSujo.replace("R$","").replace("$","");
        Locale current = context.getResources().getConfiguration().locale;
        DecimalFormatSymbols dfs = new DecimalFormatSymbols(current);
        DecimalFormat df = new DecimalFormat("#,##0.00", dfs);
        try {

            limpaValor = df.parse(semSimbolo).doubleValue();

        } catch (ParseException e) {
        }
        return limpaValor;
    }


    /**
     * Always parses with pt-BR separators, whatever the device locale is: "R$1.234,56" gives
     * "1234.56". If parsing fails, the text comes back with only "R$" removed.
     */
    public String limpaValor(String valorSujo){

        String texto = valorSujo.replace("R$","");

        DecimalFormatSymbols dfs = new DecimalFormatSymbols(new Locale("pt", "BR"));
        DecimalFormat df = new DecimalFormat("#,##0.00", dfs);

        try {

            double d = df.parse(texto).doubleValue();

            texto = Double.toString(d);

        } catch (ParseException e) {
        }
        return texto;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count)
    {
        if (isUpdating)
        {
            isUpdating = false;

            return;
        }

        isUpdating = true;

        String texto = s.toString();

        // Symbols and separators are removed only when the text has both a currency sign and a
        // separator. The bracket patterns drop every 'R', '$', ',' and '.' character.
        boolean tem_moeda = (texto.indexOf("R$") > -1 || texto.indexOf("$") > -1) && (texto.indexOf(".") > -1 || texto.indexOf(",") > -1);

        if (tem_moeda)
            texto = texto.replaceAll("[R$]", "").replaceAll("[,]", "").replaceAll("[.]", "");

        try
        {
            // The remaining digits count as cents. With an en-US default, typing 4 into "$1.23"
            // gives "$1.234", which becomes "1234", then 12.34, and is shown as "$12.34".
            texto = nf.format(Double.parseDouble(texto) / 100);

            campo.setText(texto);

            // setText resets the cursor, so this moves it back to the end.
            campo.setSelection(campo.getText().length());
        }
        catch (NumberFormatException e)
        {
            // Nothing was set, so no nested call comes to clear the flag.
            isUpdating = false;
        }

    }

    @Override
    public void afterTextChanged(Editable editable)
    {

    }
}
