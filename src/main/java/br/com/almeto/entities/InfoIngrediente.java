/*
 * Plain string holder for a gram amount, a cost and a sale value, each stored and returned
 * unchanged. No conversion or validation is applied.
 */
package br.com.almeto.entities;

public class InfoIngrediente {
	
	String qtdGramas;
	String custoAcesso;
	String valorVenda;
	
	public String getValorVenda() {
		return valorVenda;
	}
	public void setValorVenda(String valorVenda) {
		this.valorVenda = valorVenda;
	}
	public String getCustoAcesso() {
		return custoAcesso;
	}
	public void setCustoAcesso(String custoAcesso) {
		this.custoAcesso = custoAcesso;
	}
	public String getQtdGramas() {
		return qtdGramas;
	}
	public void setQtdGramas(String qtdGramas) {
		this.qtdGramas = qtdGramas;
	}
}
