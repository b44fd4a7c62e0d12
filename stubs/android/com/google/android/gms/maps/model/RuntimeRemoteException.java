// Stand-in for play-services-maps' RuntimeRemoteException (Google Maps needs Google Play services, absent here).
package com.google.android.gms.maps.model;

import android.os.RemoteException;

public final class RuntimeRemoteException extends RuntimeException {
    public RuntimeRemoteException(RemoteException e) {
        super(e);
    }
}
