/*
 * Defines a binder IPC contract for recording and querying avatar performance data. A service
 * subclasses the Stub, and clients get a Proxy from asInterface. A proxy call writes its arguments
 * into a Parcel in a fixed order, sends them under one of six transaction codes, then reads an
 * exception header and any result from the reply. The stub's handleTransact reads the same fields
 * in the same order, calls the subclass implementation and writes the reply, so per-method field
 * order, the descriptor string and the TRANSACTION_ numbering must change together on both sides.
 * ParcelGuard hooks bracket every call: beforeTransact and afterTransact on the proxy,
 * onArgumentsRead and onTransactFinished on the stub.
 */
package com.zaltatro.framework.service.ipc.statis.avatar;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.zaltatro.common.apm.ApmDataEnum;
import com.zaltatro.common.apm.AvatarApmData;
import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;

public interface ApmAvatarRecorderService extends IInterface {

	/**
	 * apm may be null; it crosses the binder behind an int presence flag, while report_immd is
	 * carried as a plain int.
	 */
	public void reportApmData(int avatarType, long userId, int avatarResult, ApmDataEnum apm, int report_immd)
			throws RemoteException;

	/**
	 * Returns null when the service finds no match; the reply then carries a 0 flag, and the proxy
	 * maps it back to null.
	 */
	public AvatarApmData queryAvatarByKey(int avatarType, String key, String value)
			throws RemoteException;

	public int getAvatarCount(long timeOut, int avatarType)
			throws RemoteException;

	public int getAvatarErrorCount(long timeOut, int avatarType)
			throws RemoteException;

	/**
	 * A null result travels the same way as in queryAvatarByKey: a 0 flag with no object body.
	 */
	public AvatarApmData queryAvatarByTime(int avatarType, long startTime,
			long endTime) throws RemoteException;

	public void flush() throws RemoteException;

	/**
	 * Server-side base to subclass with the six methods; the constructor registers this object
	 * under the descriptor so queryLocalInterface finds it within the same process.
	 */
	public static abstract class ApmAvatarRecorderStub extends Binder
			implements ApmAvatarRecorderService {

		public ApmAvatarRecorderStub() {
			attachInterface(this,
					"com.zaltatro.framework.service.ipc.iservice.statis.avatarrecoder.IApmAvatarRecoderService");
		}

		/**
		 * Returns null for a null binder. If the binder lives in this process, it returns the
		 * object itself, and calls skip parceling. Otherwise it returns a new proxy that marshals
		 * every call. The instanceof check keeps a local object of another type from being cast.
		 */
		public static ApmAvatarRecorderService asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			IInterface iin = obj
					.queryLocalInterface("com.zaltatro.framework.service.ipc.iservice.statis.avatarrecoder.IApmAvatarRecoderService");
			if (iin != null && iin instanceof ApmAvatarRecorderService) {
				return (ApmAvatarRecorderService) iin;
			}
			return new ApmAvatarRecorderProxy(obj);
		}

		/**
		 * Delegates to handleTransact, then notifies ParcelGuard; because there is no finally, the
		 * hook runs only when handling returns normally, and an exception skips it.
		 */
		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply,
				int flags) throws RemoteException {
			boolean result = handleTransact(code,data,reply,flags);
			// lets the parcel tracker inspect the reply once the call is handled
			ParcelGuard.onTransactFinished(code,reply);
			return result;
		}

		/**
		 * Each case checks the caller's interface token and reads arguments in the exact order the
		 * proxy wrote them. It calls onArgumentsRead before invoking the implementation, then
		 * writes the no-exception header and any result.
		 */
		private boolean handleTransact(int code, Parcel data, Parcel reply,
				int flags) throws RemoteException {
			switch (code) {
			// Replies with the descriptor so a peer can learn which interface this binder serves;
			// no arguments are read for this code.
			case INTERFACE_TRANSACTION: {
				reply.writeString("com.zaltatro.framework.service.ipc.iservice.statis.avatarrecoder.IApmAvatarRecoderService");
				return true;
			}
			case TRANSACTION_reportApmData: {
				data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.statis.avatarrecoder.IApmAvatarRecoderService");
				int _arg0 = data.readInt();
				long _arg1 = data.readLong();
				int _arg2 = data.readInt();
				ApmDataEnum _arg3;
				// A 0 flag means the caller passed null for apm; 1 means the enum's fields follow
				// and are read by its CREATOR.
				if (0 != data.readInt()) {
					_arg3 = ApmDataEnum.CREATOR.createFromParcel(data);
				} else {
					_arg3 = null;
				}
				// report_immd sits after the optional apm body, so any mismatch in that body
				// between proxy and stub would shift this read.
				int _arg4 = data.readInt();
				ParcelGuard.onArgumentsRead(data);
				this.reportApmData(_arg0, _arg1, _arg2, _arg3, _arg4);
				reply.writeNoException();
				return true;
			}

			case TRANSACTION_queryAvatarByKey: {
				data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.statis.avatarrecoder.IApmAvatarRecoderService");
				int avatarType = data.readInt();
				String userId = data.readString();
				String sourcePath = data.readString();
				ParcelGuard.onArgumentsRead(data);
				AvatarApmData _result = this.queryAvatarByKey(avatarType, userId, sourcePath);
				reply.writeNoException();
				// The result is written as a presence flag then the object; for example, a null
				// result writes just int 0, and the proxy returns null.
				if (_result != null) {
					reply.writeInt(1);
					_result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
				} else {
					reply.writeInt(0);
				}
				return true;
			}

			case TRANSACTION_getAvatarCount: {
				data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.statis.avatarrecoder.IApmAvatarRecoderService");
				// The proxy writes timeOut before avatarType for this call, so the reads keep that
				// order even though other calls lead with avatarType.
				long timeOut = data.readLong();
				int avatarType = data.readInt();
				ParcelGuard.onArgumentsRead(data);
				int _result = this.getAvatarCount(timeOut, avatarType);
				reply.writeNoException();
				reply.writeInt(_result);
				return true;
			}

			case TRANSACTION_getAvatarErrorCount: {
				data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.statis.avatarrecoder.IApmAvatarRecoderService");
				long timeOut = data.readLong();
				int avatarType = data.readInt();
				ParcelGuard.onArgumentsRead(data);
				int _result = this.getAvatarErrorCount(timeOut, avatarType);
				reply.writeNoException();
				reply.writeInt(_result);
				return true;
			}
			
			case TRANSACTION_queryAvatarByTime: {
				data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.statis.avatarrecoder.IApmAvatarRecoderService");
				int avatarType	= data.readInt();
				long startTime  = data.readLong();
				long endTime 	= data.readLong();
				ParcelGuard.onArgumentsRead(data);
				AvatarApmData _result = this.queryAvatarByTime(avatarType, startTime, endTime);
				reply.writeNoException();
				if (_result != null)
				{
					reply.writeInt(1);
					_result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
				} else
				{
					reply.writeInt(0);
				}
				return true;
			}
			
			case TRANSACTION_flush: {
				data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.statis.avatarrecoder.IApmAvatarRecoderService");
				// flush carries no arguments, yet the guard hook still runs after the token check.
				ParcelGuard.onArgumentsRead(data);
				this.flush();
				reply.writeNoException();
				return true;
			}
			
			}
			// Codes not handled above fall through to Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		/**
		 * Client-side implementation handed out by asInterface for binders in another process; it
		 * holds only the remote binder, so each call obtains and recycles its own parcels.
		 */
		private static class ApmAvatarRecorderProxy implements
				ApmAvatarRecorderService {
			private IBinder remote;

			ApmAvatarRecorderProxy(IBinder remote) {
				this.remote = remote;
			}

			public IBinder asBinder() {
				return remote;
			}

			@Override
			public void reportApmData(int avatarType, long userId,
					int avatarResult, ApmDataEnum apm, int report_immd) throws RemoteException {
				// Both parcels come from the pool and are returned in the finally block whether
				// the call succeeds or throws.
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				// Stays -1 if an exception occurs before beforeTransact runs, and afterTransact
				// then receives that value.
				int token 	 = -1;
				try {
					// The token step must come first because the stub calls enforceInterface
					// before reading any argument.
					com.tencent.qmethod.pandoraex.monitor.OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.ipc.iservice.statis.avatarrecoder.IApmAvatarRecoderService");
					data.writeInt(avatarType);
					data.writeLong(userId);
					data.writeInt(avatarResult);
					// Presence flag mirrors the stub's read: 1 followed by the enum's fields, or 0
					// alone for null.
					if (apm != null) {
						data.writeInt(1);
						apm.writeToParcel(data, 0);
					} else {
						data.writeInt(0);
					}
					data.writeInt(report_immd);
					// Called only after every argument is written, so the guard sees the complete
					// request.
					token = ParcelGuard.beforeTransact(data);
					com.tencent.qmethod.pandoraex.monitor.OaidMonitor.binderTransact(remote, ApmAvatarRecorderStub.TRANSACTION_reportApmData, data, reply, 0);
					// Rethrows any exception the service reported instead of writeNoException,
					// before any result is read.
					reply.readException();
				} finally {
					// afterTransact runs before recycling, while reply is still valid.
					ParcelGuard.afterTransact(reply,token);
					com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(reply);
					com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(data);
				}
			}

			@Override
			public AvatarApmData queryAvatarByKey(int avatarType, String userId,
					String sourcePath) throws RemoteException {
				Parcel data		= Parcel.obtain();
				Parcel reply 	= Parcel.obtain();
				int token 	 	= -1;
				AvatarApmData _result = null;
				try {
					com.tencent.qmethod.pandoraex.monitor.OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.ipc.iservice.statis.avatarrecoder.IApmAvatarRecoderService");
					data.writeInt(avatarType);
					data.writeString(userId);
					data.writeString(sourcePath);
					token = ParcelGuard.beforeTransact(data);
					com.tencent.qmethod.pandoraex.monitor.OaidMonitor.binderTransact(remote, ApmAvatarRecorderStub.TRANSACTION_queryAvatarByKey, data, reply, 0);
					reply.readException();
					// 0 means the service returned null; otherwise the object body follows and is
					// rebuilt by CREATOR.
					if (0 != reply.readInt()) {
						_result = AvatarApmData.CREATOR
								.createFromParcel(reply);
					} else {
						_result = null;
					}
				} finally {
					ParcelGuard.afterTransact(reply,token);
					com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(reply);
					com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(data);
				}
				return _result;
			}
			
			@Override
			public int getAvatarCount(long timeOut, int avatarType)
					throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				int token 	 = -1;
				try {
					com.tencent.qmethod.pandoraex.monitor.OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.ipc.iservice.statis.avatarrecoder.IApmAvatarRecoderService");
					data.writeLong(timeOut);
					data.writeInt(avatarType);
					token = ParcelGuard.beforeTransact(data);
					com.tencent.qmethod.pandoraex.monitor.OaidMonitor.binderTransact(remote, ApmAvatarRecorderStub.TRANSACTION_getAvatarCount, data, reply, 0);
					reply.readException();
					// Returning inside try still reads the int before finally runs afterTransact
					// and recycles the reply.
					return reply.readInt();
				} finally {
					ParcelGuard.afterTransact(reply,token);
					com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(reply);
					com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(data);
				}
			}

			@Override
			public int getAvatarErrorCount(long timeOut, int avatarType)
					throws RemoteException {
				Parcel data 	= Parcel.obtain();
				Parcel reply 	= Parcel.obtain();
				int token 	 	= -1;
				try {
					com.tencent.qmethod.pandoraex.monitor.OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.ipc.iservice.statis.avatarrecoder.IApmAvatarRecoderService");
					data.writeLong(timeOut);
					data.writeInt(avatarType);
					token = ParcelGuard.beforeTransact(data);
					com.tencent.qmethod.pandoraex.monitor.OaidMonitor.binderTransact(remote, ApmAvatarRecorderStub.TRANSACTION_getAvatarErrorCount, data, reply, 0);
					reply.readException();
					return reply.readInt();
				} finally {
					ParcelGuard.afterTransact(reply,token);
					com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(reply);
					com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(data);
				}
			}

			@Override
			public AvatarApmData queryAvatarByTime(int avatarType,
					long startTime, long endTime) throws RemoteException {
				Parcel data 	= Parcel.obtain();
				Parcel reply 	= Parcel.obtain();
				int token 	 	= -1;
				// Left unassigned here: every normal path through the try sets it, and an
				// exception leaves the method without returning it.
				AvatarApmData _result;
				try {
					com.tencent.qmethod.pandoraex.monitor.OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.ipc.iservice.statis.avatarrecoder.IApmAvatarRecoderService");
					data.writeInt(avatarType);
					data.writeLong(startTime);
					data.writeLong(endTime);
					token = ParcelGuard.beforeTransact(data);
					com.tencent.qmethod.pandoraex.monitor.OaidMonitor.binderTransact(remote, ApmAvatarRecorderStub.TRANSACTION_queryAvatarByTime, data, reply, 0);
					reply.readException();
					if (0 != reply.readInt()) {
						_result = AvatarApmData.CREATOR
								.createFromParcel(reply);
					} else {
						_result = null;
					}
				} finally {
					ParcelGuard.afterTransact(reply,token);
					com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(reply);
					com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(data);
				}
				return _result;
			}
			
			@Override
			public void flush() throws RemoteException {
				Parcel data 	= Parcel.obtain();
				Parcel reply 	= Parcel.obtain();
				int token 	 	= -1;
				try {
					com.tencent.qmethod.pandoraex.monitor.OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.ipc.iservice.statis.avatarrecoder.IApmAvatarRecoderService");
					// With no arguments written, beforeTransact sees only the token header.
					token = ParcelGuard.beforeTransact(data);
					com.tencent.qmethod.pandoraex.monitor.OaidMonitor.binderTransact(remote, ApmAvatarRecorderStub.TRANSACTION_flush, data, reply, 0);
					reply.readException();
				} finally {
					ParcelGuard.afterTransact(reply,token);
					com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(reply);
					com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(data);
				}
			}
		}

		/**
		 * Codes start at FIRST_CALL_TRANSACTION, and both proxy and stub use these constants;
		 * renumbering sends a method to a different case for any peer built with the old numbers.
		 */
		static final int TRANSACTION_reportApmData 			= (FIRST_CALL_TRANSACTION + 0);
		static final int TRANSACTION_queryAvatarByKey 		= (FIRST_CALL_TRANSACTION + 1);
		static final int TRANSACTION_getAvatarCount 		= (FIRST_CALL_TRANSACTION + 2);
		static final int TRANSACTION_getAvatarErrorCount 	= (FIRST_CALL_TRANSACTION + 3);
		static final int TRANSACTION_queryAvatarByTime 		= (FIRST_CALL_TRANSACTION + 4);
		static final int TRANSACTION_flush  				= (FIRST_CALL_TRANSACTION + 5);
	}
}
