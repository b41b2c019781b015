// Stand-in for a Play services measurement internal that the copies in src/main/java/app/measurement call
// (play-services-measurement-impl has it only under an obfuscated name): the members they call.
package app.measurement;

import android.content.Context;

/** The measurement runtime of one process: its context, log and consent store. */
public final class AppMeasurementService {
    public final Context context;
    public final Logger logger;
    public final ConsentStore consentStore;

    public AppMeasurementService(Context context, Logger logger, ConsentStore consentStore) {
        this.context = context;
        this.logger = logger;
        this.consentStore = consentStore;
    }

    public static void checkLogger(Logger logger) {
        if (logger == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void checkConsentStore(ConsentStore store) {
        if (store == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
