/*
 * Download file formats, each holding its extension; the temporary name prefixes ".temp", e.g.
 * ".temp.zip".
 */
package net;

/** 下载的文件格式 */
public enum FileFormat {
	JSON(".json"),
	ZIP(".zip");

	public final String extension;

	private FileFormat(String extension) {
		this.extension = extension;
	}

	/** 下载的临时文件 */
	public String getTempName() {
		return ".temp" + extension;
	}

	@Override
	public String toString() {
		return extension;
	}
}
