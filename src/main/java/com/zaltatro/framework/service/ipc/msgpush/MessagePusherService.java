/*
 * Defines a binder IPC contract for push messaging: subscribing listeners to tag ids, scheduling
 * an alarm, reading a status, a count and a push id, setting a mode, and registering callbacks for
 * listeners, tags and aliases. A caller gets an instance through Stub.asInterface, which returns
 * the local Stub object when the binder lives in the same process and otherwise wraps the binder
 * in Proxy2. Proxy2 writes the descriptor and the arguments into a Parcel and sends them under a
 * numeric transaction code. On the serving side Stub.onTransact hands the Parcel to
 * dispatchTransaction, which checks the descriptor, reads the arguments in the same order, calls
 * the concrete implementation and writes the reply. ParcelGuard hooks run around each send on the
 * client, and after argument reads and reply writes on the server.
 */
package com.zaltatro.framework.service.ipc.msgpush;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zaltatro.common.push.IMessageListener;
import com.zaltatro.common.push.ITagOperationCallBack;
import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;
import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

/**
 * 实现IMessagePush的IPC协议
 */
public interface MessagePusherService extends IInterface {
	/**
	 * Server-side base class: a concrete service extends Stub, implements the abstract methods and
	 * receives calls through onTransact.
	 */
	public static abstract class Stub extends Binder implements MessagePusherService {
		/**
		 * Identity string shared by both sides. The proxy passes it with every call, and
		 * dispatchTransaction rejects any Parcel whose header does not match it, so changing it
		 * breaks clients built against the old value.
		 */
		private static final String DESCRIPTOR = "com.zaltatro.framework.service.ipc.iservice.msgpush.IMessagePusherService";
		/**
		 * Transaction codes run from 1 to 13. Proxy2 uses the same numbers as literals rather than
		 * these constants, so renumbering here needs the matching edit in each proxy method, or
		 * calls land on the wrong case.
		 */
		static final int TRANSACTION_SUBSCRIBE = 1;
		static final int TRANSACTION_UNSUBSCRIBE = 2;
		static final int TRANSACTION_SCHEDULEALARM = 3;
		static final int TRANSACTION_GETSTATUS = 4;
		static final int TRANSACTION_GETCNT = 5;
		static final int TRANSACTION_ADDLISTENER = 6;
		static final int TRANSACTION_REMOVELISTENER = 7;
		static final int TRANSACTION_ADDTAGLISTENER = 8;
		static final int TRANSACTION_REMOVETAGLISTENER = 9;
		static final int TRANSACTION_GETPUSHID = 10;
		static final int TRANSACTION_SETMODE = 11;
		static final int TRANSACTION_ADDALIASLISTENER = 12;
		static final int TRANSACTION_REMOVEALIASLISTENER = 13;

		private static class Proxy2 implements MessagePusherService {
			/**
			 * The remote binder that every transaction goes through; asBinder also returns it.
			 */
			private IBinder binder;

			Proxy2(IBinder iBinder) {
				this.binder = iBinder;
			}

			@Override
			public void subscribe(String string, IMessageListener iMessageListener) throws RemoteException {
				// Both Parcels come from the pool and are recycled once in the finally block,
				// whether the call succeeds or throws.
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				// Starts at -1 so that onAfterTransact in finally still gets a defined cookie if
				// writing the header or arguments throws before onBeforeTransact assigns one.
				int cookie = -1;
				try {
					OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
					data.writeString(string);
					// A null listener is written as a null binder instead of causing an exception
					// here.
					data.writeStrongBinder(iMessageListener != null ? iMessageListener.asBinder() : null);
					// Called only after every argument is written, so the hook sees the complete
					// request Parcel.
					cookie = ParcelGuard.onBeforeTransact(data);

					OaidMonitor.binderTransact(binder, 1, data, reply, 0);
					// Consumes the status header that writeNoException puts on the server side,
					// and throws if the reply carries an exception instead. It must come before
					// any result value is read.
					reply.readException();
				} finally {
					// Runs on every path, including failure, and is paired with onBeforeTransact
					// through the cookie.
					ParcelGuard.onAfterTransact(reply, cookie);
					OaidMonitor.parcelRecycle(reply);
					OaidMonitor.parcelRecycle(data);
				}
			}

			@Override
			public void unsubscribe(String string) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				int cookie = -1;
				try {
					OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
					data.writeString(string);
					cookie = ParcelGuard.onBeforeTransact(data);

					OaidMonitor.binderTransact(binder, 2, data, reply, 0);
					reply.readException();
				} finally {
					ParcelGuard.onAfterTransact(reply, cookie);
					OaidMonitor.parcelRecycle(reply);
					OaidMonitor.parcelRecycle(data);
				}
			}

			@Override
			public void scheduleAlarm(int minutes, boolean start, long when) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				int cookie = -1;
				try {
					OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
					data.writeInt(minutes);
					// Booleans travel as ints: true is written as 1 and false as 0.
					data.writeInt(start ? 1 : 0);
					data.writeLong(when);
					cookie = ParcelGuard.onBeforeTransact(data);

					OaidMonitor.binderTransact(binder, 3, data, reply, 0);
					reply.readException();
				} finally {
					ParcelGuard.onAfterTransact(reply, cookie);
					OaidMonitor.parcelRecycle(reply);
					OaidMonitor.parcelRecycle(data);
				}
			}

			/**
			 * Returns the wrapped remote binder rather than the proxy object itself.
			 */
			@Override
			public IBinder asBinder() {
				return binder;
			}

			@Override
			public int getStatus() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				int cookie = -1;
				try {
					OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
					cookie = ParcelGuard.onBeforeTransact(data);

					OaidMonitor.binderTransact(binder, 4, data, reply, 0);
					reply.readException();
					// The int is read only after readException, matching the server, which writes
					// the no-exception marker before the value.
					int status = reply.readInt();
					return status;
				} finally {
					ParcelGuard.onAfterTransact(reply, cookie);
					OaidMonitor.parcelRecycle(reply);
					OaidMonitor.parcelRecycle(data);
				}
			}

			@Override
			public int getCount() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				int cookie = -1;
				try {
					OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
					cookie = ParcelGuard.onBeforeTransact(data);

					OaidMonitor.binderTransact(binder, 5, data, reply, 0);
					reply.readException();
					int count = reply.readInt();
					return count;
				} finally {
					ParcelGuard.onAfterTransact(reply, cookie);
					OaidMonitor.parcelRecycle(reply);
					OaidMonitor.parcelRecycle(data);
				}
			}

			/**
			 * The listener, tag and alias add and remove methods all send one string followed by
			 * one callback binder. They differ only in transaction code: 6 to 9, 12 or 13.
			 */
			@Override
			public void addListener(String string, ITagOperationCallBack iTagOperationCallBack)
					throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				int cookie = -1;
				try {
					OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
					data.writeString(string);
					data.writeStrongBinder(iTagOperationCallBack != null ? iTagOperationCallBack.asBinder() : null);
					cookie = ParcelGuard.onBeforeTransact(data);
					OaidMonitor.binderTransact(binder, 6, data, reply, 0);
					reply.readException();
				} finally {
					ParcelGuard.onAfterTransact(reply, cookie);
					OaidMonitor.parcelRecycle(reply);
					OaidMonitor.parcelRecycle(data);
				}
			}

			@Override
			public void removeListener(String string, ITagOperationCallBack iTagOperationCallBack)
					throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				int cookie = -1;
				try {
					OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
					data.writeString(string);
					data.writeStrongBinder(iTagOperationCallBack != null ? iTagOperationCallBack.asBinder() : null);
					cookie = ParcelGuard.onBeforeTransact(data);
					OaidMonitor.binderTransact(binder, 7, data, reply, 0);
					reply.readException();
				} finally {
					ParcelGuard.onAfterTransact(reply, cookie);
					OaidMonitor.parcelRecycle(reply);
					OaidMonitor.parcelRecycle(data);
				}
			}

			@Override
			public void addTagListener(String string, ITagOperationCallBack iTagOperationCallBack)
					throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				int cookie = -1;
				try {
					OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
					data.writeString(string);
					data.writeStrongBinder(iTagOperationCallBack != null ? iTagOperationCallBack.asBinder() : null);
					cookie = ParcelGuard.onBeforeTransact(data);
					OaidMonitor.binderTransact(binder, 8, data, reply, 0);
					reply.readException();
				} finally {
					ParcelGuard.onAfterTransact(reply, cookie);
					OaidMonitor.parcelRecycle(reply);
					OaidMonitor.parcelRecycle(data);
				}
			}

			@Override
			public void removeTagListener(String string, ITagOperationCallBack iTagOperationCallBack)
					throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				int cookie = -1;
				try {
					OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
					data.writeString(string);
					data.writeStrongBinder(iTagOperationCallBack != null ? iTagOperationCallBack.asBinder() : null);
					cookie = ParcelGuard.onBeforeTransact(data);
					OaidMonitor.binderTransact(binder, 9, data, reply, 0);
					reply.readException();
				} finally {
					ParcelGuard.onAfterTransact(reply, cookie);
					OaidMonitor.parcelRecycle(reply);
					OaidMonitor.parcelRecycle(data);
				}
			}

			@Override
			public String getPushId() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				int cookie = -1;
				try {
					OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
					cookie = ParcelGuard.onBeforeTransact(data);
					OaidMonitor.binderTransact(binder, 10, data, reply, 0);
					reply.readException();
					// Can be null when the service returned null, because writeString and
					// readString carry null across.
					String pushId = reply.readString();
					return pushId;
				} finally {
					ParcelGuard.onAfterTransact(reply, cookie);
					OaidMonitor.parcelRecycle(reply);
					OaidMonitor.parcelRecycle(data);
				}
			}

			@Override
			public void setMode(int mode) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				int cookie = -1;
				try {
					OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
					data.writeInt(mode);
					cookie = ParcelGuard.onBeforeTransact(data);
					OaidMonitor.binderTransact(binder, 11, data, reply, 0);
					reply.readException();
				} finally {
					ParcelGuard.onAfterTransact(reply, cookie);
					OaidMonitor.parcelRecycle(reply);
					OaidMonitor.parcelRecycle(data);
				}
			}

			@Override
			public void addAliasListener(String string, ITagOperationCallBack iTagOperationCallBack)
					throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				int cookie = -1;
				try {
					OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
					data.writeString(string);
					data.writeStrongBinder(iTagOperationCallBack != null ? iTagOperationCallBack.asBinder() : null);
					cookie = ParcelGuard.onBeforeTransact(data);
					OaidMonitor.binderTransact(binder, 12, data, reply, 0);
					reply.readException();
				} finally {
					ParcelGuard.onAfterTransact(reply, cookie);
					OaidMonitor.parcelRecycle(reply);
					OaidMonitor.parcelRecycle(data);
				}
			}

			@Override
			public void removeAliasListener(String string, ITagOperationCallBack iTagOperationCallBack)
					throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				int cookie = -1;
				try {
					OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
					data.writeString(string);
					data.writeStrongBinder(iTagOperationCallBack != null ? iTagOperationCallBack.asBinder() : null);
					cookie = ParcelGuard.onBeforeTransact(data);
					OaidMonitor.binderTransact(binder, 13, data, reply, 0);
					reply.readException();
				} finally {
					ParcelGuard.onAfterTransact(reply, cookie);
					OaidMonitor.parcelRecycle(reply);
					OaidMonitor.parcelRecycle(data);
				}
			}
		}

		/**
		 * Every incoming transaction, known or not, goes through dispatchTransaction and then
		 * onReplyWritten, so the hook sees the finished reply. If dispatch throws, the hook is
		 * skipped.
		 */
		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			boolean result = dispatchTransaction(code, data, reply, flags);
			ParcelGuard.onReplyWritten(code, reply);
			return result;
		}
		
		/**
		 * Each known case checks the descriptor, reads the arguments in the exact order Proxy2
		 * wrote them, calls the implementation, and then writes the no-exception marker followed
		 * by any result. Returning true tells Binder that the code was handled.
		 */
		private boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException {
			switch (code) {
				case TRANSACTION_SUBSCRIBE: {
					// Throws if the caller's header names a different interface, before any
					// argument is read.
					data.enforceInterface(DESCRIPTOR);
					String str = data.readString();
					// Turns the received binder back into a listener object for the
					// implementation.
					IMessageListener listener = IMessageListener.Stub.asInterface(data.readStrongBinder());

					// Runs after all arguments are consumed and before the implementation is
					// called, in every case, including cases without arguments.
					ParcelGuard.onArgumentsRead(data);
					this.subscribe(str, listener);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_UNSUBSCRIBE: {
					data.enforceInterface(DESCRIPTOR);
					String str = data.readString();

					ParcelGuard.onArgumentsRead(data);
					this.unsubscribe(str);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_SCHEDULEALARM: {
					data.enforceInterface(DESCRIPTOR);
					int minutes = data.readInt();
					// Any nonzero int counts as true, so a received 2 is read as true, not only 1.
					boolean flag = data.readInt() != 0;
					long when = data.readLong();

					ParcelGuard.onArgumentsRead(data);
					this.scheduleAlarm(minutes, flag, when);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_GETSTATUS: {
					data.enforceInterface(DESCRIPTOR);

					ParcelGuard.onArgumentsRead(data);
					int status = this.getStatus();
					reply.writeNoException();
					// The result follows the no-exception marker, which is the order
					// Proxy2.getStatus reads them in.
					reply.writeInt(status);
					return true;
				}
				case TRANSACTION_GETCNT: {
					data.enforceInterface(DESCRIPTOR);

					ParcelGuard.onArgumentsRead(data);
					int cnt = this.getCount();
					reply.writeNoException();
					reply.writeInt(cnt);
					return true;
				}
				case TRANSACTION_ADDLISTENER: {
					data.enforceInterface(DESCRIPTOR);
					String str = data.readString();
					ITagOperationCallBack tOCB = ITagOperationCallBack.Stub.asInterface(data.readStrongBinder());

					ParcelGuard.onArgumentsRead(data);
					this.addListener(str, tOCB);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_REMOVELISTENER: {
					data.enforceInterface(DESCRIPTOR);
					String str = data.readString();
					ITagOperationCallBack tOCB = ITagOperationCallBack.Stub.asInterface(data.readStrongBinder());

					ParcelGuard.onArgumentsRead(data);
					this.removeListener(str, tOCB);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_ADDTAGLISTENER: {
					data.enforceInterface(DESCRIPTOR);
					String str = data.readString();
					ITagOperationCallBack tOCB = ITagOperationCallBack.Stub.asInterface(data.readStrongBinder());

					ParcelGuard.onArgumentsRead(data);
					this.addTagListener(str, tOCB);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_REMOVETAGLISTENER: {
					data.enforceInterface(DESCRIPTOR);
					String str = data.readString();
					ITagOperationCallBack tOCB = ITagOperationCallBack.Stub.asInterface(data.readStrongBinder());

					ParcelGuard.onArgumentsRead(data);
					this.removeTagListener(str, tOCB);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_GETPUSHID: {
					data.enforceInterface(DESCRIPTOR);

					ParcelGuard.onArgumentsRead(data);
					String pushId = this.getPushId();
					reply.writeNoException();
					reply.writeString(pushId);
					return true;
				}
				case TRANSACTION_SETMODE: {
					data.enforceInterface(DESCRIPTOR);
					int mode = data.readInt();

					ParcelGuard.onArgumentsRead(data);
					this.setMode(mode);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_ADDALIASLISTENER: {
					data.enforceInterface(DESCRIPTOR);
					String str = data.readString();
					ITagOperationCallBack tOCB = ITagOperationCallBack.Stub.asInterface(data.readStrongBinder());

					ParcelGuard.onArgumentsRead(data);
					this.addAliasListener(str, tOCB);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_REMOVEALIASLISTENER: {
					data.enforceInterface(DESCRIPTOR);
					String str = data.readString();
					ITagOperationCallBack tOCB = ITagOperationCallBack.Stub.asInterface(data.readStrongBinder());

					ParcelGuard.onArgumentsRead(data);
					this.removeAliasListener(str, tOCB);
					reply.writeNoException();
					return true;
				}
				// Answers the framework's standard query for the interface name. It writes only
				// the descriptor, with no descriptor check and no no-exception marker.
				case INTERFACE_TRANSACTION: {
					reply.writeString(DESCRIPTOR);
					return true;
				}
			}
			// Unknown codes go to Binder, which handles other framework-reserved codes and returns
			// false for the rest.
			return super.onTransact(code, data, reply, flags);
		}
		
		/**
		 * Registers this object under DESCRIPTOR so that queryLocalInterface returns it to callers
		 * in the same process.
		 */
		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Returns null for a null binder. It returns the local implementation when
		 * queryLocalInterface finds one of this type, so same-process calls become direct method
		 * calls. Otherwise it wraps the binder in a new Proxy2 on each call.
		 */
		public static MessagePusherService asInterface(IBinder binder) {
			IInterface iInterface = null;
			if (binder != null) {
				iInterface = binder.queryLocalInterface(DESCRIPTOR);
				// A local interface of some other type registered under the same descriptor also
				// falls through to a proxy.
				if (!(iInterface != null && iInterface instanceof MessagePusherService))
					iInterface = new Proxy2(binder);
			}
			return (MessagePusherService) iInterface;
		}

		/**
		 * The stub is its own binder, so passing it to another process sends this object.
		 */
		@Override
		public IBinder asBinder() {
			return this;
		}
	}

	/**
	 * Implementations run on the server for each incoming call. A RemoteException they throw is
	 * not caught by dispatchTransaction, so writeNoException is never reached for that call.
	 */
	public abstract void subscribe(String tagId, IMessageListener listener) throws RemoteException;
	public abstract void unsubscribe(String tagId) throws RemoteException;
	/**
	 * minutes travels as an int and when as a 64-bit long; neither is checked or changed on the
	 * way.
	 */
	public abstract void scheduleAlarm(int minutes, boolean start, long when) throws RemoteException;
	public abstract int getStatus() throws RemoteException;
	public abstract int getCount() throws RemoteException;

	public abstract void addListener(String s, ITagOperationCallBack tOCB) throws RemoteException;
	public abstract void removeListener(String s, ITagOperationCallBack tOCB) throws RemoteException;
	public abstract void addTagListener(String s, ITagOperationCallBack tOCB) throws RemoteException;
	public abstract void removeTagListener(String s, ITagOperationCallBack tOCB) throws RemoteException;
	public abstract void setMode(int m) throws RemoteException;

	public abstract String getPushId() throws RemoteException;
	public abstract void addAliasListener(String s, ITagOperationCallBack o) throws RemoteException;
	public abstract void removeAliasListener(String s, ITagOperationCallBack o) throws RemoteException;
}
