package br.com.almeto.entities;

/**
 * Plain data holder for a pending coach answer; all values are strings, stored as given. id is the
 * request (agenda entry), idAtividade the activity it belongs to.
 */
public class CoachPendente {

	String id;
	String idAtividade;
	String dsConsumo;
	String nome;
	String nomeCliente;
	String url_image;
	String idCliente;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getIdAtividade() {
		return idAtividade;
	}
	public void setIdAtividade(String idAtividade) {
		this.idAtividade = idAtividade;
	}
	public String getDsConsumo() {
		return dsConsumo;
	}
	public void setDsConsumo(String dsConsumo) {
		this.dsConsumo = dsConsumo;
	}
	public String getNome() {
		return nome;
	}
	public void setNome(String nome) {
		this.nome = nome;
	}
	public String getNomeCliente() {
		return nomeCliente;
	}
	public void setNomeCliente(String nomeCliente) {
		this.nomeCliente = nomeCliente;
	}
	public String getUrl_image() {
		return url_image;
	}
	public void setUrl_image(String url_image) {
		this.url_image = url_image;
	}
	public String getIdCliente() {
		return idCliente;
	}
	public void setIdCliente(String idCliente) {
		this.idCliente = idCliente;
	}
}
