/*
 * Encrypts and decrypts strings with RSA under PKCS#1 padding, using keys rebuilt from Base64 text
 * by the two key builders. Encryption splits the UTF-8 bytes into cipher-block chunks and returns
 * the joined ciphertext as Base64. Decryption reads the Base64 ciphertext back in 128-byte pieces
 * and decrypts each one separately. Every encrypt and decrypt method catches any exception and
 * returns null, so callers must check for null.
 */
package com.example.administrator.gongxiang1.utils.universalutils

import android.util.Base64
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.nio.charset.Charset
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.PublicKey
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/**
 * RSA加密算法
 */
object RSAUtil {

    private const val ALGORITHM = "RSA"
    //默认的密钥字符串
    private const val RSA_PRIVATE = ""
    private const val RSA_PUBLICE = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCkOnfc6UMTzrZUH/694ajOJoRSKg/1AIzERmoGYzFgooWjswJDcteHbGmXCbxgo1iW+IRVoV+YDGHJtnHGVAizEhYBz+/k3r8xDRjDcc1BcswuS+No+NPQLzB5SozPntFEy5eLPiD8Qa4GZoxQqzLXz24gT6b/WArVqEI17GHRSwIDAQAB"


    /**
     * 根据公钥密钥的 X509EncodedKeySpec 从字节数组中生成 公钥
     */
    @Throws(NoSuchAlgorithmException::class, Exception::class)
    fun getPublicKeyFromX509(algorithm: String, bysKey: String): PublicKey {
        // The Base64 text is decoded to the encoded key bytes that X509EncodedKeySpec expects. Bad
        // Base64 or a bad key encoding throws to the caller.
        val decodedKey = Base64.decode(bysKey, Base64.DEFAULT)
        val x509: X509EncodedKeySpec
        x509 = X509EncodedKeySpec(decodedKey)
        val keyFactory = KeyFactory.getInstance(algorithm)
        return keyFactory.generatePublic(x509)
    }

    /**
     * 根据私钥密钥的 PKCS8EncodedKeySpec 从字节数组中生成 私钥
     */
    @Throws(NoSuchAlgorithmException::class, Exception::class)
    fun getPrivateKeyFromX509(algorithm: String, bysKey: String): PrivateKey {
        // Same steps as the public builder, but the decoded bytes must be a PKCS#8 private key
        // encoding.
        val decodedKey = Base64.decode(bysKey, Base64.DEFAULT)
        val x509: PKCS8EncodedKeySpec
        x509 = PKCS8EncodedKeySpec(decodedKey)
        val keyFactory = KeyFactory.getInstance(algorithm)
        return keyFactory.generatePrivate(x509)
    }

    /**
     * RSA 公钥加密
     *
     * @return Base64 编码的密文
     */
    fun encryptByPublic(content: String): String? {
        try {
            //生成公钥
            val pubkey = getPublicKeyFromX509(ALGORITHM, RSA_PUBLICE)
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.ENCRYPT_MODE, pubkey)
            val data = content.toByteArray(Charset.forName("UTF-8"))
            // 分段加密
            var encryptedData: ByteArray
            run {
                val blockSize = cipher.blockSize // 获得加密块大小
                val outputSize = cipher.getOutputSize(data.size) // 获得加密块加密后块大小
                val leavedSize = data.size % blockSize
                // blocksSize counts the plaintext chunks, rounded up. For example, with a
                // blockSize of 100 and 250 bytes of data, leavedSize is 50 and blocksSize is 3, so
                // encryptedData gets 3 * outputSize bytes.
                val blocksSize =
                    if (leavedSize != 0) data.size / blockSize + 1 else data.size / blockSize
                encryptedData = ByteArray(outputSize * blocksSize)
                var i = 0
                // Each pass encrypts one chunk with its own doFinal. In the example, chunks of
                // 100, 100 and 50 bytes land at offsets 0, outputSize and 2 * outputSize. Empty
                // content skips the loop and gives empty output.
                while (data.size - i * blockSize > 0) {
                    if (data.size - i * blockSize > blockSize)
                        cipher.doFinal(data, i * blockSize, blockSize, encryptedData, i * outputSize)
                    else
                        cipher.doFinal(data, i * blockSize, data.size - i * blockSize, encryptedData, i * outputSize)
                    i++
                }
            }
            // Base64.DEFAULT wraps longer output with line breaks, and Base64.decode in the
            // decrypt methods accepts that form.
            return String(Base64.encode(encryptedData, Base64.DEFAULT))
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * RSA 公钥解密
     *
     * @param content 待解密数据
     * @return 解密数据
     */
    fun decryptByPublic(content: String): String? {
        try {
            val pubkey = getPublicKeyFromX509(ALGORITHM, RSA_PUBLICE)
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")// java默认"RSA"="RSA/ECB/PKCS1Padding"
            cipher.init(Cipher.DECRYPT_MODE, pubkey)

            // The whole ciphertext is decoded first and then read back 128 bytes at a time. Each
            // piece goes alone to doFinal, so it must be one complete cipher block.
            val bais = ByteArrayInputStream(Base64.decode(content, Base64.DEFAULT));
            val bo = ByteArrayOutputStream();
            val buffer = ByteArray(128)
            var i = bais.read(buffer);
            while (i != -1) {
                val newbuffer: ByteArray
                // A full read reuses buffer directly. A short read is copied into an array of
                // exactly i bytes so that doFinal never sees bytes left over from the previous
                // read.
                if (buffer.size == i) {
                    newbuffer = buffer;
                } else {
                    newbuffer = ByteArray(i);
                    for (j in newbuffer.indices) {
                        newbuffer[j] = buffer[j];
                    }
                }

                bo.write(cipher.doFinal(newbuffer));
                i = bais.read(buffer);
            }
            // The pieces are joined before the UTF-8 decoding, so a character split across chunks
            // is rebuilt correctly.
            return String(bo.toByteArray(), Charset.forName("utf-8"));

        } catch (e: Exception) {
            // Any failure, such as bad Base64, a wrong key or a corrupt block, gives null.
            return null
        }
    }

    /**
     * RSA 私钥加密
     *
     * @return Base64 编码的密文
     */
    fun encryptByPrivate(content: String): String? {
        try {
            //生成私钥
            val privateKey = getPrivateKeyFromX509(ALGORITHM, "")
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.ENCRYPT_MODE, privateKey)
            val data = content.toByteArray(Charset.forName("UTF-8"))
            // 分段加密
            var encryptedData: ByteArray
            // The chunking and output layout are the same as in encryptByPublic; only the key
            // differs.
            run {
                val blockSize = cipher.blockSize // 获得加密块大小
                val outputSize = cipher.getOutputSize(data.size) // 获得加密块加密后块大小
                val leavedSize = data.size % blockSize
                val blocksSize =
                    if (leavedSize != 0) data.size / blockSize + 1 else data.size / blockSize
                encryptedData = ByteArray(outputSize * blocksSize)
                var i = 0
                while (data.size - i * blockSize > 0) {
                    if (data.size - i * blockSize > blockSize)
                        cipher.doFinal(data, i * blockSize, blockSize, encryptedData, i * outputSize)
                    else
                        cipher.doFinal(data, i * blockSize, data.size - i * blockSize, encryptedData, i * outputSize)
                    i++
                }
            }
            return String(Base64.encode(encryptedData, Base64.DEFAULT))
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * RSA 私钥解密
     *
     * @param content 待解密数据
     * @return 解密数据
     */
    fun decryptByPrivate(content: String): String? {
        try {
            val privateKey = getPrivateKeyFromX509(ALGORITHM, "")
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")// java默认"RSA"="RSA/ECB/PKCS1Padding"
            cipher.init(Cipher.DECRYPT_MODE, privateKey)

            // Reads and decrypts the 128-byte pieces as decryptByPublic does, here with the
            // private key.
            val bais = ByteArrayInputStream(Base64.decode(content, Base64.DEFAULT));
            val bo = ByteArrayOutputStream();
            val buffer = ByteArray(128)
            var i = bais.read(buffer);
            while (i != -1) {
                val newbuffer: ByteArray
                if (buffer.size == i) {
                    newbuffer = buffer;
                } else {
                    newbuffer = ByteArray(i);
                    for (j in newbuffer.indices) {
                        newbuffer[j] = buffer[j];
                    }
                }

                bo.write(cipher.doFinal(newbuffer));
                i = bais.read(buffer);
            }
            return String(bo.toByteArray(), Charset.forName("utf-8"));

        } catch (e: Exception) {
            return null
        }
    }


}
