/*
 * Pairs a menu entry with a product. It keeps the card, product and SKU ids, the product and
 * flavor names, a menu status and an optional linked Produto object, all stored and returned
 * unchanged.
 */
package br.com.almeto.entities;

/**
 * Declaring extends Object changes nothing, since every class already inherits from it.
 */
public class ComposicaoSabor extends Object{

	String idCardapio;
	String idProduto;
	String idSKU;
	String nmProduto;
	String statusCardapio;
	String nmSabor;
	/**
	 * Holds the reference passed to setProduto. The idProduto string is set separately and is not
	 * synced with this object's id.
	 */
	Produto produto;
	
	
	public Produto getProduto() {
		return produto;
	}
	public void setProduto(Produto produto) {
		this.produto = produto;
	}
	public String getIdSKU() {
		return idSKU;
	}
	public void setIdSKU(String idSKU) {
		this.idSKU = idSKU;
	}
	public String getStatusCardapio() {
		return statusCardapio;
	}
	public void setStatusCardapio(String statusCardapio) {
		this.statusCardapio = statusCardapio;
	}
	public String getNmSabor() {
		return nmSabor;
	}
	public void setNmSabor(String nmSabor) {
		this.nmSabor = nmSabor;
	}
	public String getIdCardapio() {
		return idCardapio;
	}
	public void setIdCardapio(String idCardapio) {
		this.idCardapio = idCardapio;
	}
	public String getIdProduto() {
		return idProduto;
	}
	public void setIdProduto(String idProduto) {
		this.idProduto = idProduto;
	}
	public String getNmProduto() {
		return nmProduto;
	}
	public void setNmProduto(String nmProduto) {
		this.nmProduto = nmProduto;
	}
}
