package app.measurement;

import java.util.Locale;

/** The kinds of consent that ConsentSettings keeps; key is the consent's name in a settings Bundle. */
public enum ConsentType {
    AD_STORAGE,
    ANALYTICS_STORAGE;

    /** The order of the consent characters in a policy string ("G1" + one character each). */
    public static final ConsentType[] ORDERED = {AD_STORAGE, ANALYTICS_STORAGE};

    public final String key = name().toLowerCase(Locale.ROOT);
}
