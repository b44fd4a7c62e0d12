package app.filter

/**
 * The filter a user picked in DateFilterHandler; a custom range gets its dates as subTitle.
 */
data class FilterEvent(val title: String, var subTitle: String? = null) {
    companion object {
        @JvmField
        val FILTER_INITIATED = FilterEvent("Filter initiated")
    }
}
