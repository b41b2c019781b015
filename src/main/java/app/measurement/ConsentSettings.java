/*
 * Holds a tri-state consent per ConsentType, where true means granted, false means denied and null
 * means not yet known. It converts this to and from a Bundle of strings and a short policy string.
 * intersect and unionWith merge two settings type by type into a new instance. Both constructors
 * fill their own EnumMap, so later changes to a map passed in are not seen.
 */
package app.measurement;

import android.os.Bundle;

import java.util.Collection;
import java.util.EnumMap;

public final class ConsentSettings {
    /**
     * Both types are put with null, so EMPTY reads as not yet known for each and isAllowed is true
     * for both.
     */
    public static final ConsentSettings EMPTY = new ConsentSettings((Boolean)null, (Boolean)null);
    public final EnumMap<ConsentType, Boolean> consents;

    public ConsentSettings(Boolean adStorage, Boolean analyticsStorage) {
        super();
        this.consents = new EnumMap(ConsentType.class);
        this.consents.put(ConsentType.AD_STORAGE, adStorage);
        this.consents.put(ConsentType.ANALYTICS_STORAGE, analyticsStorage);
    }

    public ConsentSettings(EnumMap<ConsentType, Boolean> consents) {
        super();
        this.consents = new EnumMap(ConsentType.class);
        this.consents.putAll(consents);
    }

    /**
     * A null bundle gives EMPTY. For each type, the string under type.key maps "granted" to true
     * and "denied" to false. A missing key or any other text, such as "yes", gives null, and every
     * type is put even when its value is null.
     */
    public static ConsentSettings fromBundle(Bundle bundle) {
        if(bundle == null) {
            return ConsentSettings.EMPTY;
        }

        EnumMap consents = new EnumMap(ConsentType.class);
        ConsentType[] values = ConsentType.values();
        for(int i = 0; i < values.length; ++i) {
            ConsentType type = values[i];
            String strValue = bundle.getString(type.key);
            Boolean value = null;
            if(strValue != null) {
                if(strValue.equals("granted")) {
                    value = Boolean.TRUE;
                }
                else if(strValue.equals("denied")) {
                    value = Boolean.FALSE;
                }
            }

            consents.put(type, value);
        }

        return new ConsentSettings(consents);
    }

    /**
     * Reads the character after the two-character prefix for each of the first two ORDERED types:
     * for "G110", index 2 is '1', giving true, and index 3 is '0', giving false. A null string, or
     * one too short for an index, leaves that type out, and it reads back as null.
     */
    public static ConsentSettings fromPolicyString(String policy) {
        EnumMap consents = new EnumMap(ConsentType.class);
        if(policy != null) {
            // Each consent value follows the two-character prefix.
            for(int i = 0; i < 2; ++i) {
                ConsentType consentType = ConsentType.ORDERED[i];
                int consentIndex = i + 2;
                if(consentIndex < policy.length()) {
                    char consent = policy.charAt(consentIndex);
                    Boolean value = null;
                    switch(consent) {
                        // 48 and 49 are the char codes of '0' and '1', the digits toPolicyString
                        // writes; '-' or any other character gives null.
                        case 48: {
                            value = Boolean.FALSE;
                            break;
                        }
                        case 49: {
                            value = Boolean.TRUE;
                            break;
                        }
                        default: {
                            value = null;
                        }
                    }

                    consents.put(consentType, value);
                }
            }
        }

        return new ConsentSettings(consents);
    }

    /**
     * When both values are set, the result is true only if both are true, so true with false gives
     * false. When one is null the other is kept, so null with true gives true.
     */
    public ConsentSettings intersect(ConsentSettings other) {
        EnumMap newMap = new EnumMap(ConsentType.class);
        ConsentType[] values = ConsentType.values();
        for(int i = 0; i < values.length; ++i) {
            ConsentType type = values[i];
            Boolean b1 = (Boolean)this.consents.get(type);
            Boolean b2 = (Boolean)other.consents.get(type);
            Boolean merged = null;
            if(b1 == null || b2 == null) {
                if(b1 == null) {
                    merged = b2;
                }
                else {
                    merged = b1;
                }
            }
            else {
                merged = Boolean.valueOf(b1.booleanValue() && b2.booleanValue());
            }

            newMap.put(type, merged);
        }

        return new ConsentSettings(newMap);
    }

    /**
     * This instance's value wins for each type, and other fills in only where this one is null:
     * false here with true in other stays false, while null here with true in other gives true.
     */
    public ConsentSettings unionWith(ConsentSettings other) {
        EnumMap newMap = new EnumMap(ConsentType.class);
        ConsentType[] values = ConsentType.values();
        for(int i = 0; i < values.length; ++i) {
            ConsentType type = values[i];
            Boolean b1 = (Boolean)this.consents.get(type);
            Boolean value = b1;
            if(b1 == null) {
                value = (Boolean)other.consents.get(type);
            }

            newMap.put(type, value);
        }

        return new ConsentSettings(newMap);
    }

    /**
     * Writes "G1" and then '1', '0' or '-' for granted, denied or unknown, in ORDERED order; with
     * the first ORDERED type true and the second null, the result is "G11-".
     */
    public String toPolicyString() {
        StringBuilder sb = new StringBuilder("G1");
        for(int i = 0; i < 2; ++i) {
            ConsentType consentType = ConsentType.ORDERED[i];
            Boolean consentAllowed = this.consents.get(consentType);
            char out = '-';
            if(consentAllowed != null) {
                if(consentAllowed.booleanValue()) {
                    out = '1';
                }
                else {
                    out = '0';
                }
            }

            sb.append(out);
        }

        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        if(o instanceof ConsentSettings) {
            ConsentSettings settings = (ConsentSettings)o;
            ConsentType[] values = ConsentType.values();
            for(int i = 0; i < values.length; ++i) {
                ConsentType type = values[i];
                Boolean mineBool = this.consents.get(type);
                // Null, true and false become 0, 1 and 2, so a type absent from one map equals one
                // stored as null in the other.
                int mineValue = mineBool == null ? 0 : (mineBool.booleanValue() ? 1 : 2);
                Boolean otherBool = settings.consents.get(type);
                if(mineValue != (otherBool == null ? 0 : (otherBool.booleanValue() ? 1 : 2))) {
                    return false;
                }
            }

            return true;
        }

        return false;
    }

    /**
     * Only an explicit false denies; unknown consent counts as allowed.
     */
    public boolean isAllowed(ConsentType type) {
        Boolean value = this.consents.get(type);
        return value == null || value.booleanValue();
    }

    /**
     * True when any listed type is false here while other has it true or null, that is, a denial
     * other did not already carry; an empty list of types returns false.
     */
    public boolean isNewlyDenied(ConsentSettings other, ConsentType... typesToCheck) {
        for(int i = 0; i < typesToCheck.length; ++i) {
            ConsentType type = typesToCheck[i];
            Boolean myValue = this.consents.get(type);
            Boolean otherValue = other.consents.get(type);
            if(myValue == Boolean.FALSE && otherValue != Boolean.FALSE) {
                return true;
            }
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Folds the same 0, 1 and 2 codes as equals over the stored values in enum order, starting
        // at 17 and multiplying by 31 at each step.
        int hash = 17;
        for(Boolean value : (Collection<Boolean>)this.consents.values()) {
            int hashPart = value == null ? 0 : (value.booleanValue() ? 1 : 2);
            hash = hash * 31 + hashPart;
        }

        return hash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("settings: ");
        ConsentType[] values = ConsentType.values();
        for(int i = 0; i < values.length; ++i) {
            ConsentType type = values[i];
            if(i != 0) {
                sb.append(", ");
            }

            sb.append(type.name());
            sb.append("=");
            Boolean value = this.consents.get(type);
            if(value == null) {
                sb.append("uninitialized");
            }
            else {
                String status = value.booleanValue() ? "granted" : "denied";
                sb.append(status);
            }
        }

        return sb.toString();
    }
}
