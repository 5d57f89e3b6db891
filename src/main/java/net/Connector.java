package net;

import java.io.IOException;

/** 从网络获取数据 */
public interface Connector {

	/** Fetches the url and returns its result. */
	Response open(String url) throws IOException;

}
