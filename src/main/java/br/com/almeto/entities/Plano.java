package br.com.almeto.entities;

/**
 * The plan selected in Storage. No code reads any value from it yet, so it has no fields.
 */
public class Plano {

}
