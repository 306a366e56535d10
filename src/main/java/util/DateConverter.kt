/*
 * Re-renders a date string from one SimpleDateFormat pattern into another, using English month and
 * day names for both parsing and output.
 */
package util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

object DateConverter {

    @Throws(ParseException::class)
    fun convertDateFormat(orgFormat: String, targetFormat: String, date: String): String {
        val dateFormatter = SimpleDateFormat(orgFormat, Locale.ENGLISH)
        val dateFormat = SimpleDateFormat(targetFormat, Locale.ENGLISH)
        // Throws ParseException when the start of date does not match orgFormat.
        val mDate = dateFormatter.parse(date)
        return dateFormat.format(mDate!!)
    }

}
