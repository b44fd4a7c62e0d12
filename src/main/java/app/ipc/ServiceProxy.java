package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A generic Binder Proxy for AIDL interfaces.
 */
public class ServiceProxy implements IInterface {

	/**
	 * The binder that transactions are sent to.
	 */
	public final IBinder binder;

	/**
	 * The descriptor written as interface token into each request.
	 */
	public final String descriptor;

	/**
	 * Constructs a proxy with the provided binder and interface.
	 *
	 * @param binder     the binder that transactions are sent to.
	 * @param descriptor the descriptor of the interface being proxied.
	 */
	public ServiceProxy(IBinder binder, String descriptor) {
		this.binder = binder;
		this.descriptor = descriptor;
	}

	@Override
	public final IBinder asBinder() {
		return binder;
	}

	/**
	 * Creates a new request parcel for performing a binder transaction.
	 *
	 * @return the request parcel.
	 */
	public final Parcel newRequestParcel() {
		Parcel request = Parcel.obtain();
		// The interface token must be written first. The receiving stub checks it with
		// enforceInterface before reading any arguments.
		request.writeInterfaceToken(descriptor);
		return request;
	}

	/**
	 * Transacts the provided request and receives the response from the binder.
	 * <p>
	 * Note: Disposes the request regardless of the response.
	 *
	 * @param request     the request to transact.
	 * @param transaction the transaction code.
	 * @return the response from the binder.
	 * @throws RemoteException if remote process is dead.
	 */
	public final Parcel transact(Parcel request, int transaction) throws RemoteException {
		// The caller owns the returned parcel and must recycle it. The request is always recycled
		// here, so it must not be reused after this call.
		Parcel response = Parcel.obtain();
		try {
			// Flags 0 make this a two-way call that waits for the reply.
			binder.transact(transaction, request, response, 0);
			// A remote exception written into the reply is rethrown here. The response is then
			// recycled instead of returned.
			response.readException();
		} catch (RuntimeException e) {
			response.recycle();
			throw e;
		} finally {
			request.recycle();
		}

		return response;
	}
}
