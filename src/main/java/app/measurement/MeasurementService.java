/*
 * Defines the remote measurement service as a binder interface. Each call takes the caller's
 * AppInfo or explicit identifiers and may throw RemoteException, since an IInterface call can
 * cross a process boundary. MeasurementServiceStub receives the transactions and routes each code
 * to one of these methods on a MeasurementService2.
 */
package app.measurement;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public abstract interface MeasurementService extends IInterface {
    public abstract void logEvent(EventParcel paramEventParcel, AppInfo paramAppInfo)
            throws RemoteException;

    public abstract void setUserProperty(UserPropertyParcel paramUserPropertyParcel, AppInfo paramAppInfo)
            throws RemoteException;

    public abstract void reportAppStart(AppInfo paramAppInfo)
            throws RemoteException;

    /**
     * Transaction 9 writes the returned byte array straight back to the caller.
     */
    public abstract byte[] getEventBytes(EventParcel paramEventParcel, String paramString)
            throws RemoteException;

    public abstract void recordEventTime(long paramLong, String paramString1, String paramString2, String paramString3)
            throws RemoteException;

    public abstract String getAppInstanceId(AppInfo paramAppInfo)
            throws RemoteException;

    public abstract void setConditionalProperty(ConditionalPropertyParcel paramConditionalPropertyParcel, AppInfo paramAppInfo)
            throws RemoteException;

    /**
     * The returned list is written back with writeTypedList, so its elements must be Parcelable.
     */
    public abstract List getUserPropertiesFiltered(String paramString1, String paramString2, boolean paramBoolean, AppInfo paramAppInfo)
            throws RemoteException;

    /**
     * The boolean is the second parameter here, but transaction 15 reads it last from the parcel.
     */
    public abstract List getConditionalPropertiesWithFlag(String paramString1, boolean paramBoolean, String paramString2, String paramString3)
            throws RemoteException;

    public abstract List getConditionalUserPropertiesFiltered(String paramString1, String paramString2, AppInfo paramAppInfo)
            throws RemoteException;

    public abstract List getConditionalUserProperties(String paramString1, String paramString2, String paramString3)
            throws RemoteException;

    public abstract void registerApp(AppInfo paramAppInfo)
            throws RemoteException;

    public abstract void resetData(AppInfo paramAppInfo)
            throws RemoteException;

    public abstract void setDefaults(Bundle paramBundle, AppInfo paramAppInfo)
            throws RemoteException;

    public abstract void onAppRemove(AppInfo paramAppInfo)
            throws RemoteException;
}
