/*
 * Date helpers built on java.time, using the device's current date and default time zone. Every
 * formatted result has all dots removed. The range helpers return the start and end of the
 * previous calendar week or month as formatted strings.
 */
package app.map

import android.util.Log
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters
import java.util.TimeZone

object DateUtils {

    fun format(date: LocalDate, pattern: String): String {
        val dateString = date.format(DateTimeFormatter.ofPattern(pattern))
        // Removes every '.', including separators written in the pattern, so dd.MM.yyyy output
        // loses its dots too.
        return dateString.replace(".", "")
    }

    @JvmStatic
    fun formatDateTime(date: LocalDateTime?, pattern: String): String? {
        return date?.format(DateTimeFormatter.ofPattern(pattern))?.replace(".", "")
    }

    /**
     * The same as dateYearsAgo(0): today as yyyy-MM-dd.
     */
    fun currentDate(): String = dateYearsAgo()

    fun yesterday(): String {
        val date = LocalDate.now().minusDays(1)
        return format(date, "yyyy-MM-dd").also {
            Log.d("date", "getCurrentDate: $it")
        }
    }

    fun dateYearsAgo(yearsAgo: Long = 0): String {
        // Subtracting years from a leap day gives the last valid day of February in a non-leap
        // year.
        val date = LocalDate.now().minus(yearsAgo, ChronoUnit.YEARS)
        return format(date, "yyyy-MM-dd").also {
            Log.d("date", "getCurrentDate: $it")
        }
    }

    fun lastWeekRange(pattern: String): Pair<String?, String?> {
        val dateTime = LocalDate.now()
        // The range is the latest full Sunday-to-Saturday week that ends before today. On a
        // Wednesday, seven days back is the previous Wednesday, its Sunday is three days earlier,
        // and the end is last Saturday. On a Sunday, the range starts seven days ago and ends
        // yesterday.
        val start = dateTime.minusDays(7).with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY))
        val end = dateTime.with(TemporalAdjusters.previous(DayOfWeek.SATURDAY))
        return Pair(start.format(DateTimeFormatter.ofPattern(pattern)).replace(".", ""),
            end.format(DateTimeFormatter.ofPattern(pattern)).replace(".", ""))
    }

    fun lastMonthRange(pattern: String): Pair<String?, String?> {
        val dateTime = LocalDate.now().minusMonths(1)
        val start = dateTime.withDayOfMonth(1)
        // lengthOfMonth gives 28 to 31, leap years included. In January, the range is the whole of
        // the previous December, across the year boundary.
        val end = dateTime.withDayOfMonth(dateTime.lengthOfMonth())
        return Pair(start.format(DateTimeFormatter.ofPattern(pattern)).replace(".", ""),
            end.format(DateTimeFormatter.ofPattern(pattern)).replace(".", ""))
    }
    @JvmStatic
    fun getDateTimeFromMillis(timeInMillis: Long): LocalDateTime {
        // The same millisecond value gives different local times on devices set to different
        // zones.
        val localDateTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(timeInMillis), TimeZone.getDefault().toZoneId())
        Log.d("date", "getDateTimeFromString: $localDateTime")
        return localDateTime
    }
}
