package app.datefilter

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import androidx.fragment.app.FragmentManager
import com.three60.cabioclient.R

/**
 * The business ride-history screen's tag for its date-filter sheet, and its bill dialog.
 */
object Constants {
    const val DATE_FILTERS = "date_filters"

    @JvmStatic
    fun createBillDialog(context: Context, fragmentManager: FragmentManager): Dialog =
        AlertDialog.Builder(context).setTitle(R.string.bill).setPositiveButton(android.R.string.ok, null).create()
}
