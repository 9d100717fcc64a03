/*
 * Decodes Base64 with Android's DEFAULT flags after appending a newline. decodeToText turns each
 * decoded byte into one char by its signed value. The byte and char helpers convert by numeric
 * value and keep the low 8 bits.
 */
package crypto.codec

import android.util.Base64

class Base64LegacyCodec {
    fun charToByte(c: Char): Byte {
        return c.code.toByte()
    }

    fun byteToChar(b: Byte): Char {
        return b.toInt().toChar()
    }

    fun decodeBase64(encoded: String): ByteArray =
        Base64.decode(
            encoded + "\n",
            Base64.DEFAULT,
        )

    fun decodeToText(encoded: String): String =
        decodeBase64(encoded)
            .map { byteToChar(it) }
            .joinToString("")
}
