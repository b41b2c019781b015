// Stand-in for a Play services measurement internal that the copies in src/main/java/app/measurement call
// (play-services-measurement-impl has it only under an obfuscated name): the members they call.
package app.measurement;

import android.os.RemoteException;

/** The client side of the connection to the measurement service: hands conditional properties to it. */
public final class ConditionalPropertyHelper {
    public final AppMeasurementService context;
    public MeasurementService service;

    public ConditionalPropertyHelper(AppMeasurementService context) {
        this.context = context;
    }

    /** Sends a conditional user property to the service; a null property sends nothing. */
    public void dispatch(MeasurementService service, ConditionalPropertyParcel property, AppInfo appInfo) {
        if (property == null) {
            return;
        }
        try {
            service.setConditionalProperty(property, appInfo);
        } catch (RemoteException e) {
            context.logger.errorLog.error("Failed to send conditional user property to the service", e);
        }
    }

    /** Ends a call; the stand-in keeps no idle timer on the connection, so there is nothing to release. */
    public void release() {
    }
}
