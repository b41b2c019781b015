// Stand-in for a Play services measurement internal that the copies in src/main/java/app/measurement call
// (play-services-measurement-impl has it only under an obfuscated name): the members they call.
package app.measurement;

/** Base of the measurement service's parts: each holds the measurement context. */
public abstract class ServiceBase {
    public final AppMeasurementContext context;

    protected ServiceBase(AppMeasurementContext context) {
        this.context = context;
    }
}
