package br.com.almeto.entities;

/**
 * Every value is kept as the text it was set to. dataAtividade is expected as dd/MM/yyyy and the
 * two values as numeric text, but nothing here parses or checks them.
 */
public class Atividade {

	String id;
	String dataAtividade;
	String nome;
	String valorIntervalo;
	String valorDiario;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getDataAtividade() {
		return dataAtividade;
	}
	public void setDataAtividade(String dataAtividade) {
		this.dataAtividade = dataAtividade;
	}
	public String getNome() {
		return nome;
	}
	public void setNome(String nome) {
		this.nome = nome;
	}
	public String getValorIntervalo() {
		return valorIntervalo;
	}
	public void setValorIntervalo(String valorIntervalo) {
		this.valorIntervalo = valorIntervalo;
	}
	public String getValorDiario() {
		return valorDiario;
	}
	public void setValorDiario(String valorDiario) {
		this.valorDiario = valorDiario;
	}
}
