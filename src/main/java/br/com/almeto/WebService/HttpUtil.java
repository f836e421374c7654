/*
 * Converts objects to JSON with Jackson, sends them through one HttpClientUtil, and parses JSON
 * text into trees. post and get send the mediaType as Content-Type, print the stack trace of any
 * exception, and return null when the request failed.
 */
package br.com.almeto.WebService;

import java.io.IOException;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonProcessingException;
import org.codehaus.jackson.map.ObjectMapper;

public class HttpUtil {
	private HttpClientUtil httpClientUtil = new HttpClientUtil();
	
	/**
	 * A fresh mapper replaces this field on every getJsonNode and createJsonString call; only the
	 * latest is kept.
	 */
	private ObjectMapper objectMapper;

	public String post(Object object, String url, String mediaType) {
		String jsonRequest = createJsonString(object);
		String responseBody = null;
		try {
			Map<String, String> headers = new HashMap<String, String>();
			headers.put("Content-Type", mediaType);
			responseBody = httpClientUtil.executePost(url, jsonRequest, headers)
					.getResponseBody();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return responseBody;
	}

	public String get(String url, String mediaType) {
		String responseBody = null;
		try {
			Map<String, String> headers = new HashMap<String, String>();
			headers.put("Content-Type", mediaType);
			responseBody = httpClientUtil.executeGet(url, headers)
					.getResponseBody();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return responseBody;
	}
	
	public JsonNode getJsonNode(String json) throws JsonProcessingException, IOException {
		objectMapper = new ObjectMapper();
		return objectMapper.readTree(json);
	}

	private String createJsonString(Object object) {
		StringWriter sw = new StringWriter();
		try {
			objectMapper = new ObjectMapper();
			objectMapper.writeValue(sw, object);
		} catch (Exception e) {
			// Serialization failures are rethrown unchecked. Because post calls this before its
			// try block, such a failure escapes post instead of producing null.
			throw new RuntimeException(e);
		}
		return sw.toString();
	}
}
