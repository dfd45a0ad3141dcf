/*
 * Stand-in for the plug-in framework (net.wequick.small; see g): a_2 is the listener that a host
 * registers for a plug-in module's events. No plug-in is installed here, so none is ever called.
 */
package net.wequick.small;

public final class h {

    private h() {
    }

    public interface a_2 {
    }
}
