/*
 * Wraps a single String value with a getter and setter; it reads null until set.
 */
package br.com.almeto.entities;

public class ValorTransferencia {
    String valorTransferencia;

    public String getValorTransferencia() {
        return valorTransferencia;
    }

    public void setValorTransferencia(String valorTransferencia) {
        this.valorTransferencia = valorTransferencia;
    }
}
