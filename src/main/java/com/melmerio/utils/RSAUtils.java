/*
 * Generates RSA key pairs and performs RSA encryption, decryption and SHA1withRSA signing with
 * keys passed as Base64 text. getKeyPair stores the new pair in static fields and maps and sets
 * keySize, which RSAEnAndDe_Api uses for its input length limit. getKeyPair stores the keys as
 * Base64 X.509 and PKCS#8 strings, the forms that getPublicKey and getPrivateKey parse, so they
 * can be fed to the *_Api wrappers. Those wrappers print exceptions and return negative codes
 * instead.
 */
package com.melmerio.utils;

import it.sauronsoftware.base64.Base64;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

public class RSAUtils {

    /**
     * 签名算法
     */
    public static final String SIGNATURE_INSTANCE = "SHA1WithRSA";
    /**
     * Magnitude bytes of the last generated pair's modulus and exponents; privatePublicExponent
     * holds the private exponent.
     */
    public static byte[] publicModulus;
    public static byte[] publicPublicExponent;
    public static byte[] privateModulus;
    public static byte[] privatePublicExponent;
    /**
     * Base64 keys of the last generated pair are always stored under key 0, so each getKeyPair
     * call replaces the previous entry.
     */
    public static Map<Integer, String> publickeyMap = new HashMap<Integer, String>();
    public static Map<Integer, String> privatekeyMap = new HashMap<Integer, String>();
    public static int keySize = 1024;
    /**
     * Returns 0 on success, -1 when len is below 96 and -3 when no RSA provider exists. keySize is
     * set before generation, so it changes even when the result is -3.
     */
    public static int getKeyPair(int len){

        if(len < 96) return -1;
        keySize = len;

        KeyPairGenerator keyPairGen = null;
        try {
            keyPairGen = KeyPairGenerator.getInstance("RSA");
            keyPairGen.initialize(len, new SecureRandom());
            KeyPair keyPair = keyPairGen.generateKeyPair();
            RSAPrivateKey privateKey = (RSAPrivateKey) keyPair.getPrivate();
            RSAPublicKey publicKey = (RSAPublicKey) keyPair.getPublic();

            publicModulus = bigIntegerToByteArray(publicKey.getModulus());
            publicPublicExponent = bigIntegerToByteArray(publicKey.getPublicExponent());
            privateModulus = bigIntegerToByteArray(privateKey.getModulus());
            privatePublicExponent = bigIntegerToByteArray(privateKey.getPrivateExponent());

            String publicKeyString = new String(Base64.encode(publicKey.getEncoded()));
            String privateKeyString = new String(Base64.encode(privateKey.getEncoded()));

            publickeyMap.put(0,publicKeyString);
            privatekeyMap.put(0,privateKeyString);

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return -3;
        }

        return 0;
    }


    /**
     * Drops the 0x00 sign byte that BigInteger.toByteArray adds when the magnitude's top bit is
     * set: a 1024-bit modulus comes out as 129 bytes and is returned as 128. A zero value, encoded
     * as one 0x00 byte, becomes an empty array.
     */
    public static byte[] bigIntegerToByteArray(BigInteger b){
        byte[] temp = b.toByteArray();

        if(temp[0] == 0x00){
            byte[] newTemp = new byte[temp.length -1 ];
            System.arraycopy(temp,1,newTemp,0,newTemp.length);
            return newTemp;
        }else {
            return temp;
        }
    }

    /**
     * Writes each byte as two lowercase hex digits. Masking with 0xff keeps negative bytes to two
     * digits, and a leading 0 pads values below 0x10, e.g. {0x0A, (byte)0xFF} gives "0aff".
     */
    public static String bytesToOneHexString(byte[] b){

        StringBuffer stringBuffer = new StringBuffer(b.length);
        String temp = null;

        for(int i = 0; i < b.length; i++){

            temp = Integer.toHexString(b[i] & 0xff);

            if(temp.length() < 2){
                stringBuffer.append(0);
            }
            stringBuffer.append(temp);
        }

        return stringBuffer.toString();

    }

    /**
     * Parses Base64 X.509 public key text; getPrivateKey below does the same for PKCS#8 private
     * key text.
     */
    public static PublicKey getPublicKey(String key) throws Exception {
        byte[] keyBytes;
        keyBytes = Base64.decode(key.getBytes());
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey publicKey = keyFactory.generatePublic(keySpec);
        return publicKey;
    }
    public static PrivateKey getPrivateKey(String key) throws Exception {
        byte[] keyBytes;
        keyBytes = Base64.decode(key.getBytes());
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PrivateKey privateKey = keyFactory.generatePrivate(keySpec);
        return privateKey;
    }

    public static byte[] encryptByPublicKey(byte[] data, String publicKey)
            throws Exception {
        Cipher cipher = Cipher.getInstance("RSA");
        cipher.init(Cipher.ENCRYPT_MODE, getPublicKey(publicKey));
        return cipher.doFinal(data);
    }

    public static byte[] decryptByPrivateKey(byte[] data, String privateKey)
            throws Exception {
        Cipher cipher = Cipher.getInstance("RSA");
        cipher.init(Cipher.DECRYPT_MODE, getPrivateKey(privateKey));
        return cipher.doFinal(data);
    }

    public static byte[] sign(byte[] data,String privateKey)throws Exception{
        Signature sig = Signature.getInstance(SIGNATURE_INSTANCE);
        PrivateKey prik = getPrivateKey(privateKey);
        sig.initSign(prik);
        sig.update(data);
        byte[] res  = sig.sign();
        return res;
    }
    public static boolean verify(byte[] data,byte[] signdat,String publicKey)throws Exception{
        Signature sig = Signature.getInstance(SIGNATURE_INSTANCE);
        PublicKey puk = getPublicKey(publicKey);
        sig.initVerify(puk);
        sig.update(data);
        boolean res = sig.verify(signdat);
        return res;
    }

    /**
     * len picks the operation: 1 encrypts with a public key and 2 decrypts with a private key,
     * given as UTF-8 bytes of Base64 text in keyout. Returns the result length, -2 for any other
     * len, -5 for null or too-long input and -3 on failure.
     */
    public static int RSAEnAndDe_Api(int len,byte[]keyout,byte[]in,byte[]out){

        if(len != 1 && len != 2) return -2;

        if(in == null || in.length < 0) return -5;

        // Encryption input is capped at keySize/8 - 11 bytes, the PKCS#1 v1.5 padding overhead:
        // 1024 bits gives 128 - 11 = 117. keySize is the static value, not one read from the key
        // in keyout.
        if(len == 1 &&in.length> keySize/8 -11) return -5;
        byte[] res = null;

        if(len == 1){
            try {
                res = encryptByPublicKey(in,CommonConvert.bytesToString(keyout,"UTF-8"));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }else if(len == 2){
            try {
                res = decryptByPrivateKey(in,CommonConvert.bytesToString(keyout,"UTF-8"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Exceptions above leave res null, so they end up here as -3.
        if(res == null || res.length == 0) return -3;
        ByteUtils.memcpy(out,0,res,0,res.length);
        return res.length;

    }
    public static int RSASign_Api(byte[]keyout,byte[]in,byte[]out){


        if(in == null || in.length < 0) return -2;
        byte[] res = null;

        try {
            res = sign(in,CommonConvert.bytesToString(keyout,"UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(res == null || res.length == 0) return -3;
        ByteUtils.memcpy(out,0,res,0,res.length);
        return res.length;

    }
    /**
     * out is read, not written: it is the signature checked against in under the public key in
     * keyin. Returns 0 on a match, -2 or -5 for a null in or out, and -3 for a mismatch or an
     * exception.
     */
    public static int RSAVerify_Api(byte[]keyin,byte[] in,byte[]out){
        if(in == null || in.length < 0) return -2;
        if(out == null || out.length < 0) return -5;
        boolean res = false;

        try {
            res = verify(in,out,CommonConvert.bytesToString(keyin,"UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(!res) return -3;

        return 0;
    }

}
