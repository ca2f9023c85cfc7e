/*
 * Encrypts and decrypts byte arrays with a JCE Cipher chosen by a transformation string, building
 * an RSA public or private key, a DES secret key or a raw SecretKeySpec from the name before the
 * first slash. The String overloads wrap the byte methods with charset conversion and Base64 text.
 * The two-argument overloads fix the charset to UTF-8 and the algorithm to DES, take the key as
 * Base64 text, and turn any failure inside the try into a null result. The phone helpers only
 * reorder the digits and Base64 them, with no key.
 */
package com.garvavan.commonlib.utils;

import android.util.Base64;

import java.security.Key;
import java.security.KeyFactory;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Description 常用加解密工具集
 */

public class SecurityUtil {
    /**
     * desc: 加密
     *
     * @param byteSrc 原内容
     * @param encryptKey 加密秘钥
     * @param encryptAlgorithm 加密算法
     *
     * @return 加密后的数据
     */
    public static byte[] encrypt(final byte[] byteSrc, final byte[] encryptKey, final String encryptAlgorithm) throws Exception {
        // Null or empty input throws instead of returning an empty array, so callers get either
        // ciphertext or an exception.
        if (null==byteSrc || 0==byteSrc.length || null==encryptKey
                || 0==encryptKey.length || StringUtil.isNull(encryptAlgorithm)) {
            throw new Exception("加密数据或加密密钥或加密算法为空");
        }
        byte[] resultBytes;

        String algorithm = encryptAlgorithm;
        // Only the key algorithm name is needed to build the key, so "RSA/ECB/PKCS1Padding"
        // becomes "RSA", while the full string still goes to Cipher.getInstance. The check is >0,
        // so a string starting with a slash is left unchanged.
        if(algorithm.indexOf('/')>0) {
            algorithm = algorithm.substring(0, algorithm.indexOf('/'));
        }

        Cipher cipher  = Cipher.getInstance(encryptAlgorithm);
        if(algorithm.startsWith("RSA")) {
            // The key bytes must be an X.509-encoded public key, and decrypt must get the matching
            // PKCS#8 private key.
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            //公钥加密
            RSAPublicKey publicKey = (RSAPublicKey) keyFactory.generatePublic(new X509EncodedKeySpec(encryptKey));
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        } else if (algorithm.startsWith("DES")) {
            SecureRandom secureRandom = new SecureRandom();
            // DESKeySpec reads the first 8 bytes of the key and throws InvalidKeyException if
            // fewer than 8 are given.
            DESKeySpec desKeySpec = new DESKeySpec(encryptKey);
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(algorithm);
            SecretKey secretKey  = keyFactory.generateSecret(desKeySpec);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, secureRandom);
        } else {
            // Any other algorithm uses the key bytes as they are, so their length must suit it;
            // for AES that is 16, 24 or 32 bytes.
            Key key = new SecretKeySpec(encryptKey, algorithm);
            cipher.init(Cipher. ENCRYPT_MODE, key);
        }
        resultBytes = cipher.doFinal(byteSrc);
        return resultBytes;
    }

    /**
     * desc: 加密
     *
     * @param originalString 原内容
     * @param charsetName 加密前字符串编码字符串
     * @param encryptKey 加密秘钥
     * @param encryptAlgorithm 加密算法
     *
     * @return 加密后结果，以Base64格式显示
     */
    public static String encrypt(final String originalString, final String charsetName,
                                 final byte[] encryptKey, final String encryptAlgorithm) throws Exception {
        if (StringUtil.isNull(originalString)) {
            return null;
        }
        // With no charset the platform default encoding is used, and decrypt must be given the
        // same charset to restore the same text.
        byte[] byteSrc  = (StringUtil.isNull(charsetName)? originalString.getBytes() : originalString.getBytes(charsetName));
        byte[] resultBytes;
        String resultEncrypt;
        resultBytes = encrypt(byteSrc, encryptKey, encryptAlgorithm);

        // Base64.DEFAULT adds line breaks every 76 characters and a trailing newline;
        // Base64.decode in decrypt accepts them.
        resultEncrypt = new String(Base64.encode(resultBytes, Base64.DEFAULT));
        return resultEncrypt;
    }

    /**
     * desc: 解密
     *
     * @param encryptByte 加密的内容
     * @param decryptKey 解密key
     * @param decryptAlgorithm 解密算法
     *
     * @return 解密后的数据
     */
    public static byte[] decrypt(final byte[] encryptByte, final byte[] decryptKey, final String decryptAlgorithm) throws Exception {
        if (null==encryptByte || 0 == encryptByte.length || null== decryptKey
                || 0 == decryptKey.length || StringUtil.isNull(decryptAlgorithm)) {
            throw new Exception("解密数据或解密密钥或解密算法为空");
        }

        String algorithm = decryptAlgorithm;
        if(algorithm.indexOf('/')>0) {
            algorithm = algorithm.substring(0, algorithm.indexOf('/'));
        }

        Cipher cipher = Cipher.getInstance(decryptAlgorithm);
        if(algorithm.startsWith("RSA")) {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            // The key bytes must be a PKCS#8-encoded private key that pairs with the public key
            // used in encrypt.
            RSAPrivateKey privateKey = (RSAPrivateKey) keyFactory.generatePrivate(new PKCS8EncodedKeySpec(decryptKey));
            cipher.init(Cipher.DECRYPT_MODE, privateKey);

        } else if (algorithm.startsWith("DES")) {
            SecureRandom secureRandom = new SecureRandom();
            DESKeySpec desKeySpec = new DESKeySpec(decryptKey);
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(algorithm);
            SecretKey secretKey  = keyFactory.generateSecret(desKeySpec);
            cipher = Cipher.getInstance(decryptAlgorithm);
            cipher.init(Cipher.DECRYPT_MODE, secretKey, secureRandom);
        } else {
            Key key = new SecretKeySpec(decryptKey, algorithm);
            cipher.init(Cipher. DECRYPT_MODE, key);
        }
        return cipher.doFinal(encryptByte);
    }

    /**
     * desc: 解密
     *
     * @param encryptEncodeString 加密的内容，通过Base64格式
     * @param charsetName 加密前字符串编码字符串
     * @param decryptKey 解密key
     * @param decryptAlgorithm 解密算法
     *
     * @return 解密后的数据
     */
    public static String decrypt(final String encryptEncodeString, final String charsetName,
                                 final byte[] decryptKey, final String decryptAlgorithm) throws Exception {
        if (StringUtil.isNull(encryptEncodeString)) {
            return null;
        }

        // Base64 text is plain ASCII, so the default charset gives the right bytes here.
        byte[] byteSrc  = encryptEncodeString.getBytes();
        byte[] resultBytes;
        String resultDecrypt;

        byteSrc = Base64.decode(byteSrc, Base64.DEFAULT);

        resultBytes = decrypt(byteSrc, decryptKey, decryptAlgorithm);

        // The charset must match the one used when encrypting, or the text comes back garbled.
        resultDecrypt = StringUtil.isNull(charsetName)? new String(resultBytes) : new String(resultBytes, charsetName);
        return resultDecrypt;
    }

    public static final String DES_KEY = "YOUR_DES_KEY";

    /**
     * desc: 默认加密方式（DES加密，UTF-8编码方式，Base64格式输出）
     *
     * @param originalString 需要加密的字符串
     * @param encryptKey     加密密钥
     */
    public static String encrypt(String originalString, String encryptKey) {
        // The key must decode to at least 8 bytes for DES. Base64.decode throws
        // IllegalArgumentException on malformed input, and because this call sits outside the try,
        // that exception reaches the caller.
        byte[] encryptKeyB =  Base64.decode(encryptKey, Base64.DEFAULT);
        String result = null;
        // An empty or null originalString also yields null, with no exception, so a null result
        // does not tell the caller why it failed.
        try {
            result = encrypt(originalString, "UTF-8", encryptKeyB, "DES");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * desc: 默认解密方式（DES解密，UTF-8编码方式，Base64格式输入）
     *
     * @param encryptEncodeString 需要解密的Base64格式的字符串
     * @param decryptKey          解密密钥
     */
    public static String decrypt(String encryptEncodeString, String decryptKey) {
        byte[] decryptKeyB =  Base64.decode(decryptKey, Base64.DEFAULT);
        String result = null;
        try {
            result = decrypt(encryptEncodeString, "UTF-8", decryptKeyB, "DES");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 手机号加密
     */
    public static String encryptPhone(String phone){
        // Moves characters 7 to 10 to the front. For example, "13812345678" becomes "5678" +
        // "1381234" = "56781381234". Anything after the eleventh character is dropped, and a phone
        // shorter than 11 characters makes substring throw.
        String encrypt = phone.substring(7, 11) + phone.substring(0, 7);
        return Base64.encodeToString(encrypt.getBytes(),Base64.DEFAULT);
    }

    /**
     * 手机号解密
     */
    public static String decryptPhone(String phone){
        String decrypt = new String(Base64.decode(phone, Base64.DEFAULT));
        // Undoes encryptPhone: "56781381234" gives substring(4, 11) = "1381234" plus "5678", which
        // is "13812345678". The trailing newline from Base64.DEFAULT is ignored by decode.
        return decrypt.substring(4, 11) + decrypt.substring(0, 4);
    }
}
