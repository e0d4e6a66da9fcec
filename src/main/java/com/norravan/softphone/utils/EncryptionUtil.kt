/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, exchanging ciphertext as
 * Base64 text. The key and IV are computed once when the singleton is built, from a SHA-256 digest
 * of Build.MANUFACTURER plus Build.MODEL, and every encrypt and decrypt call reuses them. Text
 * from encrypt decrypts with any instance on a device whose manufacturer and model strings match.
 */
package com.norravan.softphone.utils

import android.os.Build
import java.security.MessageDigest
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EncryptionUtil @Inject constructor() {
    // Define the cryptographic algorithm and parameters
    private val AES_ALGORITHM = "AES"
    private val AES_TRANSFORMATION = "AES/CBC/PKCS5PADDING"

    // Derive the secret key and IV from device-specific information
    private val secretKey: String = generateUniqueSecretKey()
    private val iv: String = generateUniqueInitializationVector()

    private fun generateUniqueSecretKey(): String {
        val uniqueDeviceInfo = getUniqueDeviceInfo() // Device-specific information
        return generateKeyFromDeviceInfo(uniqueDeviceInfo)
    }

    private fun generateUniqueInitializationVector(): String {
        val uniqueDeviceInfo = getUniqueDeviceInfo() // Device-specific information
        return generateIVFromDeviceInfo(uniqueDeviceInfo)
    }

    private fun getUniqueDeviceInfo(): String {
        // Device manufacturer and model
        val serialNumber = Build.MANUFACTURER + Build.MODEL
        return serialNumber
    }

    private fun generateKeyFromDeviceInfo(deviceInfo: String): String {
        val digest = MessageDigest.getInstance("SHA-256")
        // SHA-256 yields 32 bytes; the first 16 form an AES-128 key, and generateIVFromDeviceInfo
        // takes bytes 16 to 31, so key and IV never overlap.
        val keyBytes = digest.digest(deviceInfo.toByteArray())
            .copyOf(16) // Take the first 16 bytes for AES-128
        return Base64.getEncoder().encodeToString(keyBytes)
    }

    private fun generateIVFromDeviceInfo(deviceInfo: String): String {
        val digest = MessageDigest.getInstance("SHA-256")
        val ivBytes = digest.digest(deviceInfo.toByteArray())
            .copyOfRange(16, 32) // Take a different 16-byte segment for the IV
        return Base64.getEncoder().encodeToString(ivBytes)
    }

    // Encrypt the plaintext using AES encryption
    fun encrypt(data: String): String {
        // A new Cipher is built per call, so no Cipher instance is shared between calls. Input is
        // UTF-8 encoded; with PKCS5 padding a 5-byte input becomes one 16-byte block, or 24 Base64
        // characters, while a 16-byte input gains a full padding block, giving 32 bytes or 44
        // characters.
        val cipher = Cipher.getInstance(AES_TRANSFORMATION)
        val keySpec = SecretKeySpec(Base64.getDecoder().decode(secretKey), AES_ALGORITHM)
        val ivSpec = IvParameterSpec(Base64.getDecoder().decode(iv))
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec)
        val encryptedBytes = cipher.doFinal(data.toByteArray())
        return Base64.getEncoder().encodeToString(encryptedBytes)
    }

    // Decrypt the ciphertext using AES decryption
    fun decrypt(encryptedData: String): String {
        val cipher = Cipher.getInstance(AES_TRANSFORMATION)
        val keySpec = SecretKeySpec(Base64.getDecoder().decode(secretKey), AES_ALGORITHM)
        val ivSpec = IvParameterSpec(Base64.getDecoder().decode(iv))
        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec)
        // Invalid Base64 throws IllegalArgumentException, and input whose length or padding does
        // not fit throws from doFinal; the bytes are read back as UTF-8, matching encrypt.
        val decryptedBytes = cipher.doFinal(Base64.getDecoder().decode(encryptedData))
        return String(decryptedBytes)
    }
}
