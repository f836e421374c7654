/*
 * Plain holder: each setter stores its argument as given and each getter returns that same value,
 * with no parsing, checking or conversion, so every field is null until it is set.
 */
package br.com.almeto.entities;

import android.graphics.Bitmap;

/**
 * Body measurements of a client, kept as strings. data is the date as dd/MM/yyyy text.
 */
public class Medida {

	String id;
	String busto;
	String cintura;
	String coxa;
	String estomago;
	String pescoco;
	/**
	 * Weight is text like the other measures, so a caller doing arithmetic must parse it itself
	 * and cope with empty or non-numeric text.
	 */
	String peso;
	String quadril;
	String urlImage;
	String data;
	/**
	 * Held by reference and starts as null; nothing here creates it.
	 */
	MedidaBioimpedancia medidaBioimpedancia;
	/**
	 * Kept apart from urlImage: nothing here loads one from the other, so either can be set while
	 * the other is null.
	 */
	Bitmap bitmap;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getBusto() {
		return busto;
	}
	public void setBusto(String busto) {
		this.busto = busto;
	}
	public String getCintura() {
		return cintura;
	}
	public void setCintura(String cintura) {
		this.cintura = cintura;
	}
	public String getCoxa() {
		return coxa;
	}
	public void setCoxa(String coxa) {
		this.coxa = coxa;
	}
	public String getEstomago() {
		return estomago;
	}
	public void setEstomago(String estomago) {
		this.estomago = estomago;
	}
	public String getPescoco() {
		return pescoco;
	}
	public void setPescoco(String pescoco) {
		this.pescoco = pescoco;
	}
	public String getPeso() {
		return peso;
	}
	public void setPeso(String peso) {
		this.peso = peso;
	}
	public String getQuadril() {
		return quadril;
	}
	public void setQuadril(String quadril) {
		this.quadril = quadril;
	}
	public String getUrlImage() {
		return urlImage;
	}
	public void setUrlImage(String urlImage) {
		this.urlImage = urlImage;
	}
	public String getData() {
		return data;
	}
	/**
	 * The dd/MM/yyyy form is not enforced; any string, null included, is stored unchanged.
	 */
	public void setData(String data) {
		this.data = data;
	}
	public MedidaBioimpedancia getMedidaBioimpedancia() {
		return medidaBioimpedancia;
	}
	public void setMedidaBioimpedancia(MedidaBioimpedancia medidaBioimpedancia) {
		this.medidaBioimpedancia = medidaBioimpedancia;
	}
	public Bitmap getBitmap() {
		return bitmap;
	}
	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
