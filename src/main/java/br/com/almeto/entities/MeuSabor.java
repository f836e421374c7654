/*
 * Plain string holder for a flavor entry with its id, name, menu status and gram amount, each
 * stored and returned unchanged.
 */
package br.com.almeto.entities;

public class MeuSabor {

	String id;
	String nmSabor;
	String stCardapio;
	/**
	 * Grams are kept as text, so callers must parse them before doing any arithmetic.
	 */
	String gramas;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getNmSabor() {
		return nmSabor;
	}
	public void setNmSabor(String nmSabor) {
		this.nmSabor = nmSabor;
	}
	public String getStCardapio() {
		return stCardapio;
	}
	public void setStCardapio(String stCardapio) {
		this.stCardapio = stCardapio;
	}
	public String getGramas() {
		return gramas;
	}
	public void setGramas(String gramas) {
		this.gramas = gramas;
	}
	

}
