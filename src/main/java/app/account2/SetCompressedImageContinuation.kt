package app.account2

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.account.uploadClientPhotoCoroutine
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.toUpload
import id.zelory.compressor.Compressor
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Compresses the picked file, stores the result in photoFile, then starts the upload on the view
 * model's scope.
 */
class SetCompressedImageContinuation(
    val fragment: EditProfileFragment,
    val file: File
) {
    suspend operator fun invoke() {
        val activity = fragment.requireActivity()
        fragment.photoFile = withContext(Dispatchers.IO) { Compressor.compress(activity, file) }
        val viewModel = fragment.accountViewModel
        // photoFile was just set from the compressor's non-null File, so the !! here does not throw.
        val photo = Optional.presentIfNotNull(fragment.photoFile!!.toUpload("image/png"))
        viewModel.viewModelScope.launch { viewModel.uploadClientPhotoCoroutine(photo) }
    }

    /** Runs this on the fragment's lifecycle scope (for Java callers). */
    fun launch() = fragment.lifecycleScope.launch { invoke() }
}
