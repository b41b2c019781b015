/*
 * Wraps a single int setting level, stored unchecked and unchanged.
 */
package settings;

public final class Level {
    public final int value;

    public Level(int i) {
        this.value = i;
    }
}
