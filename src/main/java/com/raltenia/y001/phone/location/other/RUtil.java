/*
 * publicEncrypt builds the RSA public key from the embedded Base64 X.509 key on every call. It
 * encrypts the UTF-8 bytes of the text block by block and returns one Base64 string without line
 * breaks. Any key or cipher failure comes out as an IllegalStateException.
 */
package com.raltenia.y001.phone.location.other;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts request parameters with the app's 1024-bit RSA public key (PKCS#1 padding, 117-byte
 * blocks, ciphertext blocks joined, then Base64). Only the server holds the private key.
 */
public final class RUtil {

    private static final String PUBLIC_KEY =
            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDllibb920R7BBAluq5eiOkV4MPm1mpK9fQ2CeY" +
            "WKIGAblg7taGtaxvi0eXJ2QlSCcwbPVRe5YlTu4GZNhzQGTQHw1RUqilrLVMYPXtUoGMvWFf2oLt" +
            "XCnP+4kFgzc42wt0pOMlXNqjGKVLJ8HmymmiQSxjU1kSG0UexoI8OVQ5gQIDAQAB";

    public static String publicEncrypt(String text) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] data = text.getBytes(StandardCharsets.UTF_8);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // 117 is the 128-byte block of a 1024-bit key less the 11 bytes of PKCS#1 padding.
            // Example: 300 bytes go as 117, 117 and 66, giving 3 × 128 = 384 bytes and 512 Base64
            // characters; empty text gives an empty string.
            for (int i = 0; i < data.length; i += 117) {
                byte[] block = cipher.doFinal(data, i, Math.min(117, data.length - i));
                out.write(block, 0, block.length);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
