package br.com.almeto.WebService;

import org.apache.commons.httpclient.Header;

/**
 * Result of one HttpClientUtil call: status code, body and response headers, held as set. Not to
 * be confused with org.apache.http.HttpResponse, which WebServiceHandler imports explicitly and
 * WSCommunicationTask names in full.
 */
public class HttpResponse {

	int statusCode;
	String responseBody;
	Header[] responseHeaders;
	
	public int getStatusCode() {
		return statusCode;
	}
	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}
	public String getResponseBody() {
		return responseBody;
	}
	public void setResponseBody(String responseBody) {
		this.responseBody = responseBody;
	}
	public Header[] getResponseHeaders() {
		return responseHeaders;
	}
	public void setResponseHeaders(Header[] responseHeaders) {
		this.responseHeaders = responseHeaders;
	}
}
