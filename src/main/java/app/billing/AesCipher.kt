package app.billing

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES/CBC with PKCS5 padding. Keys and IVs are Base64 text, as AesDecryptor takes them. The IV is
 * written in front of the cipher bytes, so decrypt needs only the key.
 */
object AesCipher {
    private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"

    fun encrypt(key: String, iv: String, plain: String): String {
        val ivBytes = Base64.decode(iv, Base64.DEFAULT)
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(Base64.decode(key, Base64.DEFAULT), "AES"), IvParameterSpec(ivBytes))
        return Base64.encodeToString(ivBytes + cipher.doFinal(plain.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }

    // Throws on a wrong key or damaged data; callers catch it.
    fun decrypt(key: String, data: String): String? {
        val bytes = Base64.decode(data, Base64.DEFAULT)
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(Base64.decode(key, Base64.DEFAULT), "AES"), IvParameterSpec(bytes, 0, 16))
        return String(cipher.doFinal(bytes, 16, bytes.size - 16), Charsets.UTF_8)
    }
}
