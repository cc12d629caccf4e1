/*
 * Holds shared intent keys, adapter view-type codes, the backend address and a number formatter.
 */
package th.co.torlatro.gratia.common

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

object Constant {
    // Intent extra keys
    const val PRODUCT = "product"
    const val CATEGORY = "category"

    // ItemDetailsAdapter's view types: the grade header row and one row per item
    const val TYPE_TOPIC_GRADE = 0
    const val TYPE_DESC_GRADE = 1

    /**
     * The backend's base URL, a setting: the system property gratia.backend.url, else this machine.
     */
    val RETROFIT_URL: String
        get() = System.getProperty("gratia.backend.url", "http://localhost:8080/")

    /**
     * "12500" gives "12,500". Text that is not a number comes back as it is.
     */
    fun formatNumberWithCommas(number: String?): String? {
        // Null, blank or non-numeric input falls through the elvis and comes back unchanged, so
        // "abc" stays "abc" and null stays null. Spaces are trimmed only for parsing.
        val value = number?.trim()?.toBigDecimalOrNull() ?: return number
        // Keeps up to two decimals and drops trailing zeros, so "1200.50" gives "1,200.5".
        // Locale.US fixes comma grouping and a dot decimal whatever the device locale is.
        return DecimalFormat("#,##0.##", DecimalFormatSymbols(Locale.US)).format(value)
    }
}
