package ralrevo.webviewpdf.viewonlinepdf.util;

import android.util.Base64;

/**
 * Standard Base64 (RFC 4648 alphabet, '=' padding), on one line.
 */
public class BASE64Encoder {

    public String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
