package com.galvirio.base.utils;

import android.content.Context;

import com.galvirio.base.AppBase;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA with the server's public keys (RSA/ECB/PKCS1Padding, Base64 text, long data in blocks).
 * The keys are not in the code: they are the app's string resources "rsa_public_key" (general
 * encryption, e.g. credentials from RN) and "rsa_public_salt_key" (the /zuul/getSalt exchange),
 * each the Base64 X.509 (SubjectPublicKeyInfo) form, PEM armour allowed.
 */
public class RSAUtils {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    private static final String KEY = "rsa_public_key";
    private static final String SALT_KEY = "rsa_public_salt_key";

    private RSAUtils() {
    }

    /**
     * Encrypts with the general public key.
     */
    public static String encryptPublicKey(String data) throws Exception {
        return Base64Utils.encode(crypt(Cipher.ENCRYPT_MODE, publicKey(KEY), data.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * Encrypts with the salt public key (the uuid sent to /zuul/getSalt).
     */
    public static String encryptPublicSaltKey(String data) throws Exception {
        return Base64Utils.encode(crypt(Cipher.ENCRYPT_MODE, publicKey(SALT_KEY), data.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * Decrypts what the server encrypted with its private key (the salt), using the salt public key.
     */
    public static String publicKeyDecrypt(String data) throws Exception {
        return new String(crypt(Cipher.DECRYPT_MODE, publicKey(SALT_KEY), Base64Utils.decode(data)), StandardCharsets.UTF_8);
    }

    private static RSAPublicKey publicKey(String name) throws Exception {
        Context context = AppBase.getApplication();
        int id = context == null ? 0 : context.getResources().getIdentifier(name, "string", context.getPackageName());
        if (id == 0) {
            throw new IllegalStateException("RSA public key not configured: string resource " + name);
        }
        String text = context.getString(id).replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
        return (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64Utils.decode(text)));
    }

    /**
     * PKCS#1 v1.5 takes at most k-11 bytes per block to encrypt and gives k bytes per block, k
     * being the modulus length in bytes.
     */
    private static byte[] crypt(int mode, RSAPublicKey key, byte[] input) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, key);
        int k = (key.getModulus().bitLength() + 7) / 8;
        int block = mode == Cipher.ENCRYPT_MODE ? k - 11 : k;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < input.length; offset += block) {
            out.write(cipher.doFinal(input, offset, Math.min(block, input.length - offset)));
        }
        return out.toByteArray();
    }
}
