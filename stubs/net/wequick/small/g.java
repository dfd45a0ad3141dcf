/*
 * Stand-in for the plug-in framework (net.wequick.small, the maker's build of it; no registry
 * serves it), under the short names its callers use. This enum names the plug-in modules;
 * getModuleName() gives the module's name, the key the app loads it by. No plug-in is ever
 * installed here.
 */
package net.wequick.small;

public enum g {
    ANDROIDFANXING("androidfanxing"), ANDROIDKTV("androidktv"), ANDROIDZEGO("androidzego");

    private final String moduleName;

    g(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getModuleName() {
        return moduleName;
    }
}
