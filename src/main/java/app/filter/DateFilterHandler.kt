package app.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import base.BaseBottomSheetFragment

/**
 * The date-filter sheet of the ride-history screens: one row per DateFilter title; a tap hands
 * that filter to onFilterSelected (the no-argument form only closes the sheet).
 */
class DateFilterHandler(private val onFilterSelected: ((FilterEvent) -> Unit)? = null) : BaseBottomSheetFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        val padding = (16 * resources.displayMetrics.density).toInt()
        for (title in listOf(DateFilter.today, DateFilter.yesterday, DateFilter.lastWeek, DateFilter.lastMonth,
                DateFilter.showAll, DateFilter.chooseCustomDate)) {
            list.addView(TextView(requireContext()).apply {
                text = title
                textSize = 16f
                setPadding(padding, padding, padding, padding)
                setOnClickListener {
                    val callback = onFilterSelected
                    if (callback == null) dismiss() else callback(FilterEvent(title))
                }
            })
        }
        return list
    }
}
