/*
 * Adapts an open HttpURLConnection to Response. Success is judged from the status code, the body
 * comes from the input stream, and failures become a message built from the error stream. Every
 * method queries the same connection, and close() disconnects it, so read the body or message
 * before closing.
 */
package net;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

import log.Logger;

/** 网络请求结果包装 */
public class HttpResponse implements Response {

	private final HttpURLConnection connection;

	public HttpResponse(HttpURLConnection connection) {
		this.connection = connection;
	}

	@Override
	public void close() {
		connection.disconnect();
	}

	@Override
	public String getContentType() {
		return connection.getContentType();
	}

	@Override
	public String getErrorMessage() {
		final StringBuilder sb;
		try {
			if (isSuccessful()) {
				return null;
			}
			sb = new StringBuilder(
					"Unable to fetch " + connection.getURL() +". Failed with " + connection.getResponseCode() + "\n");
			return sb.append(readErrorStream(connection)).toString();
		} catch (IOException e) {
			Logger.d("get error failed ", e);
			return e.getMessage();
		}
	}

	@Override
	public boolean isSuccessful() {
		try {
			// Any 2xx status passes: 204 / 100 is 2, while 304 / 100 is 3; a status that cannot be
			// read counts as failure.
			return connection.getResponseCode() / 100 == 2;
		} catch (IOException e) {
			return false;
		}
	}

	@Override
	public InputStream openStream() throws IOException {
		return connection.getInputStream();
	}

	private String readErrorStream(HttpURLConnection connection) throws IOException {
		final InputStream errorStream = connection.getErrorStream();
		// With no error body this returns an empty string, so the message keeps only the URL and
		// status line.
		if (errorStream == null) {
			return "";
		}
		final BufferedReader reader =
				new BufferedReader(new InputStreamReader(errorStream));
		final StringBuilder stringBuilder = new StringBuilder();
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				stringBuilder.append(line);
				stringBuilder.append('\n');
			}
		} finally {
			try {
				reader.close();
			} catch (Exception ignore) {
			}
		}
		return stringBuilder.toString();
	}

}
