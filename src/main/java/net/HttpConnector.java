/*
 * Sends a GET to the URL, connecting at once, and wraps the open connection in an HttpResponse
 * that reads status and body.
 */
package net;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/** 使用 Http 请求从网络获取数据
 * @see HttpResponse
 */
public class HttpConnector implements Connector {

	@Override
	public Response open(String url) throws IOException {
		final HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setRequestMethod("GET");
		connection.connect();
		return new HttpResponse(connection);
	}

}
