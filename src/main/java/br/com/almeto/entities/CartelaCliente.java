/*
 * Plain data holder that links a client to a card. It keeps both ids, card details copied as
 * strings, the payment method, a balance, a status, a partner name and an optional decoded Bitmap
 * next to its URL. Every accessor stores or returns the value unchanged. Unlike Cartela and
 * Cliente in this package, no quote stripping or "null" conversion happens here.
 */
package br.com.almeto.entities;

import android.graphics.Bitmap;

public class CartelaCliente {
	
	/**
	 * Kept separately from idCartela and idCliente; nothing in this class ties the three together.
	 */
	String id;
	String nome;
	String idCartela;
	String idCliente;
	String urlImage;
	String nmCartela;
	/**
	 * Values and counts such as vlCartela, qtdCartela, qtdStar and qdtSaldo are text, so any
	 * arithmetic must parse them first.
	 */
	String vlCartela;
	String qtdCartela;
	String qtdStar;
	/**
	 * The field name starts with a capital letter. setTotIndica assigns it without this because
	 * its parameter differs in case.
	 */
	String TotIndica;
	String tbFormaPagto_id;//forma de pgto
	String dsFormaPagto;//forma de pgto
	String qdtSaldo;
	String status;
	String nmPartner;
	/**
	 * The setter keeps the reference it receives, so anyone else holding that Bitmap sees the same
	 * object. It is filled independently of urlImage.
	 */
	Bitmap bitmap;

	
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
	
	public String getIdCartela() {
		return idCartela;
	}
	public void setIdCartela(String idCartela) {
		this.idCartela = idCartela;
	}
	public String getIdCliente() {
		return idCliente;
	}
	public void setIdCliente(String idCliente) {
		this.idCliente = idCliente;
	}
	public String getNome() {
		return nome;
	}
	public void setNome(String nome) {
		this.nome = nome;
	}
	public String getUrlImage() {
		return urlImage;
	}
	public void setUrlImage(String urlImage) {
		this.urlImage = urlImage;
	}
	public String getQdtSaldo() {
		return qdtSaldo;
	}
	public void setQdtSaldo(String qdtSaldo) {
		this.qdtSaldo = qdtSaldo;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getNmPartner() {
		return nmPartner;
	}
	public void setNmPartner(String nmPartner) {
		this.nmPartner = nmPartner;
	}
	public String getNmCartela() {
		return nmCartela;
	}
	public void setNmCartela(String nmCartela) {
		this.nmCartela = nmCartela;
	}
	public String getVlCartela() {
		return vlCartela;
	}
	public void setVlCartela(String vlCartela) {
		this.vlCartela = vlCartela;
	}
	public String getQtdCartela() {
		return qtdCartela;
	}
	public void setQtdCartela(String qtdCartela) {
		this.qtdCartela = qtdCartela;
	}
	public String getQtdStar() {
		return qtdStar;
	}
	public void setQtdStar(String qtdStar) {
		this.qtdStar = qtdStar;
	}
	public String getTotIndica() {
		return TotIndica;
	}
	public void setTotIndica(String totIndica) {
		TotIndica = totIndica;
	}
	public String getTbFormaPagto_id() {
		return tbFormaPagto_id;
	}
	public void setTbFormaPagto_id(String tbFormaPagto_id) {
		this.tbFormaPagto_id = tbFormaPagto_id;
	}
	public String getDsFormaPagto() {
		return dsFormaPagto;
	}
	public void setDsFormaPagto(String dsFormaPagto) {
		this.dsFormaPagto = dsFormaPagto;
	}

}
