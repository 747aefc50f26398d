/*
 * Encrypts text with an RSA public key given as Base64 text and returns Base64 ciphertext. The
 * static block creates one shared cipher, and encryptByPublicKey loads the key through
 * loadPublicKey, reinitialises that cipher on every call and turns any failure into a null result.
 */
package com.brimebex.buyer.util;

import android.util.Base64;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * RSA 工具类
 */

public class RsaUtils {

    private static Cipher cipher = null;

    static {
        try {
            cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }
    }

    public static PublicKey loadPublicKey(String publicKey) throws IOException,
            NoSuchAlgorithmException, InvalidKeySpecException {
        // The decoded bytes must form an X.509 SubjectPublicKeyInfo structure, or generatePublic
        // throws InvalidKeySpecException.
        byte[] publicKeyBytes = Base64.decode(publicKey, Base64.DEFAULT);
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(publicKeyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return keyFactory.generatePublic(x509KeySpec);
    }

    public static String encryptByPublicKey(String publicKey, String plainText) {
        try {
            PublicKey key = loadPublicKey(publicKey);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // PKCS1 padding caps the input at the key size in bytes minus 11, so a 2048-bit key
            // takes at most 245 bytes; longer text ends in IllegalBlockSizeException and a null
            // return.
            byte[] enBytes = cipher.doFinal(plainText.getBytes());
            String enStr = Base64.encodeToString(enBytes, Base64.NO_WRAP);
            return enStr;
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
