package snackbar

import android.view.View
import android.view.ViewGroup
import c6.h_2
import com.google.android.material.snackbar.BaseTransientBottomBar

/**
 * Passing itself as the type argument makes builder-style calls inherited from
 * BaseTransientBottomBar return CustomSnackbar.
 */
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
    ):h_2{

        override fun a(
            delay: Int

        ) {


        }


        override fun b(
            delay: Int,
            duration: Int
        ) {

        }




    }


}
