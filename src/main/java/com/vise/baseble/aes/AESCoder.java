package com.vise.baseble.aes;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * @Description: 控制密码解密
 */
public class AESCoder {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    // AES/ECB/PKCS5Padding, cipher text in Base64; the key is Base64 when it decodes to 16/24/32 bytes, else its UTF-8 bytes zero-padded/truncated to 16.
    public static String decrypt(String cipherText, String key) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes(key), "AES"));
        return new String(cipher.doFinal(Base64.decode(cipherText, Base64.DEFAULT)), UTF_8);
    }

    private static byte[] keyBytes(String key) {
        try {
            byte[] decoded = Base64.decode(key, Base64.DEFAULT);
            if (decoded.length == 16 || decoded.length == 24 || decoded.length == 32) {
                return decoded;
            }
        } catch (IllegalArgumentException notBase64) {
            // falls back to the text bytes below
        }
        return Arrays.copyOf(key.getBytes(UTF_8), 16);
    }
}
