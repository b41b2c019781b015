// Stand-in for a Play services measurement internal that the copies in src/main/java/app/measurement call
// (play-services-measurement-impl has it only under an obfuscated name): the members they call.
package app.measurement;

/** Which user properties only trusted callers see: the reserved ones, whose names start with "_". */
public final class UserPropertyFilter {
    private UserPropertyFilter() {
    }

    public static boolean isRestricted(String name) {
        return name != null && name.startsWith("_");
    }
}
