/*
 * Encrypts UTF-8 text with Triple DES and returns the ciphertext as Base64.
 */
package com.selmenix.mobile.dda;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 3DES 加密：DESede/ECB/PKCS5Padding，密钥取 key 的前 24 个字节（UTF-8），输出 Base64。
 */
public class Ls3DesUtils {

    public static String encrypt(String data, String key) throws Exception {
        // Arrays.copyOf fits the key to exactly 24 bytes: a 10-byte key gets 14 zero bytes
        // appended, and a 30-byte key loses its last 6.
        byte[] keyBytes = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 24);
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "DESede"));
        // Base64.DEFAULT wraps long output with line breaks.
        return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.DEFAULT);
    }
}
