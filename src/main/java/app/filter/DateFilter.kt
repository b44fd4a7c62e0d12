package app.filter

/**
 * The titles of the date filters that DateFilterHandler offers; the ride-history screens turn each
 * into a yyyy-MM-dd range.
 */
object DateFilter {
    const val today = "Today"
    const val yesterday = "Yesterday"
    const val lastWeek = "Last week"
    const val lastMonth = "Last month"
    const val showAll = "Show all"
    const val chooseCustomDate = "Choose custom date"
}
