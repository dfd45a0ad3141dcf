/*
 * Stand-in for the plug-in framework's entry (net.wequick.small; see g). e() sets the framework
 * up once the user has agreed to the privacy terms; no plug-in is installed here, so there is
 * nothing to set up.
 */
package net.wequick.small;

public final class p {

    private static final p INSTANCE = new p();

    private p() {
    }

    public static p a() {
        return INSTANCE;
    }

    public void e() {
    }
}
