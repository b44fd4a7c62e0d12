/*
 * Handles the image picker's result and observes account Result values for the edit-profile
 * fragment. onActivityResult copies the picked content into a file in the temp directory, named
 * after the source, and hands that file to SetCompressedImageContinuation; error and cancel codes
 * only show a toast. onChanged branches on kind. Kind 1, on success, clears the session, deletes
 * the messaging token and restarts at SplashActivity. Other kinds follow a photo upload through
 * the fragment's photoSelected flag and progress overlay, a flag that AccountRefreshListener and
 * LogoutClickListener also read.
 */
package app.account2;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import app.map.Result;
import app.notification.UserViewModel;
import session.SessionUtils;

import com.google.firebase.messaging.FirebaseMessaging;
import com.valsadex.ui.splash.SplashActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityResultHandler implements ActivityResultCallback<ActivityResult>, Observer<Object> {

    // Selects which observer body runs in onChanged
    public final int kind;
    public final EditProfileFragment fragment;

    public ActivityResultHandler(EditProfileFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // -1 is Activity.RESULT_OK, the picker's success code.
        if (result.getResultCode() == -1) {
            Intent intent2 = result.getData();

            Uri fileUri = intent2 != null ? intent2.getData() : null;
            // A success result must carry a data URI; checkNotNull throws before any file work
            // starts when it does not.
            Intrinsics.checkNotNull(fileUri);
            String path = fileUri.toString();

            try {
                Context contentResolver = fragment.requireContext();
                Uri uri = Uri.parse(path);

                // openInputStream can return null; the copy loop below is then skipped and the
                // file is left empty.
                InputStream inputStream = contentResolver.getContentResolver().openInputStream(uri);

                String fileName = null;
                // Only content URIs are queried for the provider's "_display_name" column; other
                // schemes go straight to the path-based name.
                if (Intrinsics.areEqual(uri.getScheme(), "content")) {
                    Cursor cursor = contentResolver.getContentResolver()
                            .query(uri, null, null, null, null);
                    try {
                        // An empty cursor leaves fileName null, and so does an exception from the
                        // column lookup, which is only printed, so the path fallback still runs.
                        if (cursor != null && cursor.moveToFirst()) {
                            fileName = cursor
                                    .getString(cursor.getColumnIndex("_display_name"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }
                // Otherwise the name comes from the path text after the separator that
                // lastIndexOf finds, or from the whole path when none is found.
                if (fileName == null) {
                    String path2 = uri.getPath();
                    Intrinsics.checkNotNull(path2);
                    String separator = File.separator;

                    int index = path2.lastIndexOf(separator);
                    if (index != -1) {
                        fileName = path2.substring(index + 1);
                    } else {
                        fileName = path2;
                    }
                }
                // getName strips any directory part, so a display name "a/b.jpg" becomes "b.jpg".
                fileName = new File(fileName).getName();
                // The split is at the last dot and keeps the dot: "photo.jpg" gives "photo" and
                // ".jpg", "x.tar.gz" gives "x.tar" and ".gz", and a name without a dot gets an
                // empty suffix.
                int index2 = fileName.lastIndexOf(".");
                CharSequence name;
                String ext;
                if (index2 != -1) {
                    name = fileName.substring(0, index2);
                    ext = fileName.substring(index2);
                } else {
                    name = fileName;
                    ext = "";
                }
                // File.createTempFile throws IllegalArgumentException when the prefix is shorter
                // than three characters, so a shorter name is padded first.
                File createTempFile = File.createTempFile(name.length() < 3 ? name + "___" : (String) name, ext);

                // Copy the picked content into a temp file that keeps the original name
                File file = new File(createTempFile.getParent(), fileName);
                // The temp file's name carries a random part, so it normally differs from the
                // target. Any existing file with the target name is deleted, then the temp file is
                // renamed. Both results are only logged, and the copy below writes to file either
                // way.
                if (!Intrinsics.areEqual(file, createTempFile)) {
                    if (file.exists() && file.delete()) {
                        Log.d("FileUtil", "Delete old " + fileName + " file");
                    }
                    if (createTempFile.renameTo(file)) {
                        Log.d("FileUtil", "Rename file to " + fileName);
                    }
                }

                // deleteOnExit queues the copy for removal when the VM exits normally.
                file.deleteOnExit();
                FileOutputStream output = null;
                // If the output can't be opened, output stays null. An empty stream then finishes
                // cleanly, while the first chunk read makes checkNotNull throw.
                try {
                    output = new FileOutputStream(file);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

                if (inputStream != null) {
                    // Copies in 4096-byte chunks until read returns -1, writing only the read
                    // bytes of each chunk.
                    byte[] buffer = new byte[4096];
                    while (true) {
                        int read = inputStream.read(buffer);
                        if (-1 == read) {
                            break;
                        }
                        Intrinsics.checkNotNull(output);
                        output.write(buffer, 0, read);
                    }
                    inputStream.close();
                }

                if (output != null) {
                    output.close();
                }

                // Compression starts only after the file is fully written and both streams are
                // closed.
                new SetCompressedImageContinuation(fragment, file).launch();

            } catch (IOException e) {
                // rethrow lets the checked IOException escape unchanged, since onActivityResult
                // cannot declare it.
                throw rethrow(e);
            }
        } else if (result.getResultCode() == 64) {
            // The picker reports failures with this result code and an "extra.error" message
            Context context = fragment.getContext();
            Intent intent = result.getData();
            // A missing intent or a missing extra both fall back to the generic message.
            String message = intent != null ? intent.getStringExtra("extra.error") : null;
            if (message == null) {
                message = "Unknown Error!";
            }
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        } else {
            // Any other result code, such as a cancelled picker, lands here.
            Toast.makeText(fragment.getContext(), "Task Cancelled", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onChanged(Object obj) {
        // kind is fixed at construction: 1 selects the account branch, and every other value
        // selects the photo-upload branch.
        switch (kind) {
            case 1: {
                Result result = (Result) obj;
                if (result instanceof Result.Success) {
                    // The session is cleared and token deletion is started first, with
                    // AccountRefreshListener removing the saved token on success. Then the
                    // activity finishes and SplashActivity is started from the fragment.
                    fragment.getAccountViewModel().clearSession();
                    FirebaseMessaging.getInstance().deleteToken()
                            .addOnSuccessListener(new AccountRefreshListener(fragment));
                    fragment.requireActivity().finish();
                    Intent intent = new Intent(fragment.requireActivity(), SplashActivity.class);
                    fragment.startActivity(intent);
                } else if (!(result instanceof Result.Failure) && !(result instanceof Result.Empty)
                        && result instanceof Result.Loading) {
                    // The condition reduces to Loading, which is passed to SessionUtils as
                    // unauthorized; Failure and Empty are ignored.
                    SessionUtils.handleUnauthorized(fragment.requireActivity());
                }
                return;
            }
            default: {
                Result result = (Result) obj;
                if (result instanceof Result.Empty) {
                    // photoSelected stays true until the upload ends. While it is true, swipe
                    // refresh and the deactivate dialog do nothing.
                    fragment.photoSelected = true;
                    ((ConstraintLayout) fragment.getBinding().includedProgress.root).setVisibility(View.VISIBLE);
                } else if (result instanceof Result.Success) {
                    fragment.photoSelected = false;
                    ((ConstraintLayout) fragment.getBinding().includedProgress.root).setVisibility(View.GONE);
                    // userViewModel is a late-init field, and reading it before it is set throws
                    // UninitializedPropertyAccessException.
                    UserViewModel userViewModel = fragment.userViewModel;
                    if (userViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("userViewModel");
                        throw null;
                    }
                    // Setting profileChanged to TRUE signals other observers of the shared
                    // UserViewModel before the settings reload.
                    userViewModel.profileChanged.setValue(Boolean.TRUE);
                    fragment.getAccountViewModel().loadSettings();
                } else if (result instanceof Result.Failure) {
                    fragment.photoSelected = false;
                    ((ConstraintLayout) fragment.getBinding().includedProgress.root).setVisibility(View.GONE);
                    // A Failure shows the error view and toasts its cause.
                    fragment.getBinding().errorView.setVisibility(View.VISIBLE);
                    Toast.makeText(fragment.requireContext(), ((Result.Failure) result).cause, Toast.LENGTH_SHORT).show();
                } else if (result instanceof Result.Loading) {
                    // As in kind 1, Loading is passed to SessionUtils as unauthorized.
                    SessionUtils.handleUnauthorized(fragment.requireActivity());
                }
                return;
            }
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is. The
        // RuntimeException return type lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
