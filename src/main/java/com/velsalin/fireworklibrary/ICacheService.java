/*
 * Defines a Binder IPC interface with three calls that pass a playback position or request a stop.
 * On the calling side, Stub.Proxy writes the interface token and any int argument into a Parcel,
 * sends it with the matching transaction code, and waits for the reply. On the receiving side,
 * Stub.onTransact checks the token, reads the int, and calls the subclass's implementation.
 * Transaction codes 1 to 3 must agree between Proxy and the switch in onTransact, and Default is
 * an implementation that does nothing.
 */
package com.velsalin.fireworklibrary;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICacheService extends IInterface {
    void nowPlaying(int position) throws RemoteException;

    void nowPlayed(int position) throws RemoteException;

    void stop() throws RemoteException;

    public static abstract class Stub extends Binder implements ICacheService {
        private static final String DESCRIPTOR = "com.velsalin.fireworklibrary.ICacheService";
        public static final int TRANSACTION_nowPlaying = 1;
        public static final int TRANSACTION_nowPlayed = 2;
        public static final int TRANSACTION_stop = 3;

        /**
         * attachInterface records this object under DESCRIPTOR, so a queryLocalInterface lookup in
         * the same process can return it directly, without marshalling.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Codes not handled here go to Binder.onTransact. For the three calls, enforceInterface
         * rejects a Parcel whose token is not DESCRIPTOR before any argument is read.
         * writeNoException marks success, so the proxy's readException returns normally.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
                // For this code only the descriptor string is written to the reply, and no token
                // check is made.
                case 1598968902:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case 1:
                    data.enforceInterface(DESCRIPTOR);
                    this.nowPlaying(data.readInt());
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface(DESCRIPTOR);
                    this.nowPlayed(data.readInt());
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface(DESCRIPTOR);
                    this.stop();
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements ICacheService {
            public static ICacheService sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public void nowPlaying(int position) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(position);
                    // Flags 0 makes this a two-way call: transact blocks until the remote side
                    // replies, and readException then rethrows any exception the remote side
                    // reported.
                    this.mRemote.transact(TRANSACTION_nowPlaying, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void nowPlayed(int position) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(position);
                    this.mRemote.transact(TRANSACTION_nowPlayed, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void stop() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the token is sent, which matches case 3 in onTransact, where no
                    // argument is read.
                    this.mRemote.transact(TRANSACTION_stop, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }
        }
    }

    /**
     * Its calls do nothing, and asBinder returns null.
     */
    class Default implements ICacheService {
        public IBinder asBinder() {
            return null;
        }

        public void nowPlaying(int position) throws RemoteException {
        }

        public void nowPlayed(int position) throws RemoteException {
        }

        public void stop() throws RemoteException {
        }
    }
}
