// Stand-in for a Play services measurement internal that the copies in src/main/java/app/measurement call
// (play-services-measurement-impl has it only under an obfuscated name): the members they call.
package app.measurement;

/** The measurement service's context: runtime, worker, flags, user properties and the current user id. */
public final class AppMeasurementContext {
    public final AppMeasurementService appMeasurementService;
    public final UserPropertyStore userPropertyStore;
    private final EventExecutor executor;
    private final FeatureFlags flags;
    public String userId;
    public ConsentRecord userIdRecord;

    public AppMeasurementContext(AppMeasurementService service, EventExecutor executor, FeatureFlags flags,
                                 UserPropertyStore userPropertyStore) {
        this.appMeasurementService = service;
        this.executor = executor;
        this.flags = flags;
        this.userPropertyStore = userPropertyStore;
    }

    public EventExecutor executor() {
        return executor;
    }

    public Logger logger() {
        return appMeasurementService.logger;
    }

    public FeatureFlags getFlags() {
        return flags;
    }

    /** Fails while a part of the context is missing. */
    public void requireInit() {
        checkInitialized(executor);
        checkInitialized(userPropertyStore);
    }

    public static void checkInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Upload Component not created");
        }
    }
}
