/*
 * Plain string holder for one cash movement entry. It keeps an id, a date, opening, movement and
 * withdrawal amounts, a withdrawal reason and a balance, all stored and returned unchanged.
 */
package br.com.almeto.entities;

public class HistoricoCaixa {

	String id;
	String dtMovto;
	/**
	 * All amounts are strings. Nothing here checks that vlSaldo agrees with the opening, movement
	 * and withdrawal values, so any agreement between them depends on whoever fills the object.
	 */
	String vlAbertura;
	String vlMovto;
	String vlSaque;
	String dsMotivoSaque;
	String vlSaldo;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getDtMovto() {
		return dtMovto;
	}
	public void setDtMovto(String dtMovto) {
		this.dtMovto = dtMovto;
	}
	public String getVlAbertura() {
		return vlAbertura;
	}
	public void setVlAbertura(String vlAbertura) {
		this.vlAbertura = vlAbertura;
	}
	public String getVlMovto() {
		return vlMovto;
	}
	public void setVlMovto(String vlMovto) {
		this.vlMovto = vlMovto;
	}
	public String getVlSaque() {
		return vlSaque;
	}
	public void setVlSaque(String vlSaque) {
		this.vlSaque = vlSaque;
	}
	public String getDsMotivoSaque() {
		return dsMotivoSaque;
	}
	public void setDsMotivoSaque(String dsMotivoSaque) {
		this.dsMotivoSaque = dsMotivoSaque;
	}
	public String getVlSaldo() {
		return vlSaldo;
	}
	public void setVlSaldo(String vlSaldo) {
		this.vlSaldo = vlSaldo;
	}
}
