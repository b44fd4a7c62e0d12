/*
 * Defines a bottom bar built on BaseTransientBottomBar that shows a caller-supplied content view
 * inside a given parent. Its content callback leaves both animation hooks empty, so the callback
 * applies no animation to the content itself.
 */
package snackbar

import android.view.View
import android.view.ViewGroup
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.ContentViewCallback

class CustomSnackbar(
    parent: ViewGroup,
    content: View,
    contentViewCallback: ContentCallback

):BaseTransientBottomBar<CustomSnackbar>(parent,content,contentViewCallback) {




    companion object{
        const val DEFAULT_VALUE = 0
    }

    class ContentCallback(
        view:View
    ):ContentViewCallback{

        override fun animateContentIn(
            delay: Int,
            duration: Int
        ) {


        }


        override fun animateContentOut(
            delay: Int,
            duration: Int
        ) {

        }




    }


}
