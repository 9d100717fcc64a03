/*
 * Decodes Base64 with Android's DEFAULT flags after a newline is appended. decodeToText maps each
 * decoded byte to one char by its signed value. charToByte and byteToChar convert numerically,
 * keeping the low 8 bits.
 */
package crypto.codec

import android.util.Base64

class Base64TextCodec {
    fun decodeBase64(encoded: String): ByteArray =
        Base64.decode(
            encoded + "\n",
            Base64.DEFAULT,
        )

    fun decodeToText(encoded: String): String =
        decodeBase64(encoded).map {
            byteToChar(it)
        }.joinToString("")

    fun charToByte(c: Char): Byte {
        return c.code.toByte()
    }

    fun byteToChar(b: Byte): Char {
        return b.toInt().toChar()
    }
}
