// Stand-in for a Play services measurement internal that the copies in src/main/java/app/measurement call
// (play-services-measurement-impl has it only under an obfuscated name): the members they call.
package app.measurement;

/** Logs an event for an app id on the measurement worker. */
public final class EventForAppLogger implements Runnable {
    private final MeasurementService2 service;
    private final EventParcel event;
    private final String appId;

    public EventForAppLogger(MeasurementService2 service, EventParcel event, String appId) {
        this.service = service;
        this.event = event;
        this.appId = appId;
    }

    @Override
    public void run() {
        service.logEventForApp(event, appId);
    }
}
