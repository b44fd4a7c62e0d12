/*
 * Function object that starts the fragment's image-picker launcher with the given intent.
 */
package app.account2

import android.content.Intent

class ImagePickResultHandler(private val fragment: EditProfileFragment) : (Intent) -> Unit {

    override fun invoke(intent: Intent) {
        fragment.pickImageLauncher.launch(intent)
    }
}
