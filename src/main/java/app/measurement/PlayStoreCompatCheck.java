package app.measurement;

import i9.b_2;
import i9.c_2;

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
            b_2 pm = c_2.a(this.appMeasurement.context);
            if(pm == null) {
                service = this.appMeasurement;
                logger = service.logger;
                AppMeasurementService.checkLogger(logger);
                logger.warnLog.warn("Failed to get PackageManager for Install Referrer Play Store compatibility check");
                return false;
            }

            versionCode = pm.c(128, "com.android.vending").versionCode;
        }
        catch(Exception e) {
            logger = this.appMeasurement.logger;
            AppMeasurementService.checkLogger(logger);
            logger.warnLog.warn(e, "Failed to retrieve Play Store version for Install Referrer");
            return false;
        }

        return versionCode >= 80837300;
    }
}
