/*
 * Binder IPC definition for a single call, request, that takes and returns a Bundle. Stub is the
 * service side: it unpacks incoming transactions, calls the abstract request and writes the
 * answer. Proxy is the client side: it writes the call into a Parcel, sends it through the remote
 * binder and reads the reply. Both sides use the same layout, an int flag that is nonzero when a
 * Bundle follows, then the Bundle, preceded by the descriptor token in the request and the
 * exception header in the reply.
 */
package com.market.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract interface MarketBillingService extends IInterface {

    public abstract android.os.Bundle request(Bundle request) throws RemoteException;

    public static abstract class Stub extends Binder implements MarketBillingService {
        /**
         * Interface token written by the proxy and checked by enforceInterface; both ends must use
         * the same string.
         */
        private static final String DESCRIPTOR = "com.android.vending.billing.IMarketBillingService";
        static final int TRANSACTION_request = 1;

        /**
         * Registering this object under the descriptor lets queryLocalInterface find it, so
         * callers in the same process skip the Parcel round trip.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null; a local object implementing the interface is returned as it
         * is; anything else, such as a binder from another process, is wrapped in a Proxy.
         */
        public static MarketBillingService asInterface(IBinder binder) {
            MarketBillingService iInterface = null;
            if (binder == null) {
                iInterface = null;
            } else {
                IInterface iInterface2 = binder.queryLocalInterface(DESCRIPTOR);
                if (iInterface2 == null || !(iInterface2 instanceof MarketBillingService)) {
                    iInterface = new Proxy(binder);
                } else {
                    iInterface = (MarketBillingService) iInterface2;
                }
            }
            return iInterface;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            boolean result;
            switch (code) {
                // Answers the standard descriptor query that Binder callers use to identify the
                // interface.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    result = true;
                    break;
                case TRANSACTION_request:
                    data.enforceInterface(DESCRIPTOR);
                    // The flag int says whether a Bundle follows; zero passes null to request.
                    Bundle result_bundle = request(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    if (result_bundle != null) {
                        // The presence flag and the write flags are both the constant 1; readers
                        // only test for nonzero, and 1 is also the value of
                        // Parcelable.PARCELABLE_WRITE_RETURN_VALUE.
                        reply.writeInt(TRANSACTION_request);
                        result_bundle.writeToParcel(reply, TRANSACTION_request);
                    } else {
                        reply.writeInt(0);
                    }
                    result = true;
                    break;
                default:
                    // Unknown codes get Binder's default handling.
                    result = super.onTransact(code, data, reply, flags);
                    break;
            }
            return result;
        }

        private static class Proxy implements MarketBillingService {
            private IBinder remote;

            Proxy(IBinder binder) {
                remote = binder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public Bundle request(Bundle request) throws RemoteException {
                Bundle result = null;

                // Both parcels come from the pool and are recycled in finally, even when transact
                // or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (request != null) {
                        data.writeInt(TRANSACTION_request);
                        request.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Flags 0 make this a blocking call that waits for the reply.
                    this.remote.transact(TRANSACTION_request, data, reply, 0);
                    // Rethrows an exception reported by the remote side before the result flag is
                    // read.
                    reply.readException();
                    if (reply.readInt() != 0) {
                        result = (Bundle) Bundle.CREATOR.createFromParcel(reply);
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
