/*
 * Gives the app static one-call access to the push service. Each method looks up the service
 * binder by name, wraps it through Stub.asInterface, makes one call, and swallows any failure,
 * printing the stack trace only when KGLog.DEBUG is set. Callers therefore never see an exception
 * and must rely on the fallback return values.
 */
package com.zaltatro.framework.service.ipc.msgpush;

import android.os.RemoteException;

import com.zaltatro.common.push.IMessageListener;
import com.zaltatro.common.push.ITagOperationCallBack;
import com.zaltatro.common.push.PushMessage2;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.service.ipc.core.ServiceLocator;
import com.zaltatro.framework.service.ipc.peripheral.ServiceUnavailableException;

public class MsgPusherClient {

	/**
	 * Looks the binder up again on every call, with no caching. If asInterface returns null, that
	 * becomes a ServiceUnavailableException carrying the same lookup key.
	 */
	private static MessagePusherService getService()
			throws ServiceUnavailableException {
		MessagePusherService service = MessagePusherService.Stub.asInterface(ServiceLocator.getBinder("@2:@jit:MsgPusher"));
		if (service == null)
			throw new ServiceUnavailableException("@2:@jit:MsgPusher");
		return service;
	}

	/**
	 * msg2 must be non-null. Only its tag id is sent, and a NullPointerException from it is not
	 * caught here.
	 */
	public static void subscribe(PushMessage2 msg2, IMessageListener listener) {
		try {
			getService().subscribe(msg2.getTagId(), listener);
		} catch (ServiceUnavailableException e) {
			if (KGLog.DEBUG)
				e.printStackTrace();
		} catch (RemoteException e) {
			if (KGLog.DEBUG)
				e.printStackTrace();
		}
	}

	public static void unsubscribe(PushMessage2 msg2) {
		try {
			getService().unsubscribe(msg2.getTagId());
		} catch (ServiceUnavailableException e) {
			if (KGLog.DEBUG)
				e.printStackTrace();
		} catch (RemoteException e) {
			if (KGLog.DEBUG)
				e.printStackTrace();
		}
	}

	public static void scheduleAlarm(int minutes, boolean start, long when) {
		try {
			getService().scheduleAlarm(minutes, start, when);
		} catch (ServiceUnavailableException e) {
			if (KGLog.DEBUG)
				e.printStackTrace();
		} catch (RemoteException e) {
			if (KGLog.DEBUG)
				e.printStackTrace();
		}
	}

	public static int getStatus() {
		try {
			return getService().getStatus();
		} catch (ServiceUnavailableException e) {
			if (KGLog.DEBUG)
				e.printStackTrace();

		} catch (RemoteException e) {
			if (KGLog.DEBUG)
				e.printStackTrace();
		}
		// Fallback when the service is missing or the call fails, so it cannot be told apart from
		// a real status of 0.
		return 0;
	}

	public static int getCount() {
		try {
			return getService().getCount();
		} catch (ServiceUnavailableException e) {
			if (KGLog.DEBUG)
				e.printStackTrace();

		} catch (RemoteException e) {
			if (KGLog.DEBUG)
				e.printStackTrace();
		}
		// On failure this returns 1, unlike getStatus, which returns 0.
		return 1;
	}
	
	public static String getPushId() {
		try {
			return getService().getPushId();
		} catch (ServiceUnavailableException e) {
			if (KGLog.DEBUG)
				e.printStackTrace();

		} catch (RemoteException e) {
			if (KGLog.DEBUG)
				e.printStackTrace();
		}
		// Null means the lookup or the call failed, or the service itself returned null.
		return null;
	}
	
	public static void addAliasListener(String alias, ITagOperationCallBack callBack) {
		try {
			getService().addAliasListener(alias, callBack);
		} catch (ServiceUnavailableException e) {
			if (KGLog.DEBUG)
				e.printStackTrace();
		} catch (RemoteException e) {
			if (KGLog.DEBUG)
				e.printStackTrace();
		}
	}

	public static void removeAliasListener(String alias, ITagOperationCallBack callBack) {
		try {
			getService().removeAliasListener(alias, callBack);
		} catch (ServiceUnavailableException e) {
			if (KGLog.DEBUG)
				e.printStackTrace();
		} catch (RemoteException e) {
			if (KGLog.DEBUG)
				e.printStackTrace();
		}
	}
}
