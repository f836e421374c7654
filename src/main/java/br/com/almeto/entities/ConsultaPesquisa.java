/*
 * Plain string holder for one lookup row: a name, a phone, a total, a preferred hour and a visit
 * date. Each value is set and read back unchanged.
 */
package br.com.almeto.entities;

public class ConsultaPesquisa {

	String nmPreCli;
	/**
	 * Phone and TotalPesquisa start with a capital letter. Their setters assign them without this
	 * because the parameters differ in case.
	 */
	String Phone;
	String TotalPesquisa;
	String hrMelhor;
	String dtVisita;
	
	
	public String getNmPreCli() {
		return nmPreCli;
	}
	public void setNmPreCli(String nmPreCli) {
		this.nmPreCli = nmPreCli;
	}
	public String getPhone() {
		return Phone;
	}
	public void setPhone(String phone) {
		Phone = phone;
	}
	public String getTotalPesquisa() {
		return TotalPesquisa;
	}
	public void setTotalPesquisa(String totalPesquisa) {
		TotalPesquisa = totalPesquisa;
	}
	public String getHrMelhor() {
		return hrMelhor;
	}
	public void setHrMelhor(String hrMelhor) {
		this.hrMelhor = hrMelhor;
	}
	public String getDtVisita() {
		return dtVisita;
	}
	public void setDtVisita(String dtVisita) {
		this.dtVisita = dtVisita;
	}
}
