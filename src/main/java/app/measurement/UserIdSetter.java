/*
 * Stores a user id on an AppMeasurementContext or, when FeatureFlags.USER_ID_ENABLED is off, on
 * the AppMeasurementService's ConsentStore; the value stored is always the origin field. With a
 * null appId, the id is set only when none is stored or the stored one is equal to it. With an
 * appId, it always replaces the stored one. On the context path, a ConsentRecord of name, appId
 * and timestamp is kept beside it.
 */
package app.measurement;

public final class UserIdSetter implements Runnable {
    public final String appId;
    public final String origin;
    public final String name;
    public final long timestamp;
    public final MeasurementService2 service;

    public UserIdSetter(MeasurementService2 service, String appId, String origin, String name, long timestamp) {
        super();
        this.service = service;
        this.appId = appId;
        this.origin = origin;
        this.name = name;
        this.timestamp = timestamp;
    }

    @Override
    public void run() {
        AppMeasurementContext ctx = this.service.context;
        FeatureFlags flags = ctx.getFlags();
        if(flags.isEnabled(null, FeatureFlags.USER_ID_ENABLED)) {
            String appId = this.appId;
            if(appId == null) {
                AppMeasurementContext ctx2 = this.service.context;
                String val = this.origin;
                EventExecutor executor2 = ctx2.executor();
                executor2.checkThread();
                String currentId = ctx2.userId;
                // For example, a stored "a" with origin "b" leaves "a" and its record untouched,
                // while a stored null or "b" sets "b" and clears userIdRecord.
                if(currentId == null || currentId.equals(val)) {
                    ctx2.userId = val;
                    ctx2.userIdRecord = null;
                }

                return;
            }

            // The record is built before checkThread runs, and it replaces any earlier record
            // along with the id.
            ConsentRecord record = new ConsentRecord(this.name, appId, this.timestamp);
            AppMeasurementContext ctx3 = this.service.context;
            String val = this.origin;
            EventExecutor executor = ctx3.executor();
            executor.checkThread();
            String currentId = ctx3.userId;
            if(currentId != null) {
                currentId.equals(val);
            }

            ctx3.userId = val;
            ctx3.userIdRecord = record;
            return;
        }

        if(this.appId == null) {
            ConsentStore store0 = this.service.context.appMeasurementService.consentStore;
            AppMeasurementService.checkConsentStore(store0);
            String newId = this.origin;
            store0.checkThread();
            // The store's own monitor guards userId, so the compare and the write happen as one
            // step.
            synchronized(store0) {
                String val3 = store0.userId;
                if(val3 == null || val3.equals(newId)) {
                    store0.userId = newId;
                }
            }

            return;
        }

        ConsentStore store1 = this.service.context.appMeasurementService.consentStore;
        AppMeasurementService.checkConsentStore(store1);
        String val2 = this.origin;
        store1.checkThread();
        synchronized(store1) {
            String val = store1.userId;
            if(val != null) {
                val.equals(val2);
            }

            store1.userId = val2;
        }
    }
}
