/*
 * Applies a confirmed date-range pick to the ride history screen. It formats the start and end
 * millis twice: as a readable subtitle on the chosen filter, and as a yyyy-MM-dd pair stored on
 * the fragment. It then writes the fragment's selectedFilter, pageNumber and rides directly before
 * calling fetchRides, and closes the filter handler last.
 */
package app.datefilter;

import androidx.core.util.Pair;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import app.filter.FilterEvent;

import app.map.DateUtils;

public final class DateRangeSelectionListener implements MaterialPickerOnPositiveButtonClickListener<Pair<Long, Long>> {
    public final FilterEvent filterHistoryModel;
    public final RideHistoryFragment fragment;

    public DateRangeSelectionListener(RideHistoryFragment rideHistoryFragment, FilterEvent filterHistoryModel) {
        this.fragment = rideHistoryFragment;
        this.filterHistoryModel = filterHistoryModel;
    }

    @Override // com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
    public final void onPositiveButtonClick(Pair<Long, Long> selection) {
        // The subtitle takes the form "E, dd MMM yyyy - E, dd MMM yyyy"; if either end fails to
        // format to a non-null string, the subtitle is left unchanged.
        String formatDateTime = DateUtils.formatDateTime(DateUtils.getDateTimeFromMillis(selection.first.longValue()), "E, dd MMM yyyy");
        if (formatDateTime != null) {
            String formatDateTime2 = DateUtils.formatDateTime(DateUtils.getDateTimeFromMillis(selection.second.longValue()), "E, dd MMM yyyy");
            if (formatDateTime2 != null) {
                this.filterHistoryModel.setSubTitle(formatDateTime + " - " + formatDateTime2);
            }
        }
        // The query range is replaced only when both ends format; otherwise the fragment keeps its
        // previous dateRange.
        String formatDateTime3 = DateUtils.formatDateTime(DateUtils.getDateTimeFromMillis(selection.first.longValue()), "yyyy-MM-dd");
        if (formatDateTime3 != null) {
            String formatDateTime4 = DateUtils.formatDateTime(DateUtils.getDateTimeFromMillis(selection.second.longValue()), "yyyy-MM-dd");
            if (formatDateTime4 != null) {
                RideHistoryFragment rideHistoryFragment = this.fragment;
                rideHistoryFragment.dateRange = new kotlin.Pair<>(formatDateTime3, formatDateTime4);
            }
        }
        RideHistoryFragment rideHistoryFragment2 = this.fragment;
        FilterEvent filterEvent = this.filterHistoryModel;
        rideHistoryFragment2.selectedFilter = filterEvent;
        // Paging restarts at page 1 and the old list is emptied before fetchRides, so results for
        // the new range are not added after rides from the old one.
        rideHistoryFragment2.pageNumber = 1;
        rideHistoryFragment2.rides.clear();
        this.fragment.fetchRides();
        // Null-checked because the fragment's filterHandler may be unset.
        DialogFragment filterHandler = this.fragment.filterHandler;
        if (filterHandler != null) {
            filterHandler.dismiss();
        }
    }
}
