// Stand-in for a Play services measurement internal that the copies in src/main/java/app/measurement call
// (play-services-measurement-impl has it only under an obfuscated name): the members they call.
package app.measurement;

/** Sets a conditional user property on the measurement worker. */
public final class ConditionalPropertySetter implements Runnable {
    private final MeasurementService2 service;
    private final ConditionalPropertyParcel property;

    public ConditionalPropertySetter(MeasurementService2 service, ConditionalPropertyParcel property) {
        this.service = service;
        this.property = property;
    }

    @Override
    public void run() {
        service.setConditionalPropertyForApp(property);
    }
}
