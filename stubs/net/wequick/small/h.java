// Stand-in for the plugin framework's load callbacks, under the short names its callers use.
package net.wequick.small;

public class h {
    /** Told whether a plugin module was loaded. */
    public interface a_2 {
        void a(boolean loaded);
    }
}
