/*
 * Defines a binder IPC contract for handing CsccEntity records to a service, one at a time or as a
 * list, each call returning a boolean. The proxy from asInterface marshals arguments, sends them
 * under one of two transaction codes and unmarshals the boolean. The stub reads the same fields in
 * the same order, runs the subclass implementation and writes the reply. Both sides share the
 * descriptor string and TRANSACTION_ constants, and ParcelGuard hooks bracket every call on each
 * side.
 */
package com.zaltatro.framework.service.ipc.statis.cscc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zaltatro.common.statistics.cscc.entity.CsccEntity;
import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;

import java.util.List;

public interface CsccManagerService extends IInterface
{

	/**
	 * Booleans cross the binder as ints: true is written as 1, false as 0, and the reading side
	 * treats any nonzero value as true.
	 */
	public boolean uploadEntity(CsccEntity entity, boolean isNeedWifi) throws RemoteException;
	
	public boolean uploadEntities(List<CsccEntity> entityList) throws RemoteException;
	
	
	public static abstract class CsccManagerStub extends Binder implements CsccManagerService
	{
		public CsccManagerStub()
		{
			this.attachInterface(this, "com.zaltatro.framework.service.ipc.iservice.statis.cscc.ICsccManagerService");
		}
		
		/**
		 * Returns null for a null binder, the local object when the binder lives in this process,
		 * and otherwise a new proxy.
		 */
		public static CsccManagerService asInterface(IBinder binder)
		{
			if(binder == null)
			{
				return null;
			}

			IInterface iinferface = binder.queryLocalInterface("com.zaltatro.framework.service.ipc.iservice.statis.cscc.ICsccManagerService");
			
			if(iinferface != null && iinferface instanceof CsccManagerService)
			{
				return (CsccManagerService)iinferface;
			}
			
			return new CsccManagerProxy(binder);
		}
		
		/**
		 * The ParcelGuard hook runs only when handleTransact returns normally, since an exception
		 * skips it.
		 */
		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
		{
			boolean result = handleTransact(code,data,reply,flags);
			// lets the parcel tracker inspect the reply once the call is handled
			ParcelGuard.onTransactFinished(code,reply);
			return result;
		}

		private boolean handleTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
		{
			switch (code)
			{
			case INTERFACE_TRANSACTION:
			{
				reply.writeString("com.zaltatro.framework.service.ipc.iservice.statis.cscc.ICsccManagerService");

				return true;
			}

			case TRANSACTION_uploadEntity:
			{
				data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.statis.cscc.ICsccManagerService");
				
				CsccEntity _arg0;
				
				// A 0 flag means the caller passed a null entity; 1 means its fields follow.
				if (0 != data.readInt())
				{
					_arg0 = CsccEntity.CREATOR.createFromParcel(data);
				} else
				{
					_arg0 = null;
				}
				
				// isNeedWifi follows the entity body; for example, a non-null entity with
				// isNeedWifi false reads flag 1, the entity fields, then 0.
				boolean _arg1 = (data.readInt() != 0);
				
				ParcelGuard.onArgumentsRead(data);

				boolean _result = uploadEntity(_arg0, _arg1);

				reply.writeNoException();

				reply.writeInt(_result ? 1 : 0);

				return true;
			}

			case TRANSACTION_uploadEntities:
			{
				data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.statis.cscc.ICsccManagerService");

				List<CsccEntity> _arg0;

				// A null list written by the proxy arrives as length -1 and becomes null here, so
				// uploadEntities may receive null; an empty list arrives as an empty list.
				_arg0 = data.createTypedArrayList(CsccEntity.CREATOR);
				ParcelGuard.onArgumentsRead(data);

				boolean _result = uploadEntities(_arg0);

				reply.writeNoException();

				reply.writeInt(_result ? 1 : 0);

				return true;
			}
			}

			// Codes not handled above fall through to Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		}

		@Override
		public IBinder asBinder()
		{
			return this;
		}

		/**
		 * Client-side implementation for a binder in another process; each call obtains fresh
		 * parcels and recycles them in finally.
		 */
		private static class CsccManagerProxy implements CsccManagerService
		{
			private IBinder remote;
			
			CsccManagerProxy(IBinder remote)
			{
				this.remote = remote;
			}
			
			@Override
			public IBinder asBinder()
			{
				return remote;
			}

			@Override
			public boolean uploadEntity(CsccEntity entity, boolean isNeedWifi) throws RemoteException
			{
				Parcel data 	= Parcel.obtain();
				Parcel reply 	= Parcel.obtain();
				// Stays -1 if an exception occurs before beforeTransact, and afterTransact
				// receives that value.
				int token 		= -1;
				
				try
				{
					// The token step must precede the arguments because the stub calls
					// enforceInterface before reading them.
					com.tencent.qmethod.pandoraex.monitor.OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.ipc.iservice.statis.cscc.ICsccManagerService");
					
					if (entity != null)
					{
						data.writeInt(1);
						
						entity.writeToParcel(data, 0);
					} else
					{
						data.writeInt(0);
					}
					
					data.writeInt(isNeedWifi ? 1 : 0);
					
					token = ParcelGuard.beforeTransact(data);
					
					com.tencent.qmethod.pandoraex.monitor.OaidMonitor.binderTransact(remote, CsccManagerStub.TRANSACTION_uploadEntity, data, reply, 0);
					
					reply.readException();
					
					// Any nonzero reply int maps to true.
					return (0 == reply.readInt()) ? false : true;
				} finally
				{
					ParcelGuard.afterTransact(reply,token);
					com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(reply);
					com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(data);
				}
			}

			@Override
			public boolean uploadEntities(List<CsccEntity> entityList) throws RemoteException
			{
				Parcel data 	= Parcel.obtain();
				Parcel reply 	= Parcel.obtain();
				int token 		= -1;
				try
				{
					com.tencent.qmethod.pandoraex.monitor.OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.ipc.iservice.statis.cscc.ICsccManagerService");
					// writeTypedList writes the size, or -1 for null, then each element, matching
					// createTypedArrayList on the stub side.
					data.writeTypedList(entityList);
					token = ParcelGuard.beforeTransact(data);
					com.tencent.qmethod.pandoraex.monitor.OaidMonitor.binderTransact(remote, CsccManagerStub.TRANSACTION_uploadEntities, data, reply, 0);
					reply.readException();
					return 0 != reply.readInt();
				} finally
				{
					// afterTransact runs before recycling, while reply is still readable.
					ParcelGuard.afterTransact(reply,token);
					com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(reply);
					com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(data);
				}
			}
		}
		
		/**
		 * Both sides route by these constants; changing their order on one side would dispatch
		 * uploadEntity data to the list handler and vice versa.
		 */
		static final int TRANSACTION_uploadEntity 	= (FIRST_CALL_TRANSACTION + 0);
		static final int TRANSACTION_uploadEntities = (FIRST_CALL_TRANSACTION + 1);
	}
}
