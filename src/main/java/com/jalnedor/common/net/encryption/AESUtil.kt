/*
 * Generates a per-process AES key and IV, hands them to the other side in RSA-wrapped form, and
 * encrypts or decrypts strings with them. Both values are lazy, so the first use of encrypt,
 * decrypt or encryptedKeyIv fixes the pair for the life of the process, and all three then use the
 * same pair. Ciphertext travels as Base64 without line breaks.
 */
package com.jalnedor.common.net.encryption

import android.util.Base64

import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.spec.X509EncodedKeySpec

import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AESUtil {
    /**
     * Each is 16 ASCII characters from getRandom, so toByteArray gives 16 bytes: an AES-128 key
     * and an IV the size of one CBC block.
     */
    private val key: String by lazy { getRandom() }
    private val iv: String by lazy { getRandom() }

    /**
     * Cached after the first read, so if RSA wrapping fails, the empty string it returns is kept
     * for the rest of the process.
     */
    val encryptedKeyIv: String by lazy { getRsaEncryptedKeyIv() }

    /** The value of [encryptedKeyIv], built on its first read. */
    fun initValue(): String = encryptedKeyIv

    //使用RSA方式加密 key|iv 再base64
    private  fun getRsaEncryptedKeyIv(): String {
        //公钥
        val publicKey: String = EncryptionConstant.getPublicKey()
        // The plain text is 33 characters: sixteen key characters, a bar, then sixteen IV
        // characters; key here is still the AES property.
        val keyIv = "$key|$iv"
        var encrypted: String? = null
        try {
            val public_bytes: ByteArray = Base64.decode(publicKey, Base64.DEFAULT)
            val keySpec = X509EncodedKeySpec(public_bytes)
            val keyFactory = KeyFactory.getInstance("RSA")
            // From here to the end of the try, key names the RSA public key and shadows the AES
            // key string.
            val key = keyFactory.generatePublic(keySpec)
            val cipher = Cipher.getInstance("RSA/None/PKCS1Padding")
            cipher.init(Cipher.ENCRYPT_MODE, key)
            val encrypt = cipher.doFinal(keyIv.toByteArray(StandardCharsets.UTF_8))
            // DEFAULT Base64 inserts line breaks, which the replace below strips.
            encrypted = Base64.encodeToString(encrypt, Base64.DEFAULT)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (encrypted == null) {
            return ""
        }
        var result = encrypted.replace("\n", "")
        // URL-encode the value if it holds control or non-ASCII characters
        for (c in result) {
            // Any character outside 0x20 to 0x7E makes the whole string URL-encoded once;
            // otherwise it is returned unchanged.
            if (c <= '\u001f' || c >= '\u007f') {
                result = URLEncoder.encode(result, "UTF-8")
                break
            }
        }
        return result
    }


    @Throws(
        InvalidAlgorithmParameterException::class, InvalidKeyException::class, NoSuchAlgorithmException::class,
        BadPaddingException::class, IllegalBlockSizeException::class, NoSuchPaddingException::class
    )
    /**
     * Reverses encrypt: Base64 without wrapping, then AES/CBC with the same key and IV, then the
     * bytes are read as UTF-8; a wrong key or altered text usually surfaces as
     * BadPaddingException.
     */
    fun decrypt(source: String): String {
        val sKeySpec = SecretKeySpec(key.toByteArray(), "AES")
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        val ivParameterSpec = IvParameterSpec(iv.toByteArray())
        cipher.init(Cipher.DECRYPT_MODE, sKeySpec, ivParameterSpec)
        val srcByte = Base64.decode(source.toByteArray(), Base64.NO_WRAP)
        val nbyte = cipher.doFinal(srcByte)
        return String(nbyte, StandardCharsets.UTF_8)
    }

    @Throws(
        InvalidAlgorithmParameterException::class, InvalidKeyException::class, NoSuchAlgorithmException::class,
        BadPaddingException::class, IllegalBlockSizeException::class, NoSuchPaddingException::class
    )
    fun encrypt(source: String):String {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        val sKeySpec = SecretKeySpec(key.toByteArray(), "AES")
        val ivSpec = IvParameterSpec(iv.toByteArray())
        cipher.init(Cipher.ENCRYPT_MODE, sKeySpec, ivSpec)
        // The plain text is taken as UTF-8 bytes, and PKCS5 padding rounds it up to a multiple of
        // 16, so a 5-byte string yields 16 bytes, or 24 Base64 characters.
        return Base64.encodeToString(cipher.doFinal(source.toByteArray()), Base64.NO_WRAP)
    }

    fun getRandom(): String {
        val sb = StringBuilder()
        val r = SecureRandom()
        val lenth = 16
        // Each of the 16 positions is a digit 0 to 9 with chance one half, otherwise a letter,
        // upper or lower case with equal chance, picked from the 26 starting at A or a.
        for (i in 0 until lenth) {
            if (r.nextInt(2) % 2 == 0) {
                val str = if (r.nextInt(2) % 2 == 0) "A" else "a"
                val ascii: Int = str.toCharArray()[0].toInt()
                // For example, 'a' plus 3 gives 'd'.
                val s = (ascii + r.nextInt(26)).toChar()
                sb.append(s)
            } else {
                // Appends the digit as text, one character.
                sb.append(r.nextInt(10))
            }
        }
        return sb.toString()
    }

}
