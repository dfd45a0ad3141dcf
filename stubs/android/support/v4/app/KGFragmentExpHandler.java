/*
 * Stand-in for the fragment-exception hook of the maker's build of the support library, which no
 * registry serves. That build tells the listener of exceptions its fragment manager swallows; the
 * served support library swallows none, so the listener is kept and never called.
 */
package android.support.v4.app;

public final class KGFragmentExpHandler {

    public interface OnFragmentExpListener {
        void onExp(Exception e);
    }

    private static final KGFragmentExpHandler INSTANCE = new KGFragmentExpHandler();

    private volatile OnFragmentExpListener listener;

    private KGFragmentExpHandler() {
    }

    public static KGFragmentExpHandler getInstance() {
        return INSTANCE;
    }

    public void setFragmentExpListener(OnFragmentExpListener listener) {
        this.listener = listener;
    }
}
