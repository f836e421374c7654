package br.com.almeto.entities;

import android.graphics.Bitmap;

/**
 * A visit: id, date, client name and total, all as text. id and dtLancto are stored but no code
 * reads them yet, so they have no getters. bitmap stays null until setBitmap is called.
 */
public class Visita {

	String id;
	String dtLancto;
	String nmCliente;
	String total;
	Bitmap bitmap;
	
	public void setId(String id) {
		this.id = id;
	}
	public void setDtLancto(String dtLancto) {
		this.dtLancto = dtLancto;
	}
	public String getNmCliente() {
		return nmCliente;
	}
	public void setNmCliente(String nmCliente) {
		this.nmCliente = nmCliente;
	}
	public String getTotal() {
		return total;
	}
	public void setTotal(String total) {
		this.total = total;
	}
	public Bitmap getBitmap() {
		return bitmap;
	}
	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
