/*
 * Runs AES key generation and AES-CBC encryption and decryption with PKCS7 padding through the
 * Bouncy Castle provider, which the static block registers when the class loads. Callers pass the
 * key and IV on every call, and no cipher state is kept between calls.
 */
package com.brimebex.buyer.util;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.Security;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加解密工具类
 */

public final class AesUtils {

    public static final byte[] KEY = {
            0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00
    };

    static {
        // Registering the provider here lets the "BC" name in Cipher.getInstance resolve; without
        // it those calls throw NoSuchProviderException.
        Security.addProvider(new BouncyCastleProvider());
    }

    /**
     * 生成AES 密钥
     */
    public static byte[] generateAesKey(int size, byte[] seed) throws NoSuchAlgorithmException {
        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
        // size is the key length in bits, so 128 yields 16 encoded bytes; the seed is handed to
        // SecureRandom as seed material.
        keyGenerator.init(size, new SecureRandom(seed));
        return keyGenerator.generateKey().getEncoded();
    }

    /**
     * aes 加密
     */
    public static byte[] aesEncrypt(byte[] key, byte[] iv, byte[] srcData)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            NoSuchProviderException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {

        SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");

        // 使用PKCS7进行填充
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding", "BC");

        // The key must be 16, 24 or 32 bytes and the IV 16 bytes, or init throws.
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, new IvParameterSpec(iv));

        // Padding always adds 1 to 16 bytes, so 20 input bytes give 32 output bytes, and 16 bytes
        // also give 32.
        return cipher.doFinal(srcData);
    }

    /**
     * aes 解密
     */
    public static byte[] aesDecrypt(byte[] key, byte[] iv, byte[] data)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            NoSuchProviderException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {

        SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding", "BC");
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, new IvParameterSpec(iv));

        // The padding is checked and stripped here, so a wrong key or IV usually ends in
        // BadPaddingException.
        return cipher.doFinal(data);
    }
}
