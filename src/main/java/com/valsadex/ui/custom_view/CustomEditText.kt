/*
 * Text field that keeps the soft keyboard out of full-screen extract mode and reports a released
 * Back key to one optional listener, but only while the keyboard is visible.
 * setOnBackPressListener stores the listener, and onKeyPreIme reads it, because that method sees
 * keys before the keyboard handles them.
 */
package com.valsadex.ui.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

class CustomEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs, androidx.appcompat.R.attr.editTextStyle) {

    private var backPressListener: OnBackPressListener? = null

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        val connection = super.onCreateInputConnection(outAttrs)
        // The flag is OR-ed in after super has filled outAttrs, so the options super set stay and
        // only the no-fullscreen flag is added.
        outAttrs.imeOptions = outAttrs.imeOptions or EditorInfo.IME_FLAG_NO_FULLSCREEN
        return connection
    }

    interface OnBackPressListener {
        fun onBackPress()
    }

    fun setOnBackPressListener(onBackPressListener: OnBackPressListener) {
        backPressListener = onBackPressListener
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            // Back released: notify the listener only while the keyboard is shown
            val insets = ViewCompat.getRootWindowInsets(rootView)!!
            val isKeyboardVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
            if (isKeyboardVisible) {
                backPressListener?.onBackPress()
            }
            // Returning false leaves the Back release unconsumed, so the key still reaches the
            // keyboard after the listener has run.
            return false
        }
        return dispatchKeyEvent(event)
    }
}
