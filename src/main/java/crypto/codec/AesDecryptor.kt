/*
 * Decrypts a Base64 ciphertext with a Base64 key and IV through a javax.crypto Cipher. Each input
 * is decoded by a codec object, then every byte goes through byteToChar and charToByte, which
 * gives back the same byte values. The cipher transformation and key algorithm names are decoded
 * at run time from embedded Base64 strings.
 */
package crypto.codec

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AesDecryptor {
    fun decrypt(
        encrypted: String,
        iv: String,
        key: String,
    ): String {
        val encryptedNative = Base64LegacyCodec().decodeBase64(encrypted)
            .map { Base64ByteCodec().byteToChar(it) }
            .map { Base64ByteCodec().charToByte(it) }
            .toByteArray()

        val ivNative = Base64ByteCodec().decodeBase64(iv)
            .map { Base64LegacyCodec().byteToChar(it) }
            .map { Base64LegacyCodec().charToByte(it) }
            .toByteArray()

        val keyNative = Base64TextCodec().decodeBase64(key)
            .map { Base64TextCodec().byteToChar(it) }
            .map { Base64TextCodec().charToByte(it) }
            .toByteArray()

        val c = Cipher.getInstance(Base64TextCodec().decodeToText("QUVTL0NCQy9QS0NTNVBBRERJTkc="))

        val skeyspec = SecretKeySpec(keyNative, Base64LegacyCodec().decodeToText("QUVT"))
        val ivspec = IvParameterSpec(ivNative)

        // The cipher must be initialised in decrypt mode with the key and IV before doFinal.
        c.init(Cipher.DECRYPT_MODE, skeyspec, ivspec)
        val decrypted = c.doFinal(encryptedNative)
        return decrypted.map { it.toInt().toChar() }.joinToString("")
    }
}
