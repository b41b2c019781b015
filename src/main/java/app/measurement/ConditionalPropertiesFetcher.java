/*
 * Fetches an app's conditional user properties from the owner's measurement service and hands them
 * back through a shared AtomicReference. A caller holding that reference waits on it. run fills it
 * inside a block synchronized on the same object and notifies in finally, so the waiter wakes on
 * success, on a missing service and on a RemoteException. Both failure paths store an empty list.
 */
package app.measurement;

import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.common.internal.Preconditions;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class ConditionalPropertiesFetcher implements Runnable {
    public final ConditionalPropertyHelper owner;
    public final AtomicReference result;
    public final String origin;
    public final String name;
    public final AppInfo appInfo;

    public ConditionalPropertiesFetcher(ConditionalPropertyHelper owner, AtomicReference result, String origin, String name, AppInfo appInfo) {
        super();
        this.owner = owner;
        this.result = result;
        this.origin = origin;
        this.name = name;
        this.appInfo = appInfo;
    }

    @Override
    public void run() {
        AtomicReference mKey = this.result;
        // The monitor of result must be held here, because notify in finally throws
        // IllegalMonitorStateException without it.
        synchronized(mKey) {
            try {
                ConditionalPropertyHelper owner = this.owner;
                MeasurementService service = owner.service;
                if(service == null) {
                    Logger logger3 = ((AppMeasurementService)owner.context).logger;
                    AppMeasurementService.checkLogger(logger3);
                    logger3.errorLog.error("(legacy) Failed to get conditional properties; not connected to service", null, this.origin, this.name);
                    this.result.set(Collections.emptyList());
                    return;
                }

                // TextUtils.isEmpty(null) is true, so the filtered query keyed by appInfo is the
                // branch that runs, and appInfo must then be non-null.
                if(TextUtils.isEmpty(null)) {
                    Preconditions.checkNotNull(this.appInfo);
                    this.result.set(service.getConditionalUserPropertiesFiltered(this.origin, this.name, this.appInfo));
                }
                else {
                    this.result.set(service.getConditionalUserProperties(null, this.origin, this.name));
                }

                // The owner is released only after the result has been stored.
                this.owner.release();
            }
            catch(RemoteException e) {
                Logger logger = ((AppMeasurementService)this.owner.context).logger;
                AppMeasurementService.checkLogger(logger);
                logger.errorLog.error("(legacy) Failed to get conditional properties; remote exception", null, this.origin, e);
                this.result.set(Collections.emptyList());
            }
            finally {
                // Wakes the thread waiting for the result.
                mKey.notify();
            }
        }
    }
}
