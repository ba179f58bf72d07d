/*
 * Wraps the javax.crypto Cipher API for two one-shot AES operations that share no state. encrypt
 * takes raw key and IV bytes from strings, uses CBC with PKCS5 padding and returns the cipher
 * bytes. decrypt builds a key through a KeyGenerator seeded from the password, Base64-decodes the
 * input and returns the plain text as a String.
 */
package com.example.administrator.gongxiang1.utils

import com.example.administrator.gongxiang1.utils.httputils.Base64

import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom

import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.KeyGenerator
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AESUtils {
    /**
     * 字符串加密
     *
     * @param ivKey   iv_vector秘钥
     * @param sKey    秘钥
     * @param content 需要加密的数据
     */
    @Throws(Exception::class)
    fun encrypt(ivKey: String, sKey: String, content: ByteArray?): ByteArray? {
        // The key bytes come from the string's default charset encoding and must be 16, 24 or 32
        // bytes long, or cipher.init throws, and the exception reaches the caller.
        val keySpec = SecretKeySpec(sKey.toByteArray(), "AES")
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        // CBC needs a 16-byte IV; any other length makes cipher.init throw.
        val iv = IvParameterSpec(ivKey.toByteArray())
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, iv)
        // PKCS5 padding always rounds up to a whole 16-byte block, so 20 input bytes give 32
        // output bytes and 16 give 32.
        return cipher.doFinal(content)
    }

    /**
     * 解密
     *
     * @param content  待解密内容
     * @param password 解密密钥
     * @return
     */
    @Throws(Exception::class)
    fun decrypt(content: String?, password: String): String? {
        try {
            val kgen = KeyGenerator.getInstance("AES")
            // The key size in bits is the password's character count, and the random source is
            // seeded with the password bytes.
            kgen.init(password.length, SecureRandom(password.toByteArray()))
            val secretKey = kgen.generateKey()
            val enCodeFormat = secretKey.encoded
            val key = SecretKeySpec(enCodeFormat, "AES")
            val cipher = Cipher.getInstance("AES")
            cipher.init(Cipher.DECRYPT_MODE, key)
            //加密后内容
            val result = Base64.decode(content)
            val b = cipher.doFinal(result)
            // The bytes are turned into text with the platform default charset.
            return String(b)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: NoSuchPaddingException) {
            e.printStackTrace()
        } catch (e: InvalidKeyException) {
            e.printStackTrace()
        } catch (e: IllegalBlockSizeException) {
            e.printStackTrace()
        } catch (e: BadPaddingException) {
            e.printStackTrace()
        }
        // Reached only after one of the five caught exceptions, so the caller gets null instead of
        // an exception; any other exception still reaches the caller.
        return null
    }
}
