/*
 * Supplies the switch flags and the level of a settings set.
 */
package settings;

public interface SettingsSource {

    Switches getFlags();

    Level getLevel();
}
