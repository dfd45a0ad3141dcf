// Stand-in for the plugin framework's plugin loader, under the short name its callers use: n() and o() set up and
// start the installed plugins, of which this host has none.
package net.wequick.small;

public class k {
    private static final k INSTANCE = new k();
    private boolean prepared;
    private boolean started;

    public static k a() {
        return INSTANCE;
    }

    public void n() {
        prepared = true;
    }

    public void o() {
        started = prepared;
    }
}
