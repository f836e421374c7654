/*
 * Holds current selections in memory on one eagerly created instance. These are an order's product
 * list, selected product, clients, cards, measures and other entities, plus a closed sale total
 * kept as text. Each getter returns whatever its setter last stored, or null before any set.
 * Nothing is copied, persisted or validated. Because the fields are package-private, other classes
 * in this package can read or write them without going through the accessors.
 */
package br.com.almeto.utils;

import br.com.almeto.entities.Atividade;
import br.com.almeto.entities.Cartela;
import br.com.almeto.entities.CartelaCliente;
import br.com.almeto.entities.Cliente;
import br.com.almeto.entities.CoachPendente;
import br.com.almeto.entities.Corrida;
import br.com.almeto.entities.FormaPagamento;
import br.com.almeto.entities.InfoIngrediente;
import br.com.almeto.entities.Medida;
import br.com.almeto.entities.MeuSabor;
import br.com.almeto.entities.Plano;
import br.com.almeto.entities.Produto;

import java.util.ArrayList;

public class Storage
{
    /**
     * Created when the class loads, so every getInstance call returns the same object and every
     * caller shares its fields.
     */
    private final static Storage instance = new Storage();

    /**
     * The setter stores the caller's own list, so later changes to that list are visible through
     * getListaPedido.
     */
    ArrayList<Produto> listaPedido;
    Produto produtoSelecionado;
    /**
     * These are four separate Cliente slots. Setting one leaves the others unchanged.
     */
    Cliente clienteSelecionadoDetalhe;
    Cliente clienteSelecionadoAutoFill;
    Cliente clienteSelecionadoQuemIndicou;
    Cliente novoClienteCadastrado;
    Cartela cartelaSelecionada;
    InfoIngrediente infoIngrediente;
    Corrida corridaSelecionada;

    /**
     * Kept as a String and stored exactly as given, with no numeric parsing or formatting.
     */
    String totalVendaFechado;
    /**
     * These are two independent Medida slots of the same type. A value set through one getter and
     * setter pair is not visible through the other.
     */
    Medida medidaSelecionada;
    Medida medidaBioimpedanciaSelecionada;


    MeuSabor meuSaborSelecionado;
    FormaPagamento formaPagamentoSelecionado;
    CartelaCliente cartelaClienteSelecionada;
    /**
     * Stored by reference, like listaPedido. It is separate from cartelaClienteSelecionada, which
     * does not change when this list changes.
     */
    ArrayList<CartelaCliente> listaCartelaCliente;
    Atividade atividadeSelecionada;
    CoachPendente coachPendenteSelecionado;
    Plano planoSelecionado;

    /**
     * Returns the single instance. The stored state lasts only as long as the process, because no
     * field is saved anywhere.
     */
    public static Storage getInstance()
    {
        return instance;
    }

    public CartelaCliente getCartelaClienteSelecionada() {
        return cartelaClienteSelecionada;
    }

    public void setCartelaClienteSelecionada(CartelaCliente cartelaClienteSelecionada) {
        this.cartelaClienteSelecionada = cartelaClienteSelecionada;
    }

    public Cliente getClienteSelecionadoDetalhe() {
        return clienteSelecionadoDetalhe;
    }

    public void setClienteSelecionadoDetalhe(Cliente clienteSelecionadoDetalhe) {
        this.clienteSelecionadoDetalhe = clienteSelecionadoDetalhe;
    }

    public Cartela getCartelaSelecionada() {
        return cartelaSelecionada;
    }

    public void setCartelaSelecionada(Cartela cartelaSelecionada) {
        this.cartelaSelecionada = cartelaSelecionada;
    }

    public Cliente getClienteSelecionadoAutoFill() {
        return clienteSelecionadoAutoFill;
    }

    public void setClienteSelecionadoAutoFill(Cliente clienteSelecionadoAutoFill) {
        this.clienteSelecionadoAutoFill = clienteSelecionadoAutoFill;
    }

    public Cliente getClienteSelecionadoQuemIndicou() {
        return clienteSelecionadoQuemIndicou;
    }

    public void setClienteSelecionadoQuemIndicou(Cliente clienteSelecionadoQuemIndicou) {
        this.clienteSelecionadoQuemIndicou = clienteSelecionadoQuemIndicou;
    }

    public Produto getProdutoSelecionado() {
        return produtoSelecionado;
    }

    public void setProdutoSelecionado(Produto produtoSelecionado) {
        this.produtoSelecionado = produtoSelecionado;
    }

    public ArrayList<Produto> getListaPedido() {
        return listaPedido;
    }

    /**
     * Passing null clears the stored list, and getListaPedido then returns null.
     */
    public void setListaPedido(ArrayList<Produto> listaPedido) {
        this.listaPedido = listaPedido;
    }

    public String getTotalVendaFechado() {
        return totalVendaFechado;
    }

    public void setTotalVendaFechado(String totalVendaFechado) {
        this.totalVendaFechado = totalVendaFechado;
    }

    public Cliente getNovoClienteCadastrado() {
        return novoClienteCadastrado;
    }

    public void setNovoClienteCadastrado(Cliente novoClienteCadastrado) {
        this.novoClienteCadastrado = novoClienteCadastrado;
    }

    public Medida getMedidaSelecionada() {
        return medidaSelecionada;
    }

    public void setMedidaSelecionada(Medida medidaSelecionada) {
        this.medidaSelecionada = medidaSelecionada;
    }

    public MeuSabor getMeuSaborSelecionado() {
        return meuSaborSelecionado;
    }

    public void setMeuSaborSelecionado(MeuSabor meuSaborSelecionado) {
        this.meuSaborSelecionado = meuSaborSelecionado;
    }

    public FormaPagamento getFormaPagamentoSelecionado() {
        return formaPagamentoSelecionado;
    }

    public void setFormaPagamentoSelecionado(FormaPagamento formaPagamentoSelecionado) {
        this.formaPagamentoSelecionado = formaPagamentoSelecionado;
    }

    public ArrayList<CartelaCliente> getListaCartelaCliente() {
        return listaCartelaCliente;
    }

    public void setListaCartelaCliente(ArrayList<CartelaCliente> listaCartelaCliente) {
        this.listaCartelaCliente = listaCartelaCliente;
    }

    public Medida getMedidaBioimpedanciaSelecionada() {
        return medidaBioimpedanciaSelecionada;
    }

    public void setMedidaBioimpedanciaSelecionada(Medida medidaBioimpedanciaSelecionada) {
        this.medidaBioimpedanciaSelecionada = medidaBioimpedanciaSelecionada;
    }



    public Atividade getAtividadeSelecionada() {
        return atividadeSelecionada;
    }

    public void setAtividadeSelecionada(Atividade atividadeSelecionada) {
        this.atividadeSelecionada = atividadeSelecionada;
    }

    public CoachPendente getCoachPendenteSelecionado() {
        return coachPendenteSelecionado;
    }

    public void setCoachPendenteSelecionado(CoachPendente coachPendenteSelecionado) {
        this.coachPendenteSelecionado = coachPendenteSelecionado;
    }

    public InfoIngrediente getInfoIngrediente() {
        return infoIngrediente;
    }

    public void setInfoIngrediente(InfoIngrediente infoIngrediente) {
        this.infoIngrediente = infoIngrediente;
    }

    public Corrida getCorridaSelecionada() {
        return corridaSelecionada;
    }

    public void setCorridaSelecionada(Corrida corridaSelecionada) {
        this.corridaSelecionada = corridaSelecionada;
    }

    public Plano getPlanoSelecionado() {
        return planoSelecionado;
    }

    public void setPlanoSelecionado(Plano planoSelecionado) {
        this.planoSelecionado = planoSelecionado;
    }
}
