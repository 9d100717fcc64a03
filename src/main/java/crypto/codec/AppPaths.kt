/*
 * Builds a root path from getHost2() of the app settings plus a trailing slash.
 */
package crypto.codec

import com.calbetor.animapp.App

object AppPaths {
    fun getRootPath() : String {
        return "${App.instance.settings.getHost2()}/"
    }
}
