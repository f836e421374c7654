/*
 * Plain holder for a name, a star count kept as text, an image URL with an optional decoded
 * Bitmap, and a client id. Each value is stored and returned unchanged.
 */
package br.com.almeto.entities;

import android.graphics.Bitmap;

public class Corrida {

	String nome;
	String qtdEstrelas;
	String urlImage;
	/**
	 * Filled separately from urlImage; setting one does not update the other.
	 */
	Bitmap bitmap;
	String clientId;
	
	public String getClientId() {
		return clientId;
	}
	public void setClientId(String clientId) {
		this.clientId = clientId;
	}
	public Bitmap getBitmap() {
		return bitmap;
	}
	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
	public String getNome() {
		return nome;
	}
	public void setNome(String nome) {
		this.nome = nome;
	}
	public String getQtdEstrelas() {
		return qtdEstrelas;
	}
	public void setQtdEstrelas(String qtdEstrelas) {
		this.qtdEstrelas = qtdEstrelas;
	}
	public String getUrlImage() {
		return urlImage;
	}
	public void setUrlImage(String urlImage) {
		this.urlImage = urlImage;
	}
	
}
