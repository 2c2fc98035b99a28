/*
 * Keeps one AppComponent in a static field; getComponent returns null until setComponent has been
 * called.
 */
package net.sylenix.campus.core;

public class ComponentHolder {
    private static AppComponent component;
    
    public static AppComponent getComponent() {
        return component;
    }
    
    public static void setComponent(final AppComponent component) {
        ComponentHolder.component = component;
    }
}
