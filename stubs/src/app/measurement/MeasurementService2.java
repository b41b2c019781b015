// Stand-in for a Play services measurement internal that the copies in src/main/java/app/measurement call
// (play-services-measurement-impl has it only under an obfuscated name): the members they call.
package app.measurement;

/** The measurement service implementation behind the binder stub; the runnables reach the context through it. */
public abstract class MeasurementService2 extends MeasurementServiceStub {
    public final AppMeasurementContext context;

    protected MeasurementService2(AppMeasurementContext context) {
        this.context = context;
    }

    /** Checks that the caller may act for the app id (trusted: the caller is this app or Google's). */
    public abstract void registerAppId(String appId, boolean trusted);

    /** Runs a task on the measurement worker. */
    public abstract void submitTask(Runnable task);

    /** Checks the app metadata's app id against the caller. */
    public abstract void checkAppInfo(AppInfo appInfo);

    /** Logs an event for an app id on the worker (a call from a trusted caller). */
    public abstract void logEventForApp(EventParcel event, String appId);

    /** Sets a conditional user property on the worker (a call from a trusted caller). */
    public abstract void setConditionalPropertyForApp(ConditionalPropertyParcel property);
}
