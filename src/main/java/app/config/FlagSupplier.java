/*
 * Hands out a single shared instance whose get reads the default value of one feature flag; a
 * static helper keeps an integer within a range.
 */
package app.config;

import java.util.List;
import java.util.function.Supplier;

import app.measurement.FeatureFlags;

public final class FlagSupplier implements Supplier
{
    public static final FlagSupplier INSTANCE;
    
    static {
        INSTANCE = new FlagSupplier();
    }
    
    /**
     * Returns value limited to the closed range [min, max]. For example, clamp(15, 0, 10) gives
     * 10, clamp(-3, 0, 10) gives 0 and clamp(7, 0, 10) gives 7.
     */
    public static int clamp(final int value, final int min, final int max) {
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }
    
    @Override
    public final Object get() {
        // Reading the list makes sure the flag class is initialised first.
        final List flags = FeatureFlags.ENTRIES;
        return FeatureFlags.SUPPLIED_FLAG.defaultValue;
    }
}
