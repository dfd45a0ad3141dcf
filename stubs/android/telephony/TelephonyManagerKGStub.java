/*
 * Stand-in for a hidden-API helper of the maker's (no registry serves it): a TelephonyManager
 * that subclasses can build for a context, to answer some of its calls themselves.
 */
package android.telephony;

import android.content.Context;

public class TelephonyManagerKGStub extends TelephonyManager {

    public TelephonyManagerKGStub(Context context) {
        super(context);
    }
}
