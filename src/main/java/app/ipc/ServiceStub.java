package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A generic Binder Stub for AIDL interfaces.
 */
public class ServiceStub extends Binder implements IInterface {

    /**
     * Fixed at construction. It selects both the descriptor that gets attached and how dispatch
     * behaves.
     */
    public final int mode;

    /**
     * Constructs a stub with a descriptor identifier.
     *
     * @param descriptor the descriptor of the interface being handled by this stub.
     * @param mode       the mode of this stub; mode 1 uses the app update callback descriptor.
     */
    public ServiceStub(String descriptor, int mode) {
        super();

        this.mode = mode;

        // attachInterface lets queryLocalInterface hand this stub straight to in-process callers.
        // It also sets what getInterfaceDescriptor returns. In mode 1 the descriptor argument is
        // ignored.
        if (mode != 1) {
            // Attach the stub to the binder by the descriptor of the interface.
            attachInterface(this, descriptor);
        } else {
            // Attach the stub to the binder by the fixed app update callback descriptor.
            attachInterface(this, "com.google.android.play.core.appupdate.protocol.IAppUpdateServiceCallback");
        }
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (mode) {
            default:
                // Codes above the last call transaction are system transactions handled by Binder.
                if (code > 0x00ffffff) {
                    // System codes such as ping and dump are answered by Binder. If Binder does
                    // not handle the code, it reaches dispatch without any interface check.
                    if (super.onTransact(code, data, reply, flags)) {
                        return true;
                    }
                } else {
                    // This throws SecurityException when the token written by the proxy does not
                    // match. It also moves the read position past the token, so dispatch reads the
                    // arguments from the start.
                    data.enforceInterface(getInterfaceDescriptor());
                }

                // Dispatches the transacted request for processing.
                return dispatch(code, data, reply, flags);
            case 0:
                // Codes above the last call transaction are system transactions handled by Binder.
                if (code > 0x00ffffff) {
                    if (super.onTransact(code, data, reply, flags)) {
                        return true;
                    }
                } else {
                    data.enforceInterface(getInterfaceDescriptor());
                }

                // Dispatches the transacted request for processing.
                return dispatch(code, data, reply, flags);
        }
    }

    @Override
    public final IBinder asBinder() {
        // The stub is its own binder, so it can be passed straight to a remote proxy.
        return this;
    }

    /**
     * Invoked to handle requests on this binder.
     *
     * @param code  the operation code of the transaction.
     * @param data  the data of the request.
     * @param reply the data to send in response.
     * @param flags the additional flags for the transaction.
     * @return true if the transaction was handled by this binder, false otherwise.
     */
    public boolean dispatch(int code, Parcel data, Parcel reply, int flags) {
        switch (mode) {
            // Returning false makes the transaction report as unhandled to the caller.
            default:
                // The transaction was not handled.
                return false;
        }

    }
}
