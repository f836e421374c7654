/*
 * Sends GET, PUT, POST and DELETE requests and packs each result into an HttpResponse. The
 * variants that take a header map build their method through a create helper, which copies the map
 * into request headers with addHeaders. The Simple variants add no caller headers, and
 * executeSimplePut sets the JSON content type itself.
 */
package br.com.almeto.WebService;

import java.io.IOException;
import java.util.Map;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpMethodBase;
import org.apache.commons.httpclient.methods.DeleteMethod;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.PutMethod;
import org.apache.commons.httpclient.methods.RequestEntity;
import org.apache.commons.httpclient.methods.StringRequestEntity;

/**
 * Thin wrapper over Commons HttpClient. One HttpClient serves every call on an instance. Each
 * execute method returns the status code, the body decoded as UTF-8 whatever charset the server
 * declares ("" when the response has none, as with 204 No Content), and the response headers.
 */
public class HttpClientUtil {
	
	/**
	 * HttpUtil holds one HttpClientUtil per HttpUtil, and Http builds a new HttpUtil per call, so
	 * requests made through Http never share this client.
	 */
	private HttpClient httpClient = new HttpClient();

	public HttpResponse executeGet(String url,
			Map<String, String> headers) throws HttpException, IOException {
		GetMethod getMethod = createGetMethod(url, headers);
		HttpResponse response = new HttpResponse();
		// executeMethod returns the status code for any response, including 4xx and 5xx; only
		// transport or protocol failures throw HttpException or IOException.
		response.setStatusCode(httpClient.executeMethod(getMethod));
		// The method buffers the body on the first read, so the second call returns the same
		// bytes.
		response.setResponseBody(getMethod.getResponseBody() == null ? ""
				: new String(getMethod.getResponseBody(), "UTF-8"));
		response.setResponseHeaders(getMethod.getResponseHeaders());
		return response;
	}
	
	public HttpResponse executeSimpleGet(String url) throws HttpException, IOException {
		// Unlike executeGet, this sends no caller headers.
		GetMethod getMethod = new GetMethod(url);
		HttpResponse response = new HttpResponse();
		response.setStatusCode(httpClient.executeMethod(getMethod));
		response.setResponseBody(getMethod.getResponseBody() == null ? ""
				: new String(getMethod.getResponseBody(), "UTF-8"));
		response.setResponseHeaders(getMethod.getResponseHeaders());
		return response;
	}
	
	public HttpResponse executePut(String url, String body,
			Map<String, String> headers) throws HttpException, IOException {
		PutMethod putMethod = createPutMethod(url, body, headers);
		HttpResponse response = new HttpResponse();
		response.setStatusCode(httpClient.executeMethod(putMethod));
		response.setResponseBody(putMethod.getResponseBody() == null ? ""
				: new String(putMethod.getResponseBody(), "UTF-8"));
		response.setResponseHeaders(putMethod.getResponseHeaders());
		return response;
	}
	
	public HttpResponse executeSimplePut(String url, String json) throws HttpException, IOException {
		PutMethod putmethod = new PutMethod(url);
		// The entity turns the JSON string into UTF-8 bytes; the header set below states the JSON
		// media type explicitly.
		RequestEntity re = new StringRequestEntity(json, "application/json", "UTF-8");
		
		putmethod.setRequestEntity(re);
		putmethod.setRequestHeader("Content-type", "application/json");
		
		HttpResponse response = new HttpResponse();
		response.setStatusCode(httpClient.executeMethod(putmethod));
		response.setResponseBody(putmethod.getResponseBody() == null ? ""
				: new String(putmethod.getResponseBody(), "UTF-8"));
		response.setResponseHeaders(putmethod.getResponseHeaders());
		
		return response;
	}

	private GetMethod createGetMethod(String url, Map<String, String> headers) {
		GetMethod method = new GetMethod(url);
		addHeaders(method, headers);
		return method;
	}

	public HttpResponse executePost(String url, String body,
			Map<String, String> headers) throws HttpException, IOException {
		
		PostMethod postMethod = createPostMethod(url, body, headers);
		HttpResponse response = new HttpResponse();
		response.setStatusCode(httpClient.executeMethod(postMethod));
		response.setResponseBody(postMethod.getResponseBody() == null ? ""
				: new String(postMethod.getResponseBody(), "UTF-8"));
		response.setResponseHeaders(postMethod.getResponseHeaders());
		return response;
	}

	/**
	 * Caller headers, including any Content-Type, are added before the string body is attached; a
	 * null map adds none.
	 */
	private PostMethod createPostMethod(String url, String body,
			Map<String, String> headers) {
		PostMethod postMethod = new PostMethod(url);
		addHeaders(postMethod, headers);
		postMethod.setRequestBody(body);
		return postMethod;
	}

	private PutMethod createPutMethod(String url, String body,
			Map<String, String> headers) {
		PutMethod putMethod = new PutMethod(url);
		addHeaders(putMethod, headers);
		putMethod.setRequestBody(body);
		return putMethod;
	}

	/**
	 * Used only by executeDelete, which sends no body.
	 */
	private DeleteMethod createDeleteMethod(String url,
			Map<String, String> headers) {
		DeleteMethod deleteMethod = new DeleteMethod(url);
		addHeaders(deleteMethod, headers);
		return deleteMethod;
	}

	/**
	 * A null map is allowed and adds nothing. addRequestHeader appends rather than replaces, so a
	 * name that is already set gets a second header.
	 */
	private void addHeaders(HttpMethodBase method, Map<String, String> headers) {
		if (headers != null) {
			for (String key : headers.keySet()) {
				method.addRequestHeader(new Header(key, headers.get(key)));
			}
		}
	}

	public HttpResponse executeDelete(String url, Map<String, String> headers)
			throws HttpException, IOException {
		DeleteMethod deleteMethod = createDeleteMethod(url, headers);
		HttpResponse response = new HttpResponse();
		response.setStatusCode(httpClient.executeMethod(deleteMethod));
		response.setResponseBody(deleteMethod.getResponseBody() == null ? ""
				: new String(deleteMethod.getResponseBody(), "UTF-8"));
		response.setResponseHeaders(deleteMethod.getResponseHeaders());
		return response;
	}
}
