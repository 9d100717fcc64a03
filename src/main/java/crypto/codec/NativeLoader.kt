/*
 * Replaces every "libjk" in the name with "jk", then passes it to System.loadLibrary.
 */
package crypto.codec

fun loadNativeLibrary(name: String) {
    val libraryName = name.replace("libjk", "jk")

    System.loadLibrary(libraryName)
}
