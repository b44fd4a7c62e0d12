package app.account2

import app.account.UploadClientPhotoCoroutine
import app.compress.CompressImageCoroutine
import app.compress.ImageCompressor
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.toUpload
import com.google.android.play.core.appupdate.d_2
import java.io.File
import tb.l0_2
import v1.r_2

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
        // The result is cast to File, so any other result throws ClassCastException.
        fragment.photoFile = r_2.Q(
            l0_2.c_3,
            CompressImageCoroutine(ImageCompressor, activity, file, null)
        ) as File
        val viewModel = fragment.accountViewModel
        // photoFile was just set from a non-null File cast, so the !! here does not throw.
        val photo = Optional.presentIfNotNull(fragment.photoFile!!.toUpload("image/png"))
        r_2.x(d_2.H(viewModel), null, null, UploadClientPhotoCoroutine(viewModel, photo, null), 3)
    }
}
