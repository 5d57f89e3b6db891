/*
 * Decodes a Base64 string into text. The input is turned into UTF-8 bytes, decoded with
 * Base64.DEFAULT, and the result is read back as UTF-8. Null or empty input gives an empty string.
 */
package aod.edit;

import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

public class Base64Utils {
    public static String decodeBase64String(String content) {
        if (content == null || TextUtils.isEmpty(content)) {
            return "";
        }
        byte[] bytes = toBytes(content);
        if (bytes == null) {
            return "";
        }
        byte[] decodedBytes = Base64.decode(bytes, Base64.DEFAULT);
        if (decodedBytes != null) {
            return bytesToString(decodedBytes);
        } else {
            return "";
        }
    }

    private static byte[] toBytes(String text) {
        if (text == null) {
            return new byte[0];
        }
        return text.getBytes(StandardCharsets.UTF_8);
    }

    private static String bytesToString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        return decodeUtf8(bytes, 0, bytes.length);
    }

    /**
     * UTF-8 is a charset every Java platform must support, so the UnsupportedEncodingException
     * branch is not expected to run.
     */
    private static String decodeUtf8(byte[] bytes, int offset, int byteCount) {
        if (bytes == null) {
            return "";
        }
        try {
            return new String(bytes, offset, byteCount, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
}
