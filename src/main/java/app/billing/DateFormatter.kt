package app.billing

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Date texts of the profile screen, e.g. "Joined Mar 5, 2024".
 */
object DateFormatter {
    fun formatDate(timeMillis: Long): String {
        return "Joined " + SimpleDateFormat("MMM d, yyyy", Locale.getDefault()).format(Date(timeMillis))
    }
}
