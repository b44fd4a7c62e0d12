/*
 * Keeps two lookup tables keyed by Play Core in-app update install error codes. One gives a
 * readable sentence and the other the name of the matching InstallErrorCode constant. Both are
 * filled once through put when the class is initialized, and are then read as static maps. The
 * class cannot be instantiated.
 */
package installerrors;

import com.google.android.play.core.install.model.InstallErrorCode;

import java.util.HashMap;

/** For each in-app update error code: a short explanation, and the name of its InstallErrorCode constant. */
public final class InstallErrorCodes {
    /**
     * get returns null for any code not put below, so a code outside this table yields null rather
     * than a message.
     */
    public static final HashMap<Integer, String> messages = new HashMap<>();
    public static final HashMap<Integer, String> codeNames = new HashMap<>();

    static {
        put(InstallErrorCode.ERROR_UNKNOWN, "ERROR_UNKNOWN", "An unknown error occurred.");
        put(InstallErrorCode.ERROR_API_NOT_AVAILABLE, "ERROR_API_NOT_AVAILABLE",
                "The API is not available on this device.");
        put(InstallErrorCode.ERROR_INVALID_REQUEST, "ERROR_INVALID_REQUEST",
                "The request that was sent by the app is malformed.");
        put(InstallErrorCode.ERROR_INSTALL_UNAVAILABLE, "ERROR_INSTALL_UNAVAILABLE",
                "The install is unavailable to this user or device.");
        put(InstallErrorCode.ERROR_INSTALL_NOT_ALLOWED, "ERROR_INSTALL_NOT_ALLOWED",
                "The download/install is not allowed, due to the current device state.");
        put(InstallErrorCode.ERROR_DOWNLOAD_NOT_PRESENT, "ERROR_DOWNLOAD_NOT_PRESENT",
                "The install/update has not been (fully) downloaded yet.");
        put(InstallErrorCode.ERROR_PLAY_STORE_NOT_FOUND, "ERROR_PLAY_STORE_NOT_FOUND",
                "The Play Store app is either not installed or not the official version.");
        put(InstallErrorCode.ERROR_APP_NOT_OWNED, "ERROR_APP_NOT_OWNED",
                "The app is not owned by any user on this device.");
        put(InstallErrorCode.ERROR_INTERNAL_ERROR, "ERROR_INTERNAL_ERROR", "An internal error happened in the Play Store.");
    }

    private InstallErrorCodes() {
    }

    /**
     * Writes the same key into both maps, so entries made here stay paired. Putting a code twice
     * replaces its entry in both maps.
     */
    private static void put(int code, String name, String message) {
        messages.put(code, message);
        codeNames.put(code, name);
    }
}
