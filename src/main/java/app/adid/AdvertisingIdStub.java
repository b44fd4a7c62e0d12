/*
 * Abstract Binder base for the advertising-ID service interface; it adds only a zero flags
 * constant.
 */
package app.adid;

import android.os.Binder;
import android.os.IInterface;

public abstract class AdvertisingIdStub extends Binder implements IAdvertisingIdService, IInterface {
    public static final int DEFAULT_FLAGS = 0;
}
