package net;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/** 下载文件的返回结果 */
public interface Response extends Closeable {

	/**
	 * Returns an input stream to the contents of this request. Returns non-null
	 * if the request was successful.
	 */
	InputStream openStream() throws IOException;

	/**
	 * Returns the content type of the request or null if the content type
	 * cannot be determined.
	 */
	String getContentType();

	/**
	 * Returns the HTTP error message if there was one. If the request was
	 * successful, null is returned.
	 */
	String getErrorMessage();

	/**
	 * Returns true if there was no error.
	 */
	boolean isSuccessful();

}
