/*
 * Product record with ids, a name and several price fields kept as strings, plus an optional
 * Bitmap. Four fixed percentage price columns sit alongside a separate selected-percentage value,
 * and the class never fills that value itself. Every accessor stores or returns the value
 * unchanged.
 */
package br.com.almeto.entities;

import android.graphics.Bitmap;

public class Produto {

	String id;
	String uf;
	String sku;
	String nmProd;
	String vlPV;
	String vlVda;
	String vlPer25;
	String vlPer35;
	String vlPer42;
	String vlPer50;
	/**
	 * Set on its own; nothing here copies vlPer25, vlPer35, vlPer42 or vlPer50 into it. Code that
	 * chooses a column must set this value as well.
	 */
	String vlPerSelecionado;
	/**
	 * The setter keeps the reference it is given, so the same Bitmap object may be shared with
	 * other holders.
	 */
	Bitmap bitmap;
	/**
	 * These two start as empty strings, so they read back as an empty string when unset, while the
	 * other string fields start as null.
	 */
	String gramas = "";
	String custoAcesso = "";
	
	
	public String getVlPerSelecionado() {
		return vlPerSelecionado;
	}
	public void setVlPerSelecionado(String vlPerSelecionado) {
		this.vlPerSelecionado = vlPerSelecionado;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getUf() {
		return uf;
	}
	public void setUf(String uf) {
		this.uf = uf;
	}
	public String getSku() {
		return sku;
	}
	public void setSku(String sku) {
		this.sku = sku;
	}
	public String getNmProd() {
		return nmProd;
	}
	public void setNmProd(String nmProd) {
		this.nmProd = nmProd;
	}
	public String getVlPV() {
		return vlPV;
	}
	public void setVlPV(String vlPV) {
		this.vlPV = vlPV;
	}
	public String getVlVda() {
		return vlVda;
	}
	public void setVlVda(String vlVda) {
		this.vlVda = vlVda;
	}
	
	public String getVlPer25() {
		return vlPer25;
	}
	public void setVlPer25(String vlPer25) {
		this.vlPer25 = vlPer25;
	}
	public String getVlPer35() {
		return vlPer35;
	}
	public void setVlPer35(String vlPer35) {
		this.vlPer35 = vlPer35;
	}
	public String getVlPer42() {
		return vlPer42;
	}
	public void setVlPer42(String vlPer42) {
		this.vlPer42 = vlPer42;
	}
	public String getVlPer50() {
		return vlPer50;
	}
	public void setVlPer50(String vlPer50) {
		this.vlPer50 = vlPer50;
	}
	public Bitmap getBitmap() {
		return bitmap;
	}
	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
	public String getGramas() {
		return gramas;
	}
	public void setGramas(String gramas) {
		this.gramas = gramas;
	}
	public String getCustoAcesso() {
		return custoAcesso;
	}
	public void setCustoAcesso(String custoAcesso) {
		this.custoAcesso = custoAcesso;
	}
}
