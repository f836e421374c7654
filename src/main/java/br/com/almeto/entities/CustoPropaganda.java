/*
 * Plain string holder for a campaign entry with its id, name, invite count and invite date, each
 * stored and returned unchanged.
 */
package br.com.almeto.entities;

public class CustoPropaganda {

	String id;
	String campanha;
	/**
	 * Count and date stay as text and must be parsed before comparing or summing.
	 */
	String qtdConvite;
	String dtConvite;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getQtdConvite() {
		return qtdConvite;
	}
	public void setQtdConvite(String qtdConvite) {
		this.qtdConvite = qtdConvite;
	}
	public String getDtConvite() {
		return dtConvite;
	}
	public void setDtConvite(String dtConvite) {
		this.dtConvite = dtConvite;
	}
	public String getCampanha() {
		return campanha;
	}
	public void setCampanha(String campanha) {
		this.campanha = campanha;
	}
	
}
