/*
 * Runs one hand-off of a conditional user property to the measurement service held by its
 * ConditionalPropertyHelper owner, with every input fixed at construction. When the owner has no
 * service, the data is logged as discarded and nothing else happens. Otherwise the owner
 * dispatches and then releases.
 */
package app.measurement;

import com.google.android.gms.common.internal.Preconditions;

public final class ConditionalEventSender implements Runnable {
    public final ConditionalPropertyHelper owner;
    public final AppInfo appInfo;
    public final boolean dropBundle;
    public final ConditionalPropertyParcel bundle;

    public ConditionalEventSender(ConditionalPropertyHelper owner, AppInfo appInfo, boolean dropBundle, ConditionalPropertyParcel bundle) {
        super();
        this.owner = owner;
        this.appInfo = appInfo;
        this.dropBundle = dropBundle;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        ConditionalPropertyHelper owner = this.owner;
        MeasurementService service = owner.service;
        if(service == null) {
            Logger logger = ((AppMeasurementService)owner.context).logger;
            AppMeasurementService.checkLogger(logger);
            logger.errorLog.error("Discarding data. Failed to send conditional user property to service");
            return;
        }

        AppInfo appInfo = this.appInfo;
        Preconditions.checkNotNull(appInfo);
        // With dropBundle set, dispatch receives null instead of the parcel, though it still gets
        // appInfo.
        ConditionalPropertyParcel bundleToSend = this.dropBundle ? null : this.bundle;
        owner.dispatch(service, bundleToSend, appInfo);
        owner.release();
    }
}
