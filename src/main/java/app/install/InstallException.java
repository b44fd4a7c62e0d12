/*
 * ApiException for install failures whose status message is built from the error code. When
 * InstallErrorCodes knows the code, the message adds its text and a documentation reference built
 * from the code's name.
 */
package app.install;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import installerrors.InstallErrorCodes;

import java.util.HashMap;
import java.util.Locale;

public final class InstallException extends ApiException {
    public InstallException(int errorCode) {
        super(new Status(errorCode, buildMessage(errorCode)));
        // Zero is rejected only after super has run, because the super call must come first;
        // buildMessage therefore still runs for 0.
        if (errorCode != 0) {
            return;
        }
        throw new IllegalArgumentException("errorCode should not be 0.");
    }

    private static String buildMessage(int errorCode) {
        HashMap messages = InstallErrorCodes.messages;
        Integer code = errorCode;
        HashMap codeNames;
        String details;
        // Both maps must hold the code; if either lacks it, details stays empty, so an unknown 7
        // gives "Install Error(7): ".
        if (messages.containsKey(code) && (codeNames = InstallErrorCodes.codeNames).containsKey(code)) {
            details = (String) messages.get(code)
                    + " (https://developer.android.com/reference/com/google/android/play/core/install/model/InstallErrorCode#"
                    + (String) codeNames.get(code) + ")";
        } else {
            details = "";
        }
        return String.format(
                Locale.getDefault(),
                "Install Error(%d): %s",
                Integer.valueOf(errorCode),
                details);
    }

    /**
     * Returns the code that the constructor passed to super inside the Status.
     */
    public int getErrorCode() {
        return super.getStatusCode();
    }
}
