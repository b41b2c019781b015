// Stand-in for a Play services measurement internal that the copies in src/main/java/app/measurement call
// (play-services-measurement-impl has it only under an obfuscated name): the members they call.
package app.measurement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The measurement flags with their defaults; an app id has no overrides here, so each flag is its default. */
public final class FeatureFlags {
    public static final List<Flag> ENTRIES = Collections.synchronizedList(new ArrayList<>());
    public static final Flag USER_ID_ENABLED = new Flag(false);
    /** The flag that app.config.FlagSupplier supplies (the copy does not say which one). */
    public static final Flag SUPPLIED_FLAG = new Flag(false);

    public boolean isEnabled(String appId, Flag flag) {
        return flag.defaultValue;
    }

    public static final class Flag {
        public final boolean defaultValue;

        Flag(boolean defaultValue) {
            this.defaultValue = defaultValue;
            ENTRIES.add(this);
        }
    }
}
