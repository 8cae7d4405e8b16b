/*
 * Encrypts and decrypts files with AES in CBC mode with PKCS5 padding, under one fixed key and IV
 * held in the object. initAESCipher builds a fresh cipher on each call, and decryptFile streams a
 * file through a decrypting cipher into a sibling file.
 */
package com.zentaro.base.util

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES加解密：下载的音频以 <md5>.zm 加密保存，播放前解密
 */
object UtilAES {

    private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"
    private val KEY = "zentaro.sleep.ky".toByteArray()
    private val IV = "zentaro.sleep.iv".toByteArray()

    /**
     * 创建加密(Cipher.ENCRYPT_MODE)或解密(Cipher.DECRYPT_MODE)用的Cipher
     */
    fun initAESCipher(mode: Int): Cipher {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(mode, SecretKeySpec(KEY, "AES"), IvParameterSpec(IV))
        return cipher
    }

    /**
     * 解密文件：<md5>.zm 解密为同一目录下的 <md5>.noise，MusicService 与白噪音播放器读取的文件名。
     * The returned file does not exist when the encrypted file is missing or cannot be decrypted.
     */
    fun decryptFile(path: String): File {
        val source = File(path)
        // Only a trailing .zm is swapped; e.g. a/b.zm gives a/b.noise, while a/b.mp3 gives
        // a/b.mp3.dec.
        val target = File(path.removeSuffix(".zm") + if (path.endsWith(".zm")) ".noise" else ".dec")
        // Earlier output is removed first, so a missing source leaves no stale file behind.
        target.delete()
        if (!source.exists()) {
            return target
        }
        try {
            CipherInputStream(FileInputStream(source), initAESCipher(Cipher.DECRYPT_MODE)).use { input ->
                FileOutputStream(target).use { output -> input.copyTo(output) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // A half-written file is removed, so callers can test exists() for success.
            target.delete()
        }
        return target
    }
}
