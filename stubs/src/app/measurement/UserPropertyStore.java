// Stand-in for a Play services measurement internal that the copies in src/main/java/app/measurement call
// (play-services-measurement-impl has it only under an obfuscated name): the members they call.
package app.measurement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The stored user properties of each app id. */
public final class UserPropertyStore {
    private final Map<String, List<Object>> properties = new HashMap<>();

    public synchronized List<Object> getProperties(String appId) {
        List<Object> list = properties.get(appId);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }
}
