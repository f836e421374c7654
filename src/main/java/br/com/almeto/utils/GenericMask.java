/*
 * Builds a TextWatcher that rewrites an EditText to fit a mask: each '#' takes the next digit
 * found in the text, and any other mask character is copied in as it is reached. Only
 * afterTextChanged does work.
 */
package br.com.almeto.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

// Máscara de digitação: cada '#' recebe um dígito, os outros caracteres da máscara entram sozinhos
public class GenericMask
{
    public static TextWatcher insert(final String mask, final EditText editText)
    {
        return new TextWatcher() {
            // setText fires afterTextChanged again, so this flag is set around it to make that
            // nested call return at once.
            boolean atualizando;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (atualizando) {
                    return;
                }
                // Example: mask "##/##/####" with typed "150120" gives "15/01/20"; the loop stops
                // at the seventh '#' when the digits run out.
                String digitos = s.toString().replaceAll("[^0-9]", "");
                StringBuilder texto = new StringBuilder();
                int i = 0;
                for (char m : mask.toCharArray()) {
                    // A literal is appended only while digits remain, so "15" stays "15", not
                    // "15/", and digits beyond the mask are dropped.
                    if (i >= digitos.length()) {
                        break;
                    }
                    if (m == '#') {
                        texto.append(digitos.charAt(i++));
                    } else {
                        texto.append(m);
                    }
                }
                // Rewriting only when the text differs avoids a needless setText and a cursor
                // jump.
                if (!texto.toString().equals(s.toString())) {
                    atualizando = true;
                    editText.setText(texto.toString());
                    editText.setSelection(texto.length());
                    atualizando = false;
                }
            }
        };
    }
}
