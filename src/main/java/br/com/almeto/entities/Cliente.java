/*
 * Client record held as strings plus an optional Bitmap photo. Most setters map the literal text
 * "null" to an empty string, so values that arrive as that word come back blank from the getters.
 * Those setters must not receive a real null. Getters return stored values with no further change.
 */
package br.com.almeto.entities;

import android.graphics.Bitmap;

public class Cliente {

	String id;
	String name;
	String phone;
	String email;  
	String cep;
	String motivo; 
	String urlImage;
	String complemento;
	String nrQtdEspaco;
	String dtNasc;
	Bitmap bitmap; 
	String primeiraVez;
	String dtInicio;
	String altura;
	String comentarios;
	
	
	
	public String getAltura() {
		return altura;
	}
	/**
	 * Stored as given, so unlike most setters here the word "null" is kept and a null argument is
	 * accepted.
	 */
	public void setAltura(String altura) {
		this.altura = altura;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public Bitmap getBitmap() {
		return bitmap;
	}
	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
	public String getPrimeiraVez() {
		return primeiraVez;
	}
	public void setPrimeiraVez(String primeiraVez) {
		// The literal text "null" becomes an empty string, and the check is case sensitive, so
		// NULL or Null is stored unchanged. A real null throws NullPointerException because equals
		// is called on it. Every other setter except setAltura, setId and setBitmap follows the
		// same rule.
		this.primeiraVez = primeiraVez.equals("null")?"":primeiraVez;
	}
	public String getPhone() {
		return phone;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email.equals("null")?"":email;
	}
	public void setPhone(String phone) {
		this.phone = phone.equals("null")?"":phone;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name.equals("null")?"":name;
	}
	public String getUrlImage() {
		return urlImage;
	}
	public void setUrlImage(String urlImage) {
		this.urlImage = urlImage.equals("null")?"":urlImage;
	}
	public String getCep() {
		return cep;
	}
	public void setCep(String cep) {
		this.cep = cep.equals("null")?"":cep;
	}
	public String getComplemento() {
		return complemento;
	}
	public void setComplemento(String complemento) {
		this.complemento = complemento.equals("null")?"":complemento;
	}
	public String getNrQtdEspaco() {
		return nrQtdEspaco;
	}
	public void setNrQtdEspaco(String nrQtdEspaco) {
		this.nrQtdEspaco = nrQtdEspaco.equals("null")?"":nrQtdEspaco;
	}
	public String getMotivo() {
		return motivo;
	}
	public void setMotivo(String motivo) {
		this.motivo = motivo.equals("null")?"":motivo;
	}
	public String getDtNasc() {
		return dtNasc;
	}
	public void setDtNasc(String dtNasc) {
		this.dtNasc = dtNasc.equals("null")?"":dtNasc;
	}
	public String getDtInicio() {
		return dtInicio;
	}
	public void setDtInicio(String dtInicio) {
		this.dtInicio = dtInicio.equals("null")?"":dtInicio;
	}
	public String getComentarios() {
		return comentarios;
	}
	public void setComentarios(String comentarios) {
		this.comentarios = comentarios.equals("null")?"":comentarios;
	}
	
}
