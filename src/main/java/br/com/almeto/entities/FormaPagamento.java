package br.com.almeto.entities;

/**
 * A payment method: id, description and value, all stored as the strings they were set to.
 * valor is not parsed here and may be empty.
 */
public class FormaPagamento {

	String id;
	String dsFormaPagto;
	String valor;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getDsFormaPagto() {
		return dsFormaPagto;
	}
	public void setDsFormaPagto(String dsFormaPagto) {
		this.dsFormaPagto = dsFormaPagto;
	}
	public String getValor() {
		return valor;
	}
	public void setValor(String valor) {
		this.valor = valor;
	}
}
