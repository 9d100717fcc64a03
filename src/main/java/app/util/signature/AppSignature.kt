/*
 * Builds a fingerprint string of the app's signing certificates by hashing each signature with
 * SHA-1, Base64-encoding it and joining the results with colons. If the package or the algorithm
 * is unavailable, it returns an empty string.
 */
package app.util.signature

import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object AppSignature {
  @JvmStatic
  fun getSignatureHash(ctx: Context): String = try {
    val signatures = ctx.packageManager
      .getPackageInfo(ctx.packageName, PackageManager.GET_SIGNATURES)
      .signatures

    val result = StringBuilder()

    val messageDigest = MessageDigest.getInstance("SHA1")

    signatures.forEach {
      messageDigest.update(it.toByteArray())
      // digest() resets the digest, so each entry covers exactly one signature.
      result.append(Base64.encodeToString(messageDigest.digest(), Base64.DEFAULT))
        .append(":")
    }

    // Removes the trailing colon; with no signatures the result stays empty.
    if (result.isNotEmpty()) result.setLength(result.length - 1)
    result.toString()
  } catch (nameNotFound: PackageManager.NameNotFoundException) {
     ""
  } catch (noSuchAlgorithm: NoSuchAlgorithmException) {
     ""
  }
}
