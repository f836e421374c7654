/*
 * Plain string holder for one standalone sale entry. It keeps an id, an entry date, client id and
 * name, payment method id and name, a product name, a unit quantity and unit value, a sale value
 * and a total. Every accessor stores or returns the value unchanged.
 */
package br.com.almeto.entities;

public class HistoricoVendaAvulso {

	String id;
	String dataLancamento;
	/**
	 * The client id and name are set independently, and nothing keeps them in step.
	 */
	String idCliente;
	String nomeCliente;
	/**
	 * The payment method is stored as both an id and a display name. These are also set
	 * independently.
	 */
	String formaPgtoId;
	String formaPgtoNm;
	String produtoNm;
	/**
	 * Quantity, unit value, sale value and total are separate strings, and no method derives one
	 * from another. For example, qtdUnit 2 and valorUnit 5.00 produce no computed 10.00 unless a
	 * caller sets it.
	 */
	String qtdUnit;
	String valorUnit;
	String valorVenda;
	String valorTotal;
	
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getDataLancamento() {
		return dataLancamento;
	}
	public void setDataLancamento(String dataLancamento) {
		this.dataLancamento = dataLancamento;
	}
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
	public String getFormaPgtoId() {
		return formaPgtoId;
	}
	public void setFormaPgtoId(String formaPgtoId) {
		this.formaPgtoId = formaPgtoId;
	}
	public String getFormaPgtoNm() {
		return formaPgtoNm;
	}
	public void setFormaPgtoNm(String formaPgtoNm) {
		this.formaPgtoNm = formaPgtoNm;
	}
	public String getProdutoNm() {
		return produtoNm;
	}
	public void setProdutoNm(String produtoNm) {
		this.produtoNm = produtoNm;
	}
	public String getQtdUnit() {
		return qtdUnit;
	}
	public void setQtdUnit(String qtdUnit) {
		this.qtdUnit = qtdUnit;
	}
	public String getValorUnit() {
		return valorUnit;
	}
	public void setValorUnit(String valorUnit) {
		this.valorUnit = valorUnit;
	}
	public String getValorVenda() {
		return valorVenda;
	}
	public void setValorVenda(String valorVenda) {
		this.valorVenda = valorVenda;
	}
	public String getValorTotal() {
		return valorTotal;
	}
	public void setValorTotal(String valorTotal) {
		this.valorTotal = valorTotal;
	}
}
