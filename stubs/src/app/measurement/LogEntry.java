// Stand-in for a Play services measurement internal that the copies in src/main/java/app/measurement call
// (play-services-measurement-impl has it only under an obfuscated name): the members they call.
package app.measurement;

/** A value in a log message (an app id), shown as it is. */
public final class LogEntry {
    public final String value;

    public LogEntry(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
