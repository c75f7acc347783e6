/*
 * Turns a string into a short base-36 key: the MD5 digest of its bytes is read as a signed
 * BigInteger, made non-negative and printed in base 36.
 */
package com.norrolor.jixiuapp.android;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class HashUtil {
    public static String generate(String s) {
        // getBytes() uses the platform default charset, so the key for non-ASCII input depends on
        // that charset.
        byte[] md5msg = md5(s.getBytes());
        BigInteger bi = new BigInteger(md5msg);
        bi = bi.abs();
        return bi.toString(36);
    }

    private static byte[] md5(byte[] buffer) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(buffer);
            return messageDigest.digest();
        } catch (NoSuchAlgorithmException e) {
            // this should't really be possible, everyone supports MD5
        }
        return null;
    }
}
