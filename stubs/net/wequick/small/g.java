// Stand-in for the plugin framework's list of plugin modules, under the short name its callers use; a() is the
// module's name.
package net.wequick.small;

public enum g {
    ANDROIDFANXING("androidfanxing"),
    ANDROIDKTV("androidktv"),
    ANDROIDZEGO("androidzego");

    private final String name;

    g(String name) {
        this.name = name;
    }

    public String a() {
        return name;
    }
}
