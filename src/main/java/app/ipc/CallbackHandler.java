/*
 * Android Handler subclass that only exposes the Looper and Looper-plus-callback constructors and
 * adds no behaviour of its own.
 */
package app.ipc;

import android.os.Handler;
import android.os.Looper;

public class CallbackHandler extends Handler {
    
    public CallbackHandler(Looper looper) {
        super(looper);
    }
    
    public CallbackHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }
}
