// Stand-in for the plugin framework's set-up, under the short name its callers use: e() sets the framework up once.
package net.wequick.small;

public class p {
    private static final p INSTANCE = new p();
    private boolean setUp;

    public static p a() {
        return INSTANCE;
    }

    public void e() {
        setUp = true;
    }
}
