/*
 * Holds eleven text values for one row in package-private String fields, each with a plain getter
 * and setter. Amount-like and count-like values are kept as strings, so any arithmetic, totalling
 * or sorting must parse them first, and an unset field reads back as null. Since the fields have
 * no access modifier, other classes in this package can read or write them directly, bypassing the
 * accessors.
 */
package br.com.almeto.entities;

public class VermelhoVerde {
    String idCliente;
    String nomeCliente;
    /**
     * numeroDaSemana and diaSemana are stored separately; nothing here checks that the day matches
     * the week.
     */
    String numeroDaSemana;
    String diaSemana;
    /**
     * Stored verbatim, so a value such as "10.50" stays that exact text.
     */
    String valorLancamento;
    String nomeFormaPagamento;
    String nomeCartela;
    String totalAcessos;
    /**
     * totalRed and totalGreen are independent strings; no code here ties them to totalAcessos.
     */
    String totalRed;
    String totalGreen;
    String valorCusto;

    public String getIdCliente() {
        return idCliente;
    }

    public void setIdCliente(String idCliente) {
        this.idCliente = idCliente;
    }

    public String getNomeCliente() {
        return nomeCliente;
    }

    public void setNomeCliente(String nomeCliente) {
        this.nomeCliente = nomeCliente;
    }

    public String getNumeroDaSemana() {
        return numeroDaSemana;
    }

    public void setNumeroDaSemana(String numeroDaSemana) {
        this.numeroDaSemana = numeroDaSemana;
    }

    public String getDiaSemana() {
        return diaSemana;
    }

    public void setDiaSemana(String diaSemana) {
        this.diaSemana = diaSemana;
    }

    public String getValorLancamento() {
        return valorLancamento;
    }

    public void setValorLancamento(String valorLancamento) {
        this.valorLancamento = valorLancamento;
    }

    public String getNomeFormaPagamento() {
        return nomeFormaPagamento;
    }

    public void setNomeFormaPagamento(String nomeFormaPagamento) {
        this.nomeFormaPagamento = nomeFormaPagamento;
    }

    public String getNomeCartela() {
        return nomeCartela;
    }

    public void setNomeCartela(String nomeCartela) {
        this.nomeCartela = nomeCartela;
    }

    public String getTotalAcessos() {
        return totalAcessos;
    }

    public void setTotalAcessos(String totalAcessos) {
        this.totalAcessos = totalAcessos;
    }

    public String getTotalRed() {
        return totalRed;
    }

    public void setTotalRed(String totalRed) {
        this.totalRed = totalRed;
    }

    public String getTotalGreen() {
        return totalGreen;
    }

    public void setTotalGreen(String totalGreen) {
        this.totalGreen = totalGreen;
    }

    public String getValorCusto() {
        return valorCusto;
    }

    public void setValorCusto(String valorCusto) {
        this.valorCusto = valorCusto;
    }
}
