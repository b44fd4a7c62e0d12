/*
 * Binder interface for the advertising-ID service, with one call for the ID string and one for the
 * limit-ad-tracking flag.
 */
package app.adid;

import android.os.IInterface;
import android.os.RemoteException;

public interface IAdvertisingIdService extends IInterface {
    boolean isLimitAdTrackingEnabled() throws RemoteException;

    String getId() throws RemoteException;
}
