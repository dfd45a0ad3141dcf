/*
 * Defines a key-value preference store that one process can call in another over Android Binder,
 * with typed put and get calls for int, boolean, long, float and string values, plus a
 * key-presence check, an availability check and a flag call. Callers get an implementation from
 * Stub.asInterface. If the object lives in the same process, calls go straight to it; otherwise
 * Proxy writes each call into a Parcel and sends it with a numeric transaction code. On the
 * receiving side, Stub.onTransact hands the Parcel to dispatchTransaction. That method reads the
 * arguments back in the same order and calls the concrete subclass's implementation. Both
 * directions pass each Parcel through ParcelGuard hooks at fixed points around the transaction.
 */
package com.zaltatro.common.preferences;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;
import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

/**
 * Every method can throw RemoteException because, when used through Proxy, each call is a
 * cross-process transaction that can fail in transport or rethrow an exception written by the
 * remote side.
 */
public interface PreferenceCache extends IInterface
{
  public abstract boolean isAvailable()
    throws RemoteException;

  /**
   * The leading boolean on each put method is sent as an int ahead of the key; its meaning is
   * decided by the implementing subclass, not by this interface.
   */
  public abstract void putInt(boolean paramBoolean, String paramString, int paramInt)
    throws RemoteException;

  /**
   * Through Proxy the value comes back as a raw int read from the reply, so the remote
   * implementation alone decides what is returned for a missing key.
   */
  public abstract int getInt(String paramString)
    throws RemoteException;

  public abstract void putBoolean(boolean paramBoolean1, String paramString, boolean paramBoolean2)
    throws RemoteException;

  public abstract boolean containsKey(String paramString)
    throws RemoteException;

  public abstract void putLong(boolean paramBoolean, String paramString, long paramLong)
    throws RemoteException;

  public abstract long getLong(String paramString)
    throws RemoteException;

  public abstract void putFloat(boolean paramBoolean, String paramString, float paramFloat)
    throws RemoteException;

  public abstract float getFloat(String paramString)
    throws RemoteException;

  public abstract void putString(boolean paramBoolean, String paramString1, String paramString2)
    throws RemoteException;

  public abstract String getString(String paramString)
    throws RemoteException;

  /**
   * Unlike the other put methods, this one carries only the leading boolean and a key, with no
   * value.
   */
  public abstract void putFlag(boolean paramBoolean, String paramString)
    throws RemoteException;

  /**
   * Concrete services extend Stub and implement the interface methods; Stub supplies only the
   * Binder plumbing and never implements them itself.
   */
  public abstract class Stub extends Binder
    implements PreferenceCache
  {
    public Stub()
    {
      // Registering the descriptor here lets queryLocalInterface in asInterface find this object
      // again when the binder is used within its own process.
      attachInterface(this, "com.zaltatro.common.preferences.IPreferenceCache");
    }

    /**
     * Returns null for a null binder, the local object itself when it is in this process, and
     * otherwise a new Proxy around the binder.
     */
    public static PreferenceCache asInterface(IBinder paramIBinder)
    {
      if (paramIBinder == null)
        return null;
      IInterface localIInterface = paramIBinder.queryLocalInterface("com.zaltatro.common.preferences.IPreferenceCache");
      // The instanceof check guards against an object registered under the same descriptor that
      // does not implement this interface; in that case the code falls through and wraps the
      // binder in a Proxy.
      if ((localIInterface != null) && ((localIInterface instanceof PreferenceCache)))
        return (PreferenceCache)localIInterface;
      return new Proxy(paramIBinder);
    }

    public IBinder asBinder()
    {
      return this;
    }

    /**
     * Routes every incoming call through dispatchTransaction and then calls
     * ParcelGuard.afterTransact on the reply, whatever the dispatch returned.
     */
    public boolean onTransact(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2)
      throws RemoteException
    {
      // The dispatch result is kept so it can be returned after the ParcelGuard hook runs;
      // returning first would skip that hook.
      boolean pgTAG = dispatchTransaction(paramInt1, paramParcel1, paramParcel2, paramInt2);
      ParcelGuard.afterTransact(paramInt1, paramParcel2);
      return pgTAG;
    }

    /**
     * Client-side implementation: each method owns two Parcels for the length of one call, one for
     * the request and one for the reply, and releases both before returning.
     */
    private static class Proxy
      implements PreferenceCache
    {
      /**
       * The remote binder is fixed at construction and shared by every call made through this
       * proxy.
       */
      private IBinder mRemote;

      Proxy(IBinder paramIBinder)
      {
        this.mRemote = paramIBinder;
      }

      public IBinder asBinder()
      {
        return this.mRemote;
      }

      public boolean isAvailable()
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        // Starts at -1 so that checkReply in the finally block still gets a defined value if an
        // exception is thrown before markData runs.
        int PGTAG = -1;
        boolean bool;
        try
        {
          // The descriptor token must be written first because the receiving side calls
          // enforceInterface before it reads any argument.
          OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.common.preferences.IPreferenceCache");
          // markData runs after all arguments are written and before the transaction, so the mark
          // covers the finished request.
          PGTAG = ParcelGuard.markData(localParcel1);
          // Code 1 must match the case 1 branch of dispatchTransaction; the final 0 flag makes
          // this a two-way call that waits for the reply.
          OaidMonitor.binderTransact(mRemote, 1, localParcel1, localParcel2, 0);
          // readException rethrows any exception the remote side recorded, so a failure surfaces
          // here before the result is read.
          localParcel2.readException();
          // Any nonzero int counts as true, matching the 1 or 0 the receiving side writes.
          bool = localParcel2.readInt() != 0;
        }
        finally
        {
          // Release happens in finally, so both Parcels are returned even when the transaction or
          // readException throws; the reply is checked before it is recycled.
          ParcelGuard.checkReply(localParcel2, PGTAG);
          OaidMonitor.parcelRecycle(localParcel2);
          OaidMonitor.parcelRecycle(localParcel1);
        }
        return bool;
      }

      /**
       * Request layout for code 2: token, boolean as int, key, value. For example, putInt(true,
       * "k", 5) writes 1, "k", 5, and case 2 reads them back as true, "k", 5.
       */
      public void putInt(boolean paramBoolean, String paramString, int paramInt)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        int PGTAG = -1;
        try
        {
          OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.common.preferences.IPreferenceCache");
          // Booleans travel as 1 or 0 ints because this layout writes no boolean type, and the
          // reader maps any nonzero value back to true.
          localParcel1.writeInt(paramBoolean ? 1 : 0);
          localParcel1.writeString(paramString);
          localParcel1.writeInt(paramInt);
          PGTAG = ParcelGuard.markData(localParcel1);
          OaidMonitor.binderTransact(mRemote, 2, localParcel1, localParcel2, 0);
          localParcel2.readException();
        }
        finally
        {
          ParcelGuard.checkReply(localParcel2, PGTAG);
          OaidMonitor.parcelRecycle(localParcel2);
          OaidMonitor.parcelRecycle(localParcel1);
        }
      }

      /**
       * Code 3 sends only the key; the reply carries the exception marker followed by one int.
       */
      public int getInt(String paramString)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        int PGTAG = -1;
        int j;
        try
        {
          OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.common.preferences.IPreferenceCache");
          localParcel1.writeString(paramString);
          PGTAG = ParcelGuard.markData(localParcel1);
          OaidMonitor.binderTransact(mRemote, 3, localParcel1, localParcel2, 0);
          localParcel2.readException();
          // Read only after readException, so a remote failure throws instead of returning a stale
          // or garbage value.
          j = localParcel2.readInt();
        }
        finally
        {
          ParcelGuard.checkReply(localParcel2, PGTAG);
          OaidMonitor.parcelRecycle(localParcel2);
          OaidMonitor.parcelRecycle(localParcel1);
        }
        return j;
      }

      /**
       * Code 4 writes two booleans as ints around the key; case 4 must read them in the same
       * order, or the key and values would shift.
       */
      public void putBoolean(boolean flag, String s, boolean flag1)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        int PGTAG = -1;
        try
        {
          OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.common.preferences.IPreferenceCache");
          localParcel1.writeInt(flag ? 1 : 0);
          localParcel1.writeString(s);
          localParcel1.writeInt(((flag1) ? 1 : 0));
          PGTAG = ParcelGuard.markData(localParcel1);
          OaidMonitor.binderTransact(mRemote, 4, localParcel1, localParcel2, 0);
          localParcel2.readException();
        }
        finally
        {
          ParcelGuard.checkReply(localParcel2, PGTAG);
          OaidMonitor.parcelRecycle(localParcel2);
          OaidMonitor.parcelRecycle(localParcel1);
        }
      }

      /**
       * Code 5 sends the key and decodes the reply int as a boolean, the same way isAvailable
       * does.
       */
      public boolean containsKey(String paramString)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        int PGTAG = -1;
        boolean bool;
        try
        {
          OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.common.preferences.IPreferenceCache");
          localParcel1.writeString(paramString);
          PGTAG = ParcelGuard.markData(localParcel1);
          OaidMonitor.binderTransact(mRemote, 5, localParcel1, localParcel2, 0);
          localParcel2.readException();
          bool = localParcel2.readInt() != 0;
        }
        finally
        {
          ParcelGuard.checkReply(localParcel2, PGTAG);
          OaidMonitor.parcelRecycle(localParcel2);
          OaidMonitor.parcelRecycle(localParcel1);
        }
        return bool;
      }

      /**
       * Code 6 layout: boolean as int, key, then a long, so the receiver must use readLong at that
       * position.
       */
      public void putLong(boolean paramBoolean, String paramString, long paramLong)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        int PGTAG = -1;
        try
        {
          OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.common.preferences.IPreferenceCache");
          localParcel1.writeInt(paramBoolean ? 1 : 0);
          localParcel1.writeString(paramString);
          localParcel1.writeLong(paramLong);
          PGTAG = ParcelGuard.markData(localParcel1);
          OaidMonitor.binderTransact(mRemote, 6, localParcel1, localParcel2, 0);
          localParcel2.readException();
        }
        finally
        {
          ParcelGuard.checkReply(localParcel2, PGTAG);
          OaidMonitor.parcelRecycle(localParcel2);
          OaidMonitor.parcelRecycle(localParcel1);
        }
      }

      /**
       * Code 7 returns the long that the receiving side writes with writeLong after
       * writeNoException.
       */
      public long getLong(String paramString)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        int PGTAG = -1;
        long paramInt2;
        try
        {
          OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.common.preferences.IPreferenceCache");
          localParcel1.writeString(paramString);
          PGTAG = ParcelGuard.markData(localParcel1);
          OaidMonitor.binderTransact(mRemote, 7, localParcel1, localParcel2, 0);
          localParcel2.readException();
          paramInt2 = localParcel2.readLong();
        }
        finally
        {
          ParcelGuard.checkReply(localParcel2, PGTAG);
          OaidMonitor.parcelRecycle(localParcel2);
          OaidMonitor.parcelRecycle(localParcel1);
        }
        return paramInt2;
      }

      /**
       * Code 8 layout: boolean as int, key, then a float read back with readFloat in case 8.
       */
      public void putFloat(boolean flag, String s, float f)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        int PGTAG = -1;
        try
        {
          OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.common.preferences.IPreferenceCache");
          localParcel1.writeInt(flag ? 1 : 0);
          localParcel1.writeString(s);
          localParcel1.writeFloat(f);
          PGTAG = ParcelGuard.markData(localParcel1);
          OaidMonitor.binderTransact(mRemote, 8, localParcel1, localParcel2, 0);
          localParcel2.readException();
        }
        finally
        {
          ParcelGuard.checkReply(localParcel2, PGTAG);
          OaidMonitor.parcelRecycle(localParcel2);
          OaidMonitor.parcelRecycle(localParcel1);
        }
      }

      /**
       * Code 9 returns a float read only after readException has confirmed success.
       */
      public float getFloat(String paramString)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        int PGTAG = -1;
        float j;
        try
        {
          OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.common.preferences.IPreferenceCache");
          localParcel1.writeString(paramString);
          PGTAG = ParcelGuard.markData(localParcel1);
          OaidMonitor.binderTransact(mRemote, 9, localParcel1, localParcel2, 0);
          localParcel2.readException();
          j = localParcel2.readFloat();
        }
        finally
        {
          ParcelGuard.checkReply(localParcel2, PGTAG);
          OaidMonitor.parcelRecycle(localParcel2);
          OaidMonitor.parcelRecycle(localParcel1);
        }
        return j;
      }

      /**
       * Code 10 writes the key and the value as two consecutive strings, and case 10 reads them in
       * that order.
       */
      public void putString(boolean flag, String s, String s1)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        int PGTAG = -1;
        try
        {
          OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.common.preferences.IPreferenceCache");
          localParcel1.writeInt(flag ? 1 : 0);
          localParcel1.writeString(s);
          localParcel1.writeString(s1);
          PGTAG = ParcelGuard.markData(localParcel1);
          OaidMonitor.binderTransact(mRemote, 10, localParcel1, localParcel2, 0);
          localParcel2.readException();
        }
        finally
        {
          ParcelGuard.checkReply(localParcel2, PGTAG);
          OaidMonitor.parcelRecycle(localParcel2);
          OaidMonitor.parcelRecycle(localParcel1);
        }
      }

      /**
       * Code 11 returns the string exactly as read from the reply, which may be null if the remote
       * side wrote null.
       */
      public String getString(String paramString)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        int PGTAG = -1;
        String str1;
        try
        {
          OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.common.preferences.IPreferenceCache");
          localParcel1.writeString(paramString);
          PGTAG = ParcelGuard.markData(localParcel1);
          OaidMonitor.binderTransact(mRemote, 11, localParcel1, localParcel2, 0);
          localParcel2.readException();
          str1 = localParcel2.readString();
        }
        finally
        {
          ParcelGuard.checkReply(localParcel2, PGTAG);
          OaidMonitor.parcelRecycle(localParcel2);
          OaidMonitor.parcelRecycle(localParcel1);
        }
        return str1;
      }

      /**
       * Code 12 layout: boolean as int, then the key; no value follows.
       */
      public void putFlag(boolean flag, String s)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        int PGTAG = -1;
        try
        {
          OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.common.preferences.IPreferenceCache");
          localParcel1.writeInt(flag ? 1 : 0);
          localParcel1.writeString(s);
          PGTAG = ParcelGuard.markData(localParcel1);
          OaidMonitor.binderTransact(mRemote, 12, localParcel1, localParcel2, 0);
          localParcel2.readException();
        }
        finally
        {
          ParcelGuard.checkReply(localParcel2, PGTAG);
          OaidMonitor.parcelRecycle(localParcel2);
          OaidMonitor.parcelRecycle(localParcel1);
        }
      }
    }
    
    /**
     * Server side: for each code it checks the descriptor, reads arguments in the order Proxy
     * wrote them, and runs ParcelGuard.checkData. It then calls the subclass method and writes
     * writeNoException followed by any result. Codes it does not handle go to Binder's own
     * onTransact.
     */
    private boolean dispatchTransaction(int i, Parcel data, Parcel reply, int flags) throws RemoteException{
        // interface descriptor query
        if (i == 1598968902) {
          reply.writeString("com.zaltatro.common.preferences.IPreferenceCache");
          return true;
        }
        switch (i) {
          case 2:
            // enforceInterface consumes the token Proxy wrote first and rejects a Parcel sent
            // under a different descriptor before any argument is read.
            data.enforceInterface("com.zaltatro.common.preferences.IPreferenceCache");
            boolean bool = data.readInt() != 0;
            String str1 = data.readString();
            int value = data.readInt();
            // checkData runs after every argument has been read and before the implementation is
            // called, the mirror of markData on the sending side.
            ParcelGuard.checkData(data);
            putInt(bool, str1, value);
            // writeNoException must come before any result value, because Proxy calls
            // readException before it reads the result.
            reply.writeNoException();
            return true;
          case 3:
            data.enforceInterface("com.zaltatro.common.preferences.IPreferenceCache");
            String str2 = data.readString();
            ParcelGuard.checkData(data);
            int j2 = getInt(str2);
            reply.writeNoException();
            // The int result is written after the exception marker, at the position where Proxy's
            // getInt reads it.
            reply.writeInt(j2);
            return true;
          case 4:
            data.enforceInterface("com.zaltatro.common.preferences.IPreferenceCache");
            boolean bool2 = data.readInt() != 0;
            String str3 = data.readString();
            boolean bool3 = data.readInt() != 0;
            ParcelGuard.checkData(data);
            putBoolean(bool2, str3, bool3);
            reply.writeNoException();
            return true;
          case 5:
            data.enforceInterface("com.zaltatro.common.preferences.IPreferenceCache");
            String s5 = data.readString();
            ParcelGuard.checkData(data);
            boolean bool4 = containsKey(s5);
            reply.writeNoException();
            // The boolean result is encoded as 1 or 0 so that Proxy's nonzero test decodes it
            // correctly.
            reply.writeInt(bool4 ? 1 : 0);
            return true;
          case 6:
            data.enforceInterface("com.zaltatro.common.preferences.IPreferenceCache");
            boolean bool5 = data.readInt() != 0;
            String str5 = data.readString();
            long value3 = data.readLong();
            ParcelGuard.checkData(data);
            putLong(bool5, str5, value3);
            reply.writeNoException();
            return true;
          case 7:
            data.enforceInterface("com.zaltatro.common.preferences.IPreferenceCache");
            String s6 = data.readString();
            ParcelGuard.checkData(data);
            long lj = getLong(s6);
            reply.writeNoException();
            reply.writeLong(lj);
            return true;
          case 8:
            data.enforceInterface("com.zaltatro.common.preferences.IPreferenceCache");
            boolean bool6 = data.readInt() != 0;
            String str6 = data.readString();
            float f1 = data.readFloat();
            ParcelGuard.checkData(data);
            putFloat(bool6, str6, f1);
            reply.writeNoException();
            return true;
          case 9:
            data.enforceInterface("com.zaltatro.common.preferences.IPreferenceCache");
            String s7 = data.readString();
            ParcelGuard.checkData(data);
            float f3 = getFloat(s7);
            reply.writeNoException();
            reply.writeFloat(f3);
            return true;
          case 10:
            data.enforceInterface("com.zaltatro.common.preferences.IPreferenceCache");
            boolean bool7 = data.readInt() != 0;
            String str7 = data.readString();
            String s1 = data.readString();
            ParcelGuard.checkData(data);
            putString(bool7, str7, s1);
            reply.writeNoException();
            return true;
          case 11:
            data.enforceInterface("com.zaltatro.common.preferences.IPreferenceCache");
            String s8 = data.readString();
            ParcelGuard.checkData(data);
            String s2 = getString(s8);
            reply.writeNoException();
            reply.writeString(s2);
            return true;
          case 12:
            data.enforceInterface("com.zaltatro.common.preferences.IPreferenceCache");
            boolean bool8 = data.readInt() != 0;
            String s9 = data.readString();
            ParcelGuard.checkData(data);
            putFlag(bool8, s9);
            reply.writeNoException();
            return true;
          // Code 1 takes no arguments, so checkData follows enforceInterface directly; its place
          // at the end of the switch does not affect dispatch.
          case 1:
            data.enforceInterface("com.zaltatro.common.preferences.IPreferenceCache");
            ParcelGuard.checkData(data);
            boolean available = isAvailable();
            reply.writeNoException();
            reply.writeInt(available ? 1 : 0);
            return true;
          // Unknown codes fall back to Binder's default handling, whose return value tells the
          // caller whether the code was recognized.
          default:
            return super.onTransact(i, data, reply, flags);
        }
    }
  }
}
