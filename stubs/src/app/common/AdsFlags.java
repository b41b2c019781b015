// Stand-in for the Google Mobile Ads flag internals that app/common/AppUtils.java calls (play-services-ads has them
// only under obfuscated names and is not served here): the flag registry with the two flags that pick the config
// mode, the modes and the config value. No flag has a server value here, so each flag is its default.
package app.common;

public final class AdsFlags {
    private static final AdsFlags INSTANCE = new AdsFlags();
    public static final Flag PRIMARY_MODE_ENABLED = new Flag(false);
    public static final Flag SECONDARY_MODE_ENABLED = new Flag(false);

    public static AdsFlags get() {
        return INSTANCE;
    }

    public Object value(Flag flag) {
        return flag.defaultValue;
    }

    public static final class Flag {
        public final Object defaultValue;

        Flag(Object defaultValue) {
            this.defaultValue = defaultValue;
        }
    }

    public enum ConfigMode { PRIMARY, SECONDARY, DEFAULT }

    public static final class Config {
        public final int value;

        public Config(int value) {
            this.value = value;
        }
    }
}
