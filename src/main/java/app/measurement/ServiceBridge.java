/*
 * Adds nothing to ServiceBase; it only passes the context to the superclass constructor.
 */
package app.measurement;

public final class ServiceBridge extends ServiceBase {
    public ServiceBridge(AppMeasurementContext context) {
        super(context);
    }
}
