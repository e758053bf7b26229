/*
 * Encrypts a string with the RSA public key stored in the app's resources and returns Base64 text.
 * The key is read again on every call. Input is cut into chunks that fit one RSA block each, and
 * the ciphertexts are joined before encoding.
 */
package com.telteria.live.ui.test;

import android.content.Context;
import android.util.Base64;

import com.telteria.mcbase.MCBase;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA encryption of the test login's credentials with the backend's public key, the app's string resource
 * rsa_public_key (Base64 X.509): RSA/ECB/PKCS1Padding in blocks, Base64 result.
 */
public class RSATemp {
    private RSATemp() {
    }

    public static String encryptPublicKey(String data) throws Exception {
        Context context = MCBase.getApplication();
        // The resource is found by name at runtime, and getIdentifier returns 0 when no such
        // string exists.
        int id = context.getResources().getIdentifier("rsa_public_key", "string", context.getPackageName());
        if (id == 0) {
            throw new IllegalStateException("RSA public key not configured: string resource rsa_public_key");
        }
        // Removing any PEM header or footer and all whitespace lets the resource hold either a PEM
        // block or bare Base64.
        String text = context.getString(id).replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
        RSAPublicKey key = (RSAPublicKey) KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(text, Base64.DEFAULT)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] input = data.getBytes(StandardCharsets.UTF_8);
        // PKCS#1 v1.5 padding takes 11 bytes of each block: a 2048-bit modulus gives 256 bytes, so
        // 245 bytes of input per block.
        int block = (key.getModulus().bitLength() + 7) / 8 - 11;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Example with a 2048-bit key: 600 input bytes go as chunks of 245, 245 and 110, each
        // becoming 256 bytes, 768 in all; empty input makes no cipher call.
        for (int offset = 0; offset < input.length; offset += block) {
            out.write(cipher.doFinal(input, offset, Math.min(block, input.length - offset)));
        }
        // NO_WRAP keeps the result on one line, with no line breaks added.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
