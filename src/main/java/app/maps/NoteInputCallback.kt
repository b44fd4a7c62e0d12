/*
 * Stores the entered note on the fragment, then passes the text and "note" to applyStatusTint.
 */
package app.maps

import com.valsadex.ui.maps.SetOnMapsFragment

//    إدخال الملاحظات الخاصة بالرحلة
class NoteInputCallback(private val fragment: SetOnMapsFragment) : (String) -> Unit {
    override fun invoke(desc: String) {
        fragment.note = desc
        fragment.applyStatusTint(desc, "note")
    }
}
