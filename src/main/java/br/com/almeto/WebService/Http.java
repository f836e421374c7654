/*
 * Static shortcuts that build a new HttpUtil for each call and delegate posting, getting and JSON
 * tree parsing to it, so no state survives between calls.
 */
package br.com.almeto.WebService;

import java.io.IOException;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonProcessingException;

public class Http {
	public static String post(Object object, String url, String mediaType) {
		return new HttpUtil().post(object, url, mediaType);
	}

	public static String get(String url, String mediaType) {
		return new HttpUtil().get(url,mediaType);
	}
	
	public static JsonNode getNode(String json) throws JsonProcessingException, IOException {
		return new HttpUtil().getJsonNode(json);
	}
	
}
