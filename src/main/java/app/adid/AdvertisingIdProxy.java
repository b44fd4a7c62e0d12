/*
 * Client-side Binder proxy for the advertising-ID service. Each call writes the service's
 * interface token into a pooled Parcel and sends a transaction with a fixed code through the
 * stored IBinder. It then checks the reply for a remote exception before reading the value. The
 * request Parcel is always recycled, and the reply is recycled either before a rethrow or after
 * the value is read.
 */
package app.adid;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdProxy implements IAdvertisingIdService, IInterface {
    public final IBinder remote;

    public AdvertisingIdProxy(IBinder binder) {
        this.remote = binder;
    }

    @Override
    public final boolean isLimitAdTrackingEnabled() throws RemoteException {
        Parcel data = Parcel.obtain();
        // 写入客户端进信息
        data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        data.writeInt(1);

        Parcel reply = Parcel.obtain();
        //调用远程方法并获取返回值
        boolean success;
        try {
            // Transaction code 2 selects the limit-ad-tracking call, and flags 0 make it a
            // blocking two-way call. Any nonzero int in the reply counts as true.
            this.remote.transact(2, data, reply, 0);
            reply.readException();//读取异常
        } catch (RuntimeException re) {
            reply.recycle();
            throw re;
        } finally {
            //回收Parcel
            data.recycle();
        }
        success = reply.readInt() != 0;
        reply.recycle();
        return success;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final String getId() throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");

        Parcel reply = Parcel.obtain();
        String id;
        try {
            // Transaction code 1 selects the ID call. The reply carries the ID as a single string
            // read after the exception header.
            this.remote.transact(1, data, reply, 0);
            reply.readException();
        } catch (RuntimeException re) {
            reply.recycle();
            throw re;
        } finally {
            data.recycle();
        }
        id = reply.readString();
        reply.recycle();
        return id;
    }
}
