/*
 * Holds one fixed set of settings values bundled with a timestamp. As a SettingsSource it exposes
 * only the flags and the level, while the marker and the timestamp stay public fields.
 */
package settings;

public final class SettingsSnapshot implements SettingsSource {

    public final long timestamp;
    public final Marker marker;
    public final Level level;
    public final Switches flags;

    public SettingsSnapshot(long ts, Marker mk, Level lvl, Switches fl) {
        this.timestamp = ts;
        this.marker = mk;
        this.level = lvl;
        this.flags = fl;
    }

    @Override
    public final Switches getFlags() {
        return this.flags;
    }

    @Override
    public final Level getLevel() {
        return this.level;
    }
}
