// Stand-in for the plugin framework's module manager, under the short name its callers use. The plugin modules
// are separate packages that this host doesn't have: none is loaded, and a load request tells the callback so.
package net.wequick.small.a;

import android.content.Context;

import net.wequick.small.g;
import net.wequick.small.h;

import java.util.EnumSet;
import java.util.Set;

public class f_2 {
    private static f_2 instance;
    private final Set<g> loaded = EnumSet.noneOf(g.class);

    public static synchronized f_2 a(Context context) {
        if (instance == null) {
            instance = new f_2();
        }
        return instance;
    }

    /** Whether the module is loaded. */
    public boolean a(g module) {
        return loaded.contains(module);
    }

    /** Asks for the module to be loaded; none can be found here. */
    public void c(g module) {
    }

    /** Asks for the module and tells the callback whether it loaded. */
    public void a(g module, h.a_2 callback) {
        if (callback != null) {
            callback.a(a(module));
        }
    }
}
