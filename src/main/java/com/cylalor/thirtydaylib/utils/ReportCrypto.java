/*
 * Encrypts a report with encrypt, then turns the bytes into form-ready text with encode; the two
 * are used in that order.
 */
package com.cylalor.thirtydaylib.utils;

import android.util.Base64;

import java.net.URLEncoder;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The crash report's encryption: AES with the report's 16-character key, and the encoding that puts
 * the result into a form field.
 */
public class ReportCrypto {
    /** The text's UTF-8 bytes encrypted with AES (ECB, PKCS5 padding); null when the key is unusable. */
    public static byte[] encrypt(String key, String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // The key's UTF-8 bytes become the AES key, so 16 ASCII characters give AES-128. A
            // length other than 16, 24 or 32 bytes makes init throw, and the method returns null.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
            return cipher.doFinal(text.getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Base64, then URL-encoded for an application/x-www-form-urlencoded body. */
    public static String encode(byte[] data) {
        try {
            // NO_WRAP keeps the Base64 on one line, and URL encoding then escapes its +, / and =
            // characters.
            return URLEncoder.encode(Base64.encodeToString(data, Base64.NO_WRAP), "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
