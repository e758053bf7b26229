package backend;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.interfaces.RSAKey;
import java.security.Key;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** The backend's side of the app's crypto: RSA/ECB/PKCS1Padding in blocks with the private keys, MD5, HMAC. */
final class Crypto {
    private Crypto() {
    }

    /** Decrypts Base64 text the app encrypted with the matching public key. */
    static String decrypt(Key privateKey, String base64) throws Exception {
        return new String(rsa(Cipher.DECRYPT_MODE, privateKey, base64(base64)), StandardCharsets.UTF_8);
    }

    /** Encrypts with the private key, for the app to decrypt with the public key (RSAUtils.publicKeyDecrypt). */
    static String encrypt(Key privateKey, String text) throws Exception {
        return Base64.getEncoder().encodeToString(rsa(Cipher.ENCRYPT_MODE, privateKey, text.getBytes(StandardCharsets.UTF_8)));
    }

    /** k-11 bytes per block in, k out (k = modulus bytes), as the app's RSAUtils does. */
    private static byte[] rsa(int mode, Key key, byte[] input) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(mode, key);
        int k = (((RSAKey) key).getModulus().bitLength() + 7) / 8;
        int block = mode == Cipher.ENCRYPT_MODE ? k - 11 : k;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < input.length; offset += block) {
            out.write(cipher.doFinal(input, offset, Math.min(block, input.length - offset)));
        }
        return out.toByteArray();
    }

    static byte[] base64(String text) {
        return Base64.getMimeDecoder().decode(text.trim());
    }

    static String md5(String text) throws Exception {
        return md5(text.getBytes(StandardCharsets.UTF_8));
    }

    static String md5(byte[] bytes) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    static String hmacSha1Base64(String secret, String text) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }
}
