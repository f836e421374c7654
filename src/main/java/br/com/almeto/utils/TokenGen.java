/*
 * Produces random identifier strings through one shared instance.
 */
package br.com.almeto.utils;

import java.util.UUID;

public class TokenGen
{
    private final static TokenGen instance = new TokenGen();

    public static TokenGen getInstance()
    {
        return instance;
    }

    /**
     * Each call returns a new random UUID in its 36-character hyphenated text form.
     */
    public String generateToken()
    {
        return UUID.randomUUID().toString();
    }

}
