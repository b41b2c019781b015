/*
 * Reads the stored user properties for one package as a Callable, so code 7 of
 * MeasurementServiceStub can run it on the executor and wait for the list.
 */
package app.measurement;

import java.util.concurrent.Callable;

public final class UserPropertiesCallable implements Callable {
    public final MeasurementService2 service;
    public final String packageName;

    public UserPropertiesCallable(MeasurementService2 service, String packageName) {
        super();
        this.service = service;
        this.packageName = packageName;
    }

    @Override
    public Object call() {
        MeasurementService2 service = this.service;
        // The context's requireInit is called before the user property store is read.
        service.context.requireInit();
        UserPropertyStore userPropertyStore = service.context.userPropertyStore;
        AppMeasurementContext.checkInitialized(userPropertyStore);
        return userPropertyStore.getProperties(this.packageName);
    }
}
