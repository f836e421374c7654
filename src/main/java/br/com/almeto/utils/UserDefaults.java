/*
 * Saves and reads eight string values (nome, email, url_image, partnerId, vlPer, uf, valorCartela
 * and token) in the default SharedPreferences under fixed keys. Setters write to preferences and
 * commit synchronously. Getters re-read preferences on every call and overwrite the matching
 * field, so each field only holds a copy of the last read. A key that was never written reads back
 * as "vazio".
 */
package br.com.almeto.utils;

import android.content.Context;
import android.preference.PreferenceManager;

public class UserDefaults
{
    private static UserDefaults instance = null;
    /**
     * "vazio" is also the default that every getter returns for a missing key, so an unset value
     * and a stored "vazio" look the same.
     */
    String nome = "vazio";
    String email = "vazio";
    String url_image = "vazio";
    String partnerId = "vazio";
    String vlPer = "vazio";
    String uf = "vazio";
    String valorCartela = "vazio";
    String token = "vazio";

    public static UserDefaults getInstance()
    {
        if(instance == null)
            instance = new UserDefaults();

        return instance;
    }

    public String getToken(Context context) {
        // Unlike the other getters, this returns the token without removing double quotes.
        token = PreferenceManager.getDefaultSharedPreferences(context).getString("br.com.almeto.EVS14061994Token", "vazio");
        return token;
    }

    public void setToken(Context context,String token) {
        // commit writes synchronously, so the value is stored before this method returns.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("br.com.almeto.EVS14061994Token", token).commit();
        this.token = token;
    }

    public String getValorCartela(Context context) {
        valorCartela = PreferenceManager.getDefaultSharedPreferences(context).getString("br.com.almeto.EVS14061994VlCartela", "vazio");
        // Quotes are stripped only from the returned value. A stored "5" with its quote marks
        // comes back as 5, while the field keeps the quotes.
        return valorCartela.replace("\"","");
    }

    public void setValorCartela(Context context,String valorCartela) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("br.com.almeto.EVS14061994VlCartela", valorCartela).commit();
        this.valorCartela = valorCartela;
    }

    /**
     * Each of the six values gets its own edit and commit. token and valorCartela are not touched
     * here.
     */
    public void setDadosUsuario(Context ctx,String nome,String email,String url_image,String partnerId,String uf,String vlPer)
    {
        this.nome = nome;
        this.email = email;
        this.url_image = url_image;
        this.partnerId = partnerId;
        this.vlPer = vlPer;
        this.uf = uf;
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("br.com.almeto.EVS14061994UserName",nome).commit();
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("br.com.almeto.EVS14061994UserEmail",email).commit();
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("br.com.almeto.EVS14061994UrlImage",url_image).commit();
        // This key must match the one read in getPartnerId character for character, or saved
        // values will not be found.
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("br.com.almeto.EVS14061994ParnerId",partnerId).commit();
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("br.com.almeto.EVS14061994VlPer",vlPer).commit();
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("br.com.almeto.EVS14061994Uf",uf).commit();
    }

    public String getNome(Context ctx) {
        nome = PreferenceManager.getDefaultSharedPreferences(ctx).getString("br.com.almeto.EVS14061994UserName", "vazio");
        return nome.replace("\"","");
    }

    public String getEmail(Context ctx) {
        email = PreferenceManager.getDefaultSharedPreferences(ctx).getString("br.com.almeto.EVS14061994UserEmail", "vazio");
        return email.replace("\"","");
    }

    public String getUrl_image(Context ctx) {
        url_image = PreferenceManager.getDefaultSharedPreferences(ctx).getString("br.com.almeto.EVS14061994UrlImage", "vazio");
        return url_image.replace("\"","");
    }

    public String getPartnerId(Context ctx) {
        // Here the quotes are stripped before the field is assigned, so the field matches the
        // returned value, unlike in getNome, getEmail and getUrl_image.
        partnerId = PreferenceManager.getDefaultSharedPreferences(ctx).getString("br.com.almeto.EVS14061994ParnerId", "vazio").replace("\"","") ;
        return partnerId;
    }

    public String getUf(Context ctx) {
        uf = PreferenceManager.getDefaultSharedPreferences(ctx).getString("br.com.almeto.EVS14061994Uf", "vazio").replace("\"","");
        return uf;
    }

    public String getVlPer(Context ctx) {
        vlPer = PreferenceManager.getDefaultSharedPreferences(ctx).getString("br.com.almeto.EVS14061994VlPer", "vazio").replace("\"","") ;
        return vlPer;
    }
}
