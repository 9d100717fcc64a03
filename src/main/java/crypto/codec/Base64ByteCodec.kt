/*
 * Decodes Base64 with Android's DEFAULT flags after appending a newline. It converts between Byte
 * and Char by numeric value, and charToByte keeps only the low 8 bits.
 */
package crypto.codec

import android.util.Base64

class Base64ByteCodec {
    fun decodeBase64(encoded: String): ByteArray =
        Base64.decode(
            encoded + "\n",
            Base64.DEFAULT,
        )

    fun charToByte(c: Char): Byte {
        return c.code.toByte()
    }

    fun byteToChar(b: Byte): Char {
        return b.toInt().toChar()
    }
}
