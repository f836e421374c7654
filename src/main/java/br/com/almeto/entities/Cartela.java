/*
 * Plain data holder for a card record whose fields are all kept as strings. Some fields have their
 * double-quote characters removed when they are set (name, value, quantity, star count). Others
 * have them removed when they are read (id, gift quantity). The rest are stored and returned
 * exactly as given.
 */
package br.com.almeto.entities;

public class Cartela {
	
	String id;
	String nmCartela;
	String vlCartela;
	String qtdCartela;
	String qtdStar;
	String nmProduto;
	String idProduto;//id do produto de brinde 
	String qtdBrinde;
	String idFormaPgto;
	String nmFormaPgto;
	String valorTaxa;
	
	/**
	 * Quotes are removed on each read, not on write, so the field itself keeps whatever was set. A
	 * null id throws NullPointerException here.
	 */
	public String getId() {
		return id.replace("\"", "");
	}
	public void setId(String id) {		
		this.id = id;
	}
	public String getNmCartela() {
		return nmCartela;
	}
	public void setNmCartela(String nmCartela) {
		// Strips every double quote before storing: a value given as "10" with its quotes is
		// stored as 10. A null argument throws NullPointerException.
		this.nmCartela = nmCartela.replace("\"", "");
	}
	public String getVlCartela() {
		return vlCartela;
	}
	public void setVlCartela(String vlCartela) {
		this.vlCartela = vlCartela.replace("\"", "");
	}
	public String getQtdCartela() {
		return qtdCartela;
	}
	public void setQtdCartela(String qtdCartela) {
		this.qtdCartela = qtdCartela.replace("\"", "");
	}
	public String getQtdStar() {
		return qtdStar;
	}
	public void setQtdStar(String qtdStar) {
		this.qtdStar = qtdStar.replace("\"", "");
	}
	public String getNmProduto() {
		return nmProduto;
	}
	public void setNmProduto(String nmProduto) {
		// This setter and those below it store the value unchanged, with no quote stripping.
		this.nmProduto = nmProduto;
	}
	public String getIdProduto() {
		return idProduto;
	}
	public void setIdProduto(String idProduto) {
		this.idProduto = idProduto;
	}
	public String getQtdBrinde() {		
		// Like getId, this strips quotes on read and throws if the quantity was never set.
		return qtdBrinde.replace("\"", "");
	}
	public void setQtdBrinde(String qtdBrinde) {
		this.qtdBrinde = qtdBrinde;
	}
	public String getIdFormaPgto() {
		return idFormaPgto;
	}
	public void setIdFormaPgto(String idFormaPgto) {
		this.idFormaPgto = idFormaPgto;
	}
	public String getNmFormaPgto() {
		return nmFormaPgto;
	}
	public void setNmFormaPgto(String nmFormaPgto) {
		this.nmFormaPgto = nmFormaPgto;
	}
	public String getValorTaxa() {
		return valorTaxa;
	}
	public void setValorTaxa(String valorTaxa) {
		this.valorTaxa = valorTaxa;
	}
	
}
