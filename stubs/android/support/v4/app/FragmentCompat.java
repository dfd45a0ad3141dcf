/*
 * Stand-in for the fragment base class of the maker's build of the support library, which no
 * registry serves: a support Fragment whose getContextCompat() gives the context it runs in, its
 * activity once attached, else the application's.
 */
package android.support.v4.app;

import android.app.ActivityThread;
import android.content.Context;

public class FragmentCompat extends Fragment {

    public Context getContextCompat() {
        Context context = getContext();
        return context != null ? context : ActivityThread.currentApplication();
    }
}
