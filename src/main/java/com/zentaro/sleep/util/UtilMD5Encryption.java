/*
 * Computes the MD5 digest of a string and returns it as lowercase hex: 32 characters for the
 * 16-byte digest.
 */
package com.zentaro.sleep.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/*****************************************************
 * 功能：MD5加密方式
 **************************************************************/

public class UtilMD5Encryption {

    /**类描述：MD5加密(128位)
     *
     * @param sSecret 加密字符串
     * @return 加密后的字符串
     */
    public static String getMd5Value(String sSecret) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so the hash of non-ASCII text depends
            // on that charset.
            md5.update(sSecret.getBytes());
            int i;
            StringBuffer buf = new StringBuffer();
            byte[] digest = md5.digest();
            for (int offset = 0; offset < digest.length; offset++) {
                i = digest[offset];
                if (i < 0){
                    // Java bytes are signed; adding 256 maps, for example, -1 to 255, which prints
                    // as ff.
                    i += 256;
                }
                // Values below 16 get a leading zero, so 10 becomes 0a and every byte takes
                // exactly two hex digits.
                if (i < 16){
                    buf.append("0");
                }
                buf.append(Integer.toHexString(i));
            }
            return buf.toString();
        }catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // An empty string is returned if the MD5 algorithm is unavailable.
            return "";
        }
    }
}
