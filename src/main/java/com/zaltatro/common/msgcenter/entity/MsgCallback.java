/*
 * Defines a Binder IPC contract for a message callback. A holder of a MsgCallback talks either to
 * a local object directly or, across processes, to a proxy that writes each call into a Parcel,
 * sends it under a numbered transaction code, and reads back any exception and int result. On the
 * receiving side the stub's onTransact reads the same fields in the same order and calls the
 * abstract methods a subclass implements. Both sides share DESCRIPTOR and the TRANSACTION_ codes.
 * The proxy calls ParcelGuard before and after each transaction, and the stub calls it after
 * reading arguments and after dispatch.
 */
package com.zaltatro.common.msgcenter.entity;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;
import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

public interface MsgCallback extends IInterface {
	/**
	 * Local-side IPC implementation stub class.
	 */
	public static abstract class MsgCallbackStub extends Binder implements com.zaltatro.common.msgcenter.entity.MsgCallback {
		/**
		 * Registers this object under DESCRIPTOR, so asInterface called in the same process with
		 * this binder finds it through queryLocalInterface and returns it without a proxy.
		 */
		public MsgCallbackStub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Cast an IBinder object into a MsgCallback
		 * interface, generating a proxy if needed.
		 */
		public static com.zaltatro.common.msgcenter.entity.MsgCallback asInterface(IBinder obj) {
			// A null binder gives a null callback, so callers must check the result before use.
			if ((obj == null)) {
				return null;
			}
			// If the binder was attached in this process under DESCRIPTOR, the local object is
			// returned and calls are plain method calls. Otherwise a MsgCallbackProxy wraps the
			// binder and every call is marshalled.
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof com.zaltatro.common.msgcenter.entity.MsgCallback))) {
				return ((com.zaltatro.common.msgcenter.entity.MsgCallback) iin);
			}
			return new MsgCallback.MsgCallbackStub.MsgCallbackProxy(obj);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			boolean __result;
			// Dispatch runs first, then ParcelGuard gets the code and the filled reply. If
			// dispatch throws, the onTransactDone call is not reached.
			__result = dispatchTransaction(code, data, reply, flags);
			ParcelGuard.onTransactDone(code, reply);
			return __result;
		}

		/**
		 * Each case reads arguments in exactly the order the matching proxy method writes them,
		 * since reading out of order would misinterpret the bytes. Results are written after
		 * writeNoException, so the proxy's readException consumes that header before its readInt.
		 */
		private boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			switch (code) {
				// This case carries no arguments and no token, so it answers with the descriptor
				// without calling enforceInterface.
				case INTERFACE_TRANSACTION: {
					reply.writeString(DESCRIPTOR);
					return true;
				}
				case TRANSACTION_getState: {
					// enforceInterface checks the token the proxy wrote with writeParcelToken. A
					// different descriptor makes it throw before any argument is read or any
					// method runs.
					data.enforceInterface(DESCRIPTOR);
					// In each case ParcelGuard.afterReadData runs after the last argument is read
					// and before the implementation is called.
					ParcelGuard.afterReadData(data);
					int _result = this.getState();
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				}
				case TRANSACTION_insertMsgs: {
					data.enforceInterface(DESCRIPTOR);
					com.zaltatro.common.msgcenter.entity.MsgEntity[] _arg0;
					// createTypedArray rebuilds the MsgEntity array through CREATOR, mirroring
					// writeTypedArray in the proxy. A null array sent by the proxy arrives as
					// null.
					_arg0 = data.createTypedArray(com.zaltatro.common.msgcenter.entity.MsgEntity.CREATOR);
					boolean _arg1;
					// Booleans travel as ints: the proxy writes 1 for true and 0 for false, and
					// any nonzero value reads back as true.
					_arg1 = (0 != data.readInt());
					int _arg2;
					_arg2 = data.readInt();
					ParcelGuard.afterReadData(data);
					int _result = this.insertMsgs(_arg0, _arg1, _arg2);
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				}
				case TRANSACTION_insertMsg: {
					data.enforceInterface(DESCRIPTOR);
					long _arg0;
					_arg0 = data.readLong();
					com.zaltatro.common.msgcenter.entity.MsgEntity _arg1;
					// A leading int flag marks a nullable parcelable. For insertMsg(5L, null, 2)
					// the parcel holds 5, 0, 2, so _arg1 becomes null without calling CREATOR and
					// userType still reads as 2.
					if ((0 != data.readInt())) {
						_arg1 = com.zaltatro.common.msgcenter.entity.MsgEntity.CREATOR.createFromParcel(data);
					} else {
						_arg1 = null;
					}
					int _arg2;
					_arg2 = data.readInt();
					ParcelGuard.afterReadData(data);
					int _result = this.insertMsg(_arg0, _arg1, _arg2);
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				}
				case TRANSACTION_insertMsgWithExtra: {
					data.enforceInterface(DESCRIPTOR);
					long _arg0;
					_arg0 = data.readLong();
					com.zaltatro.common.msgcenter.entity.MsgEntity _arg1;
					if ((0 != data.readInt())) {
						_arg1 = com.zaltatro.common.msgcenter.entity.MsgEntity.CREATOR.createFromParcel(data);
					} else {
						_arg1 = null;
					}
					boolean _arg2;
					_arg2 = (0 != data.readInt());
					int _arg3;
					_arg3 = data.readInt();
					java.lang.String _arg4;
					// readString yields null when the proxy wrote a null tag, so implementations
					// must accept a null tag.
					_arg4 = data.readString();
					int _arg5;
					_arg5 = data.readInt();
					ParcelGuard.afterReadData(data);
					int _result = this.insertMsgWithExtra(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				}
				case TRANSACTION_onMsgsReceived: {
					data.enforceInterface(DESCRIPTOR);
					com.zaltatro.common.msgcenter.entity.MsgEntity[] _arg0;
					_arg0 = data.createTypedArray(com.zaltatro.common.msgcenter.entity.MsgEntity.CREATOR);
					ParcelGuard.afterReadData(data);
					// Void methods still write a no-exception header, so the caller's
					// readException has something to read.
					this.onMsgsReceived(_arg0);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_onMultiMsgListChanged: {
					data.enforceInterface(DESCRIPTOR);
					com.zaltatro.common.msgcenter.entity.MsgMultiListEntity _arg0;
					if ((0 != data.readInt())) {
						_arg0 = com.zaltatro.common.msgcenter.entity.MsgMultiListEntity.CREATOR.createFromParcel(data);
					} else {
						_arg0 = null;
					}
					ParcelGuard.afterReadData(data);
					this.onMultiMsgListChanged(_arg0);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_getUnreadCount: {
					data.enforceInterface(DESCRIPTOR);
					ParcelGuard.afterReadData(data);
					int _result = this.getUnreadCount();
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				}
				case TRANSACTION_onNotify: {
					data.enforceInterface(DESCRIPTOR);
					boolean _arg0;
					_arg0 = (0 != data.readInt());
					java.lang.String _arg1;
					_arg1 = data.readString();
					ParcelGuard.afterReadData(data);
					this.onNotify(_arg0, _arg1);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_onMsgListChanged: {
					data.enforceInterface(DESCRIPTOR);
					com.zaltatro.common.msgcenter.entity.MsgListEntity _arg0;
					if ((0 != data.readInt())) {
						_arg0 = com.zaltatro.common.msgcenter.entity.MsgListEntity.CREATOR.createFromParcel(data);
					} else {
						_arg0 = null;
					}
					ParcelGuard.afterReadData(data);
					this.onMsgListChanged(_arg0);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_onTagsChanged: {
					data.enforceInterface(DESCRIPTOR);
					java.lang.String[] _arg0;
					// createStringArray mirrors the proxy's writeStringArray, and a null array
					// comes back as null.
					_arg0 = data.createStringArray();
					ParcelGuard.afterReadData(data);
					this.onTagsChanged(_arg0);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_clearAll: {
					data.enforceInterface(DESCRIPTOR);
					ParcelGuard.afterReadData(data);
					this.clearAll();
					reply.writeNoException();
					return true;
				}
			}
			// Codes no case handles fall through to Binder.onTransact, which serves the platform's
			// own codes and returns false for the rest.
			return super.onTransact(code, data, reply, flags);
		}

		/**
		 * Client side of a binder held in another process. It turns each interface call into one
		 * synchronous transaction on remote.
		 */
		private static class MsgCallbackProxy implements com.zaltatro.common.msgcenter.entity.MsgCallback {

			/**
			 * The binder all transactions go to; asBinder hands it back, so wrapping it again
			 * through asInterface yields another proxy for the same remote.
			 */
			private IBinder remote;

			MsgCallbackProxy(IBinder remote) {
				this.remote = remote;
			}

			@Override
			public IBinder asBinder() {
				return remote;
			}

			@Override
			public int getState() throws RemoteException {
				// Each proxy method follows the same steps: obtain request and reply parcels,
				// write the descriptor token, write the arguments, let ParcelGuard see the
				// request, then transact with flags 0. With flags 0 the call blocks until the
				// remote side replies; the method then rethrows any remote exception and reads the
				// result.
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _result;
				// Starts at -1 and keeps that value if anything throws before beforeTransact
				// returns, so the finally block always passes a defined value to afterTransact.
				int __callerIdentity = -1;
				try {
					OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
					__callerIdentity = ParcelGuard.beforeTransact(_data);
					OaidMonitor.binderTransact(remote, MsgCallbackStub.TRANSACTION_getState, _data, _reply, 0);
					// readException rethrows an exception reported by the stub before the int
					// result is read; the finally block still runs.
					_reply.readException();
					_result = _reply.readInt();
				} finally {
					// Both parcels are recycled here on success and on failure, so neither may be
					// used after the method returns.
					ParcelGuard.afterTransact(_reply, __callerIdentity);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(_data);
				}
				return _result;
			}

			@Override
			public int insertMsgs(MsgEntity[] msgs, boolean notify, int userType) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _result;
				int __callerIdentity = -1;
				try {
					OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
					// writeTypedArray writes the element count and then each MsgEntity with flags
					// 0, which the stub's createTypedArray reads back in the same order.
					_data.writeTypedArray(msgs, 0);
					_data.writeInt(((notify) ? (1) : (0)));
					_data.writeInt(userType);
					__callerIdentity = ParcelGuard.beforeTransact(_data);
					OaidMonitor.binderTransact(remote, MsgCallbackStub.TRANSACTION_insertMsgs, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readInt();
				} finally {
					ParcelGuard.afterTransact(_reply, __callerIdentity);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(_data);
				}
				return _result;
			}

			@Override
			public int insertMsg(long systemLastMsgId, MsgEntity msg, int userType) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _result;
				int __callerIdentity = -1;
				try {
					OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
					_data.writeLong(systemLastMsgId);
					// Writes 1 and the entity, or a lone 0 for null, matching the flag check in
					// the stub.
					if ((msg != null)) {
						_data.writeInt(1);
						msg.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					_data.writeInt(userType);
					__callerIdentity = ParcelGuard.beforeTransact(_data);
					OaidMonitor.binderTransact(remote, MsgCallbackStub.TRANSACTION_insertMsg, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readInt();
				} finally {
					ParcelGuard.afterTransact(_reply, __callerIdentity);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(_data);
				}
				return _result;
			}

			@Override
			public int insertMsgWithExtra(long systemLastMsgId, MsgEntity msg, boolean notify, int userType,
										  String tag, int subtype) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _result;
				int __callerIdentity = -1;
				try {
					OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
					_data.writeLong(systemLastMsgId);
					if ((msg != null)) {
						_data.writeInt(1);
						msg.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					// The order id, flag with entity, notify, userType, tag, subtype must match
					// the stub's reads for TRANSACTION_insertMsgWithExtra exactly.
					_data.writeInt(((notify) ? (1) : (0)));
					_data.writeInt(userType);
					_data.writeString(tag);
					_data.writeInt(subtype);
					__callerIdentity = ParcelGuard.beforeTransact(_data);
					OaidMonitor.binderTransact(remote, MsgCallbackStub.TRANSACTION_insertMsgWithExtra, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readInt();
				} finally {
					ParcelGuard.afterTransact(_reply, __callerIdentity);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(_data);
				}
				return _result;
			}

			@Override
			public void onMsgsReceived(MsgEntity[] newMsgs) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int __callerIdentity = -1;
				try {
					OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
					_data.writeTypedArray(newMsgs, 0);
					__callerIdentity = ParcelGuard.beforeTransact(_data);
					OaidMonitor.binderTransact(remote, MsgCallbackStub.TRANSACTION_onMsgsReceived, _data, _reply, 0);
					_reply.readException();
				} finally {
					ParcelGuard.afterTransact(_reply, __callerIdentity);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(_data);
				}
			}

			@Override
			public void onMultiMsgListChanged(MsgMultiListEntity multiListEntity) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int __callerIdentity = -1;
				try {
					OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
					if ((multiListEntity != null)) {
						_data.writeInt(1);
						multiListEntity.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					__callerIdentity = ParcelGuard.beforeTransact(_data);
					OaidMonitor.binderTransact(remote, MsgCallbackStub.TRANSACTION_onMultiMsgListChanged, _data, _reply, 0);
					_reply.readException();
				} finally {
					ParcelGuard.afterTransact(_reply, __callerIdentity);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(_data);
				}
			}

			@Override
			public int getUnreadCount() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _result;
				int __callerIdentity = -1;
				try {
					OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
					__callerIdentity = ParcelGuard.beforeTransact(_data);
					OaidMonitor.binderTransact(remote, MsgCallbackStub.TRANSACTION_getUnreadCount, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readInt();
				} finally {
					ParcelGuard.afterTransact(_reply, __callerIdentity);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(_data);
				}
				return _result;
			}

			@Override
			public void onNotify(boolean notify, String message) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int __callerIdentity = -1;
				try {
					OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
					_data.writeInt(((notify) ? (1) : (0)));
					_data.writeString(message);
					__callerIdentity = ParcelGuard.beforeTransact(_data);
					OaidMonitor.binderTransact(remote, MsgCallbackStub.TRANSACTION_onNotify, _data, _reply, 0);
					_reply.readException();
				} finally {
					ParcelGuard.afterTransact(_reply, __callerIdentity);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(_data);
				}
			}

			@Override
			public void onMsgListChanged(MsgListEntity msgListEntity) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int __callerIdentity = -1;
				try {
					OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
					if ((msgListEntity != null)) {
						_data.writeInt(1);
						msgListEntity.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					__callerIdentity = ParcelGuard.beforeTransact(_data);
					OaidMonitor.binderTransact(remote, MsgCallbackStub.TRANSACTION_onMsgListChanged, _data, _reply, 0);
					_reply.readException();
				} finally {
					ParcelGuard.afterTransact(_reply, __callerIdentity);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(_data);
				}
			}

			@Override
			public void onTagsChanged(String[] tags) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int __callerIdentity = -1;
				try {
					OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
					_data.writeStringArray(tags);
					__callerIdentity = ParcelGuard.beforeTransact(_data);
					OaidMonitor.binderTransact(remote, MsgCallbackStub.TRANSACTION_onTagsChanged, _data, _reply, 0);
					_reply.readException();
				} finally {
					ParcelGuard.afterTransact(_reply, __callerIdentity);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(_data);
				}
			}

			@Override
			public void clearAll() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int __callerIdentity = -1;
				try {
					OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
					__callerIdentity = ParcelGuard.beforeTransact(_data);
					OaidMonitor.binderTransact(remote, MsgCallbackStub.TRANSACTION_clearAll, _data, _reply, 0);
					_reply.readException();
				} finally {
					ParcelGuard.afterTransact(_reply, __callerIdentity);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(_data);
				}
			}
		}

		/**
		 * Written as the first token of each request and checked by enforceInterface; it is also
		 * the key used by attachInterface and queryLocalInterface. Both sides must use the same
		 * string.
		 */
		private static final String DESCRIPTOR = "com.zaltatro.common.msgcenter.entity.IMsgCallback";

		/**
		 * The codes are consecutive offsets 0 through 10 from FIRST_CALL_TRANSACTION. The stub's
		 * switch and the proxy share these constants, so renumbering one side only would route
		 * calls to the wrong method.
		 */
		static final int TRANSACTION_getState = (IBinder.FIRST_CALL_TRANSACTION + 0);
		static final int TRANSACTION_insertMsgs = (IBinder.FIRST_CALL_TRANSACTION + 1);
		static final int TRANSACTION_insertMsg = (IBinder.FIRST_CALL_TRANSACTION + 2);
		static final int TRANSACTION_insertMsgWithExtra = (IBinder.FIRST_CALL_TRANSACTION + 3);
		static final int TRANSACTION_onMsgsReceived = (IBinder.FIRST_CALL_TRANSACTION + 4);
		static final int TRANSACTION_onMultiMsgListChanged = (IBinder.FIRST_CALL_TRANSACTION + 5);
		static final int TRANSACTION_getUnreadCount = (IBinder.FIRST_CALL_TRANSACTION + 6);
		static final int TRANSACTION_onNotify = (IBinder.FIRST_CALL_TRANSACTION + 7);
		static final int TRANSACTION_onMsgListChanged = (IBinder.FIRST_CALL_TRANSACTION + 8);
		static final int TRANSACTION_onTagsChanged = (IBinder.FIRST_CALL_TRANSACTION + 9);
		static final int TRANSACTION_clearAll = (IBinder.FIRST_CALL_TRANSACTION + 10);
	}

	/**
	 * Methods a stub subclass implements. Through the proxy, each may throw RemoteException when
	 * the binder call fails.
	 */
	public int getState() throws RemoteException;

	public int insertMsgs(MsgEntity[] msgList, boolean playSound, int userType) throws RemoteException;

	public int insertMsg(long systemLastMsgId, MsgEntity msgList, int userType) throws RemoteException;

	public int insertMsgWithExtra(long systemLastMsgId, MsgEntity msgList, boolean playSound, int userType, String tag, int subtype) throws RemoteException;

	public void onMsgsReceived(MsgEntity[] msgs) throws RemoteException;

	public void onMultiMsgListChanged(MsgMultiListEntity multiListEntity) throws RemoteException;

	public int getUnreadCount() throws RemoteException;

	public void onNotify(boolean commonNotify, String message) throws RemoteException;

	public void onMsgListChanged(MsgListEntity msgListEntity) throws RemoteException;

	public void onTagsChanged(String[] tags) throws RemoteException;

	public void clearAll() throws RemoteException;

}
