/*
 * Holds one body-composition reading as text. Most measures come in pairs of a current value
 * (Agora) and a target value (Objetivo): water percentage, bone mass, muscle mass, body fat,
 * viceral fat and physical constitution. Daily calorie dose and metabolic age have only a current
 * value. Accessors simply store and return strings, with no units, ranges or numeric checks.
 */
package br.com.almeto.entities;

public class MedidaBioimpedancia {
	/**
	 * Every field starts as an empty string, so a getter returns an empty string rather than null
	 * until its setter runs. The setters store whatever they receive, including null.
	 */
	String perAguaAgora = "";
	String perAguaObjetivo = "";
	String massaOsseaAgora = "";
	String massaOsseaObjetivo = "";
	String massaMuscularAgora = "";
	String massaMuscularObjetivo = "";
	String gorduraCorporalAgora = "";
	String gorduraCorporalObjetivo = "";
	String gorduraViceralAgora = "";
	String gorduraViceralObjetivo = "";
	String constituicaoFisicaAgora = "";
	String constituicaoFisicaObjetivo = "";
	/**
	 * These two measures are the only ones without an Objetivo counterpart.
	 */
	String doseDiariaCaloriaAgora = "";
	String idadeMetabolicaAgora = "";
	
	/**
	 * Accessors are grouped by measure rather than in field order. Each one is a plain get or set
	 * of a single field.
	 */
	public String getGorduraCorporalAgora() {
		return gorduraCorporalAgora;
	}
	public void setGorduraCorporalAgora(String gorduraCorporalAgora) {
		// Nothing is parsed, so any text such as 23,5 or 23.5 is kept exactly as given. Callers
		// converting it to a number must handle whichever format arrives.
		this.gorduraCorporalAgora = gorduraCorporalAgora;
	}
	public String getGorduraCorporalObjetivo() {
		return gorduraCorporalObjetivo;
	}
	public void setGorduraCorporalObjetivo(String gorduraCorporalObjetivo) {
		this.gorduraCorporalObjetivo = gorduraCorporalObjetivo;
	}
	public String getMassaOsseaAgora() {
		return massaOsseaAgora;
	}
	public void setMassaOsseaAgora(String massaOsseaAgora) {
		this.massaOsseaAgora = massaOsseaAgora;
	}
	public String getMassaOsseaObjetivo() {
		return massaOsseaObjetivo;
	}
	public void setMassaOsseaObjetivo(String massaOsseaObjetivo) {
		this.massaOsseaObjetivo = massaOsseaObjetivo;
	}
	public String getPerAguaAgora() {
		return perAguaAgora;
	}
	public void setPerAguaAgora(String perAguaAgora) {
		this.perAguaAgora = perAguaAgora;
	}
	public String getPerAguaObjetivo() {
		return perAguaObjetivo;
	}
	public void setPerAguaObjetivo(String perAguaObjetivo) {
		this.perAguaObjetivo = perAguaObjetivo;
	}
	public String getMassaMuscularAgora() {
		return massaMuscularAgora;
	}
	public void setMassaMuscularAgora(String massaMuscularAgora) {
		this.massaMuscularAgora = massaMuscularAgora;
	}
	public String getMassaMuscularObjetivo() {
		return massaMuscularObjetivo;
	}
	public void setMassaMuscularObjetivo(String massaMuscularObjetivo) {
		this.massaMuscularObjetivo = massaMuscularObjetivo;
	}
	
	public String getConstituicaoFisicaAgora() {
		return constituicaoFisicaAgora;
	}
	public void setConstituicaoFisicaAgora(String constituicaoFisicaAgora) {
		this.constituicaoFisicaAgora = constituicaoFisicaAgora;
	}
	public String getConstituicaoFisicaObjetivo() {
		return constituicaoFisicaObjetivo;
	}
	public void setConstituicaoFisicaObjetivo(String constituicaoFisicaObjetivo) {
		this.constituicaoFisicaObjetivo = constituicaoFisicaObjetivo;
	}
	public String getDoseDiariaCaloriaAgora() {
		return doseDiariaCaloriaAgora;
	}
	public void setDoseDiariaCaloriaAgora(String doseDiariaCaloriaAgora) {
		this.doseDiariaCaloriaAgora = doseDiariaCaloriaAgora;
	}
	public String getIdadeMetabolicaAgora() {
		return idadeMetabolicaAgora;
	}
	public void setIdadeMetabolicaAgora(String idadeMetabolicaAgora) {
		this.idadeMetabolicaAgora = idadeMetabolicaAgora;
	}
	public String getGorduraViceralAgora() {
		return gorduraViceralAgora;
	}
	public void setGorduraViceralAgora(String gorduraViceralAgora) {
		this.gorduraViceralAgora = gorduraViceralAgora;
	}
	public String getGorduraViceralObjetivo() {
		return gorduraViceralObjetivo;
	}
	public void setGorduraViceralObjetivo(String gorduraViceralObjetivo) {
		this.gorduraViceralObjetivo = gorduraViceralObjetivo;
	}
}
