package br.com.almeto.entities;

/**
 * A redemption read from a scanned QR URL. qtdPontos is kept as text; callers parse it with
 * Integer.parseInt. idResgate is stored but no code reads it yet, so it has no getter.
 */
public class ResgateModel {

	String clienteId;
	String idResgate;
	String name;
	String urlImage;
	String qtdPontos;
	
	public String getClienteId() {
		return clienteId;
	}
	public void setClienteId(String clienteId) {
		this.clienteId = clienteId;
	}
	public void setIdResgate(String idResgate) {
		this.idResgate = idResgate;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getUrlImage() {
		return urlImage;
	}
	public void setUrlImage(String urlImage) {
		this.urlImage = urlImage;
	}
	public String getQtdPontos() {
		return qtdPontos;
	}
	public void setQtdPontos(String qtdPontos) {
		this.qtdPontos = qtdPontos;
	}
}
