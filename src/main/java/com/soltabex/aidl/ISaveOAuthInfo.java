/*
 * Defines a cross-process Binder contract with a single call, save, which sends one string and
 * returns a boolean. Stub is the receiving side: its constructor registers DESCRIPTOR on itself,
 * and onTransact unpacks incoming parcels and calls the implementation's save. asInterface gives
 * callers a typed handle: the Stub itself when it lives in the caller's process, or else a Proxy
 * that writes the token and the string, makes the transaction and reads back the result. Both
 * sides must agree on DESCRIPTOR and TRANSACTION_save.
 */
package com.soltabex.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISaveOAuthInfo extends IInterface {
	public abstract boolean save(String authInfo) throws android.os.RemoteException;

	public static abstract class Stub extends android.os.Binder implements com.soltabex.aidl.ISaveOAuthInfo {
		private static final java.lang.String DESCRIPTOR = "com.soltabex.aidl.ISaveOAuthInfo";

		/** Construct the stub at attach it to the interface. */
		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Cast an IBinder object into an
		 * com.soltabex.aidl.ISaveOAuthInfo interface, generating a proxy if
		 * needed.
		 */
		public static com.soltabex.aidl.ISaveOAuthInfo asInterface(android.os.IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			// Finds the object attached by the Stub constructor only when the binder lives in this
			// process, so the call skips parceling.
			android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof com.soltabex.aidl.ISaveOAuthInfo))) {
				return ((com.soltabex.aidl.ISaveOAuthInfo) iin);
			}
			return new com.soltabex.aidl.ISaveOAuthInfo.Stub.Proxy(obj);
		}

		@Override
		public android.os.IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
				throws android.os.RemoteException {
			switch (code) {
			case INTERFACE_TRANSACTION: {
				reply.writeString(DESCRIPTOR);
				return true;
			}
			case TRANSACTION_save: {
				// Rejects parcels whose interface token differs from DESCRIPTOR, which the proxy
				// writes first.
				data.enforceInterface(DESCRIPTOR);
				java.lang.String _arg0;
				_arg0 = data.readString();
				boolean _result = this.save(_arg0);
				// Written before the result because the proxy calls readException before readInt.
				reply.writeNoException();
				reply.writeInt(((_result) ? (1) : (0)));
				return true;
			}
			}
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements com.soltabex.aidl.ISaveOAuthInfo {
			private android.os.IBinder mRemote;

			Proxy(android.os.IBinder remote) {
				mRemote = remote;
			}

			@Override
			public android.os.IBinder asBinder() {
				return mRemote;
			}

			public java.lang.String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}

			@Override
			public boolean save(String authInfo) throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				boolean _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(authInfo);
					// Flags 0 makes this a blocking two-way call, so _reply is filled when
					// transact returns.
					mRemote.transact(Stub.TRANSACTION_save, _data, _reply, 0);
					_reply.readException();
					_result = (0 != _reply.readInt());
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
		}

		/**
		 * First user transaction code; the proxy and onTransact must use the same value.
		 */
		static final int TRANSACTION_save = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
	}

}
