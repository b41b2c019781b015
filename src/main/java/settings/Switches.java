/*
 * Holds two fixed boolean switches, one for enabled and one for visible.
 */
package settings;

public final class Switches {

    public final boolean enabled;
    public final boolean visible;

    public Switches(boolean enabled, boolean visible) {
        this.enabled = enabled;
        this.visible = visible;
    }
}
