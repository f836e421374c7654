package br.com.almeto.entities;

/**
 * id holds the tbConvites_id of the campaign and campanha its display name, both as text.
 */
public class Campanha {

	String id;
	String campanha;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getCampanha() {
		return campanha;
	}
	public void setCampanha(String campanha) {
		this.campanha = campanha;
	}
}
