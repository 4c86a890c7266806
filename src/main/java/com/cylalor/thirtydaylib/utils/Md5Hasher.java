/*
 * Produces a lowercase hexadecimal MD5 digest of a string.
 */
package com.cylalor.thirtydaylib.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Hasher {

    public Md5Hasher() {
    }

    /**
     * Hashes the string's platform-default-charset bytes into 32 hex characters. Null input or a
     * missing MD5 provider returns "".
     */
    public String md5(String strTemp) {
        if (strTemp == null) return "";
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            md5.update(strTemp.getBytes(), 0, strTemp.getBytes().length);

            return toHex(md5.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    public String toHex(byte[] bytes) {
        if (bytes == null)
            return "";
        StringBuffer sb = new StringBuffer(2 * bytes.length);
        for (int i = 0; i < bytes.length; i++) {
            appendHexByte(sb, bytes[i]);
        }
        return sb.toString();
    }

    private void appendHexByte(StringBuffer sb, byte b) {
        final String HEX_STRING = "0123456789abcdef";
        // The & 0xf removes sign extension. Byte 0xA5 is -91, -91 >> 4 is -6, and -6 & 0xf is 10,
        // which gives 'a'; the low nibble 5 then completes "a5".
        sb.append(HEX_STRING.charAt((b >> 4) & 0xf));
        sb.append(HEX_STRING.charAt(b & 0xf));
    }
}
