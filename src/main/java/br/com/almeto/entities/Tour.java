/*
 * Holds six text values for one tour record in package-private String fields, each with a plain
 * getter and setter; nothing is parsed, checked or defaulted, so an unset value reads back as
 * null.
 */
package br.com.almeto.entities;

public class Tour {
    String qtdTour;
    /**
     * Kept as a raw string with no date format enforced, so callers must parse it themselves.
     */
    String dtTour;
    String id;
    String qtdConvite;
    String campanha;
    String brinde;

    public String getQtdTour() {
        return qtdTour;
    }

    public void setQtdTour(String qtdTour) {
        this.qtdTour = qtdTour;
    }

    public String getDtTour() {
        return dtTour;
    }

    public void setDtTour(String dtTour) {
        this.dtTour = dtTour;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQtdConvite() {
        return qtdConvite;
    }

    public void setQtdConvite(String qtdConvite) {
        this.qtdConvite = qtdConvite;
    }

    public String getCampanha() {
        return campanha;
    }

    public void setCampanha(String campanha) {
        this.campanha = campanha;
    }

    public String getBrinde() {
        return brinde;
    }

    public void setBrinde(String brinde) {
        this.brinde = brinde;
    }
}
