/*
 * Builds the text to sign and its MD5 hex digest; callers pass the result of getsignstring to
 * getMD5.
 */
package com.example.shengqianseng.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * 拼多多签名：SECRET + 按参数名排序的 key1value1key2value2... + SECRET，再做MD5
 */
public class SignUtil {

    //拼接待签名字符串，值用String.valueOf转成文本
    public static String getsignstring(TreeMap<String, Object> map, String secret) {
        // The secret opens and closes the string, and the TreeMap walks its keys in String order.
        // With {page=2, cat_id=13} and secret S the result is Scat_id13page2S.
        StringBuilder builder = new StringBuilder(secret);
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            // String.valueOf makes the number 20 and the text "20" sign alike.
            builder.append(entry.getKey()).append(String.valueOf(entry.getValue()));
        }
        builder.append(secret);
        return builder.toString();
    }

    //UTF-8字节的MD5，小写十六进制（调用方转大写）
    public static String getMD5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // Masking gives 0 to 255, so each byte is exactly two hex digits, 32 digits for
                // the 16 bytes.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }
}
