package br.com.almeto.entities;

/**
 * The amount is kept as text. Callers parse it with Double.parseDouble, so it must hold numeric
 * text; nothing here checks that.
 */
public class Despesa {

	String id;
	String valor;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getValor() {
		return valor;
	}
	public void setValor(String valor) {
		this.valor = valor;
	}
}
