/*
 * Checks a list of input fields for empty text through one shared instance.
 */
package br.com.almeto.utils;

import android.widget.EditText;

import java.util.ArrayList;

public class AndroidDevUtils
{
    private final static AndroidDevUtils instance = new AndroidDevUtils();

    public static AndroidDevUtils getInstance()
    {
        return instance;
    }

    /**
     * Stops at the first field with zero characters and returns false. An empty list returns true.
     */
    public boolean checaSeTodosOsCamposEstaoPreenchidos(ArrayList<EditText> lista)
    {
        boolean marcador = true;
        for (int i = 0;i < lista.size();i++){
            if (lista.get(i).getEditableText().length() == 0) {
                marcador = false;
                break;
            }
        }
        return marcador;
    }



}
