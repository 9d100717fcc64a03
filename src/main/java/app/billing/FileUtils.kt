package app.billing

import android.content.Context
import android.net.Uri
import java.io.File

/**
 * File helpers: a picked content or file Uri as a local path, existence check, delete.
 */
object FileUtils {

    /**
     * A file Uri gives its path; a content Uri is copied into the cache directory and that copy's
     * path is returned. Null when the Uri cannot be read.
     */
    fun getFilePath(context: Context, uri: Uri): String? {
        if (uri.scheme == null || uri.scheme == "file") return uri.path
        return runCatching {
            val file = File(context.cacheDir, uri.lastPathSegment?.substringAfterLast('/') ?: "picked")
            context.contentResolver.openInputStream(uri)!!.use { input ->
                file.outputStream().use { input.copyTo(it) }
            }
            file.path
        }.getOrNull()
    }

    fun fileExists(path: String?): Boolean = !path.isNullOrEmpty() && File(path).exists()

    fun delete(file: File): Boolean = file.delete()
}
