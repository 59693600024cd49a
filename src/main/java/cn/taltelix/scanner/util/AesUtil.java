/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS5 padding, under the fixed key from
 * getKey, and carries the ciphertext as Base64 without line breaks. Both directions return null on
 * any failure instead of throwing.
 */
package cn.taltelix.scanner.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AesMode:ECB
 * paddingMode:PKCS5Padding
 **/
public class AesUtil {
    public static String getKey(){
        return "AES_KEY_16_CHARS";
    }

    /**
     * AES 加密
     *
     * @param content 待加密的内容
     * @return 加密之后的值
     */
    public static String encrypt(String content) {
        try {
            // A key that is not 16 characters stops the method before any cipher work. Sixteen
            // single-byte UTF-8 characters give the 16-byte key that AES-128 needs.
            String key = getKey();
            // 判断Key是否为16位
            if (key.length() != 16) {
                System.out.print("Key长度不是16位");
                return null;
            }
            byte[] raw = key.getBytes("utf-8");
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");//"算法/模式/补码方式"
            //使用加密模式初始化 密钥
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            // PKCS5 padding rounds the output up to the next multiple of 16 bytes and always adds
            // at least one byte. A 5-byte input gives 16 bytes (24 Base64 characters); a 16-byte
            // input gives 32 bytes (44 characters). A null content throws here and comes back as
            // null.
            byte[] encrypted = cipher.doFinal(content.getBytes("utf-8"));
            //使用BASE64做转码
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }

    }


    /**
     * AES 解密
     *
     * @param content 待解密内容
     * @return 解密之后的内容
     */
    public static String decrypt(String content) {
        try {
            String key = getKey();
            // 判断Key是否为16位
            if (key.length() != 16) {
                System.out.print("Key长度不是16位");
                return null;
            }


            byte[] raw = key.getBytes("utf-8");

            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");//"算法/模式/补码方式"
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            //先用base64解码
            byte[] encrypted1 = Base64.decode(content, Base64.NO_WRAP);
            // The inner catch handles cipher failures, such as bad padding or a length that is not
            // a multiple of 16. The outer catch handles the rest, including invalid Base64.
            try {
                byte[] original = cipher.doFinal(encrypted1);
                String originalString = new String(original, "utf-8");
                return originalString;
            } catch (Exception e) {
                System.out.println(e.toString());
                return null;
            }
        } catch (Exception ex) {
            System.out.println(ex.toString());
            return null;
        }
    }
}
