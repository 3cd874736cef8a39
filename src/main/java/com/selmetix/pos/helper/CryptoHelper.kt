/*
 * Decrypts and encrypts byte arrays with RSA keys given as XML text holding Base64 Modulus,
 * Exponent and D elements, and decrypts Triple DES data with a 16-byte key. RsaDec and RsaEnc
 * first parse the XML into a key, then pass it to the PKCS#1 cipher helpers and log the result. No
 * state is kept between calls, because each call builds its own parser, key factory and cipher.
 * TDesDec catches every exception and returns an empty array.
 */
package com.selmetix.pos.helper

import android.util.Base64
import java.io.ByteArrayInputStream
import java.math.BigInteger
import java.security.KeyFactory
import java.security.PrivateKey
import java.security.PublicKey
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.RSAPrivateKeySpec
import java.security.spec.RSAPublicKeySpec
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESedeKeySpec
import javax.xml.parsers.DocumentBuilderFactory

object CryptoHelper {

    /**
     * Throws rather than returning empty when the XML lacks Modulus or D or when the data does not
     * fit the key. Only the size of the result is logged.
     */
    fun RsaDec(xmlPrivateKey: String, encryptedData: ByteArray): ByteArray {
        val privateKey = loadPrivateKeyFromXml(xmlPrivateKey)

        // Giải mã dữ liệu
        val decryptedData = decryptData(encryptedData, privateKey)
        LazyLog.d("CryptoHelper", "RSA decryptedData: ${decryptedData.size} bytes")
        return decryptedData
    }

    /**
     * Reads only Modulus and Exponent from the XML, so the text passed as xmlPrivateKey needs just
     * those two elements. The whole ciphertext is logged as hex.
     */
    fun RsaEnc(xmlPrivateKey: String, data: ByteArray): ByteArray {
        val publicKey = loadPublicKeyFromXml(xmlPrivateKey)
        // Mã hóa dữ liệu
        val encryptedData = encrypt(data, publicKey)
        LazyLog.d("CryptoHelper", "RSA encryptedData: ${ConvertHelper.bytesToHex(encryptedData)}")
        return encryptedData
    }


    private fun loadPrivateKey(privateKeyBase64: String): PrivateKey {
        val keyBytes = Base64.decode(privateKeyBase64, Base64.NO_WRAP)
        val keySpec = PKCS8EncodedKeySpec(keyBytes)
        val keyFactory = KeyFactory.getInstance("RSA")
        return keyFactory.generatePrivate(keySpec)
    }

    /**
     * PKCS#1 v1.5 decryption expects input exactly as long as the modulus, such as 256 bytes for a
     * 2048-bit key. It throws when the padding does not check out.
     */
    private fun decryptData(encryptedData: ByteArray, privateKey: PrivateKey): ByteArray {
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.DECRYPT_MODE, privateKey)
        return cipher.doFinal(encryptedData)
    }

    /**
     * With PKCS#1 v1.5 the message may be at most the modulus length minus 11 bytes, for example
     * 245 bytes for a 2048-bit key. Because the padding is random, each call gives different
     * output.
     */
    fun encrypt(message: ByteArray, publicKey: PublicKey): ByteArray {
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        return cipher.doFinal(message)
    }

    private fun loadPrivateKeyFromXml(xmlPrivateKey: String): PrivateKey {
        val documentBuilderFactory = DocumentBuilderFactory.newInstance()
        // Reject DTDs and entity expansion so the key XML cannot pull in external entities
        runCatching { documentBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true) }
        documentBuilderFactory.isExpandEntityReferences = false
        val documentBuilder = documentBuilderFactory.newDocumentBuilder()
        val document = documentBuilder.parse(ByteArrayInputStream(xmlPrivateKey.toByteArray()))

        // getElementsByTagName searches the whole tree, so the first Modulus or D anywhere in the
        // document is used. A missing element gives a null item, and the call fails.
        val modulusBase64 = document.getElementsByTagName("Modulus").item(0).textContent
        val dValueBase64 = document.getElementsByTagName("D").item(0).textContent

        // Signum 1 reads the bytes as an unsigned big-endian number, so a first byte of 0x80 or
        // above still gives a positive value.
        val modulus = BigInteger(1, Base64.decode(modulusBase64, Base64.NO_WRAP))
        val dValue = BigInteger(1, Base64.decode(dValueBase64, Base64.NO_WRAP))

        // Only the modulus and the private exponent are used, so any other elements in the XML are
        // ignored and the key has no CRT parts.
        val privateKeySpec = RSAPrivateKeySpec(modulus, dValue)
        val keyFactory = KeyFactory.getInstance("RSA")
        return keyFactory.generatePrivate(privateKeySpec)
    }

    private fun loadPublicKeyFromXml(xmlPublicKey: String): PublicKey {
        val documentBuilderFactory = DocumentBuilderFactory.newInstance()
        // Reject DTDs and entity expansion so the key XML cannot pull in external entities
        runCatching { documentBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true) }
        documentBuilderFactory.isExpandEntityReferences = false
        val documentBuilder = documentBuilderFactory.newDocumentBuilder()
        val document = documentBuilder.parse(ByteArrayInputStream(xmlPublicKey.toByteArray()))

        val modulusBase64 = document.getElementsByTagName("Modulus").item(0).textContent
        val exponentBase64 = document.getElementsByTagName("Exponent").item(0).textContent

        val modulus = BigInteger(1, Base64.decode(modulusBase64, Base64.NO_WRAP))
        val exponent = BigInteger(1, Base64.decode(exponentBase64, Base64.NO_WRAP))

        val publicKeySpec = RSAPublicKeySpec(modulus, exponent)
        val keyFactory = KeyFactory.getInstance("RSA")
        return keyFactory.generatePublic(publicKeySpec)
    }

    fun TDesDec(encryptedData: ByteArray, key: ByteArray): ByteArray {
        try {
            val cipher = Cipher.getInstance("DESede/ECB/NoPadding") // Sử dụng DESede với chế độ ECB và không padding
            // A key shorter than 16 bytes makes arraycopy throw, which lands in the catch and
            // yields an empty array.
            val tDesKeyBytes = ByteArray(24) // TripleDES key must be 24 bytes long

            // Copy the first 16 bytes of the key into the first 16 bytes of tDesKeyBytes
            System.arraycopy(key, 0, tDesKeyBytes, 0, 16)

            // Copy the first 8 bytes of the key to the last 8 bytes of tDesKeyBytes to make it a 24-byte key
            System.arraycopy(key, 0, tDesKeyBytes, 16, 8)

            // The key is laid out as K1, K2, K1. With key bytes 00..0F, tDesKeyBytes holds 00..0F
            // followed by 00..07.
            val desKeySpec = DESedeKeySpec(tDesKeyBytes)
            val keyFactory = SecretKeyFactory.getInstance("DESede")
            val tDesKey = keyFactory.generateSecret(desKeySpec)

            cipher.init(Cipher.DECRYPT_MODE, tDesKey)
            // With NoPadding the input length must be a multiple of 8. For example, 20 bytes makes
            // doFinal throw, while 16 bytes return 16 bytes with nothing stripped.
            return cipher.doFinal(encryptedData) // Thực hiện giải mã
        } catch (e: Exception) {
            e.printStackTrace()
            // Callers cannot tell a failure from empty input, since empty input also decrypts to
            // an empty array.
            return ByteArray(0) // Trả về mảng rỗng nếu có lỗi
        }
    }
}
