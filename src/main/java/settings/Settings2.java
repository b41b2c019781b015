package settings;

/**
 * Read access to the flags and level of a settings source.
 */
public interface Settings2 {

    Switches getFlags();

    Level getLevel();
}
