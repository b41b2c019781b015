// Stand-in for a Play services measurement internal that the copies in src/main/java/app/measurement call
// (play-services-measurement-impl has it only under an obfuscated name): the members they call.
package app.measurement;

/** A stored user property of an app. */
public final class UserPropertyRecord {
    public final String appId;
    public final String name;
    public final Object value;

    public UserPropertyRecord(String appId, String name, Object value) {
        this.appId = appId;
        this.name = name;
        this.value = value;
    }
}
