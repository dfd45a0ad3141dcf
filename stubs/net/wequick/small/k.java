/*
 * Stand-in for the plug-in framework's loader (net.wequick.small; see g). n() and o() load and
 * then start the installed plug-ins; none is installed here, so both have nothing to do.
 */
package net.wequick.small;

public final class k {

    private static final k INSTANCE = new k();

    private k() {
    }

    public static k a() {
        return INSTANCE;
    }

    public void n() {
    }

    public void o() {
    }
}
