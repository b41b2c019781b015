/*
 * Reports whether an installed package meets a minimum version code. The code is read through the
 * PackageManager wrapper for the context held by the AppMeasurementService, and any failure logs a
 * warning and gives false.
 */
package app.measurement;

import com.google.android.gms.common.wrappers.PackageManagerWrapper;
import com.google.android.gms.common.wrappers.Wrappers;

public final class PlayStoreCompatCheck {
    public final AppMeasurementService appMeasurement;

    public PlayStoreCompatCheck(AppMeasurementContext context) {
        super();
        this.appMeasurement = context.appMeasurementService;
    }

    public boolean isPlayStoreVersionCompatible() {
        Logger logger;
        AppMeasurementService service;
        int versionCode;
        try {
            PackageManagerWrapper pm = Wrappers.packageManager(this.appMeasurement.context);
            // A missing wrapper is logged as a warning and treated as incompatible rather than
            // thrown.
            if(pm == null) {
                service = this.appMeasurement;
                logger = service.logger;
                AppMeasurementService.checkLogger(logger);
                logger.warnLog.warn("Failed to get PackageManager for Install Referrer Play Store compatibility check");
                return false;
            }

            versionCode = pm.getPackageInfo("com.android.vending", 128).versionCode;
        }
        catch(Exception e) {
            logger = this.appMeasurement.logger;
            AppMeasurementService.checkLogger(logger);
            logger.warnLog.warn(e, "Failed to retrieve Play Store version for Install Referrer");
            return false;
        }

        // The comparison is inclusive: a version code equal to the threshold passes.
        return versionCode >= 80837300;
    }
}
