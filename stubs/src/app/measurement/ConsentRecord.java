// Stand-in for a Play services measurement internal that the copies in src/main/java/app/measurement call
// (play-services-measurement-impl has it only under an obfuscated name): the members they call.
package app.measurement;

/** A user id change with its origin and time. */
public final class ConsentRecord {
    public final String name;
    public final String appId;
    public final long timestamp;

    public ConsentRecord(String name, String appId, long timestamp) {
        this.name = name;
        this.appId = appId;
        this.timestamp = timestamp;
    }
}
