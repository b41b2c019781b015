/*
 * Receives binder transactions for the measurement service and sends each code to the matching
 * method. Arguments are read from the incoming parcel in a fixed order, and the reply is written
 * into the second parcel. Every case casts this to MeasurementService2, so each concrete stub must
 * be one. Codes 5 and 13 validate their input and queue work through submitTask, while code 7 runs
 * a user property lookup on the context's executor and blocks for it. An unknown code returns
 * false.
 */
package app.measurement;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public abstract class MeasurementServiceStub extends Binder implements MeasurementService {
    public MeasurementServiceStub() {
        // The descriptor string is passed to Binder as this binder's interface descriptor.
        super("com.google.android.gms.measurement.internal.IMeasurementService");
    }

    @Override
    protected final boolean onTransact(int code, Parcel parcel, Parcel parcel2, int flags) throws RemoteException {
        // Arguments must be read in exactly the order the caller wrote them; reading one out of
        // order shifts every later value.
        switch(code) {
            case 1: {
                EventParcel eventParcel = (EventParcel)parcel.readTypedObject(EventParcel.CREATOR);
                AppInfo appInfo = (AppInfo)parcel.readTypedObject(AppInfo.CREATOR);
                // enforceNoDataAvail fails the transaction if unread bytes remain, so each case
                // reads every field the caller sent.
                parcel.enforceNoDataAvail();
                ((MeasurementService2)this).logEvent(eventParcel, appInfo);
                parcel2.writeNoException();
                return true;
            }
            case 2: {
                UserPropertyParcel property = (UserPropertyParcel)parcel.readTypedObject(UserPropertyParcel.CREATOR);
                AppInfo appInfo = (AppInfo)parcel.readTypedObject(AppInfo.CREATOR);
                parcel.enforceNoDataAvail();
                ((MeasurementService2)this).setUserProperty(property, appInfo);
                parcel2.writeNoException();
                return true;
            }
            case 4: {
                AppInfo appInfo2 = (AppInfo)parcel.readTypedObject(AppInfo.CREATOR);
                parcel.enforceNoDataAvail();
                ((MeasurementService2)this).registerApp(appInfo2);
                parcel2.writeNoException();
                return true;
            }
            case 5: {
                EventParcel eventParcel = (EventParcel)parcel.readTypedObject(EventParcel.CREATOR);
                String strValue = parcel.readString();
                // The second string is read only to consume it, so the remaining-data check
                // passes; only the first string is used, as the app id.
                parcel.readString();
                parcel.enforceNoDataAvail();
                MeasurementService2 measService2 = (MeasurementService2)this;
                // The event must be non-null and the app id non-empty before the id is registered
                // and an EventForAppLogger is queued; the reply is written without waiting for
                // that task.
                Preconditions.checkNotNull(eventParcel);
                Preconditions.checkNotEmpty(strValue);
                measService2.registerAppId(strValue, true);
                measService2.submitTask(new EventForAppLogger(measService2, eventParcel, strValue));
                parcel2.writeNoException();
                return true;
            }
            case 6: {
                AppInfo appInfo3 = (AppInfo)parcel.readTypedObject(AppInfo.CREATOR);
                parcel.enforceNoDataAvail();
                ((MeasurementService2)this).onAppRemove(appInfo3);
                parcel2.writeNoException();
                return true;
            }
            case 7: {
                AppInfo appInfo4 = (AppInfo)parcel.readTypedObject(AppInfo.CREATOR);
                // Any non-zero int counts as true; when true, restricted property names are kept
                // in the reply.
                boolean z = parcel.readInt() != 0;
                parcel.enforceNoDataAvail();
                MeasurementService2 measService3 = (MeasurementService2)this;
                // checkAppInfo runs first, and the app id must then be non-null before the lookup
                // is queued.
                measService3.checkAppInfo(appInfo4);
                String pkg = appInfo4.appId;
                Preconditions.checkNotNull(pkg);
                AppMeasurementContext ctx3 = measService3.context;
                // The read runs through UserPropertiesCallable on the context's executor, and
                // fetchTask.get blocks this binder thread until it finishes.
                FutureTask fetchTask = ctx3.executor().submit(new UserPropertiesCallable(measService3, pkg));
                List parcelList = null;
                try {
                    List properties = (List)fetchTask.get();
                    parcelList = new ArrayList(properties.size());
                    for(Object o : properties) {
                        UserPropertyRecord record = (UserPropertyRecord)o;
                        // For example, with z false a record whose name isRestricted reports true
                        // is skipped, while every other record is wrapped in a UserPropertyParcel.
                        if(z || !UserPropertyFilter.isRestricted(record.name)) {
                            parcelList.add(new UserPropertyParcel(record));
                        }
                    }

                }
                catch(InterruptedException | ExecutionException e) {
                    Logger logger2 = ctx3.logger();
                    LogEntry entry = Logger.entryFor(pkg);
                    logger2.errorLog.error(entry, e, "Failed to get user properties. appId");
                    parcelList = null;
                }
                parcel2.writeNoException();
                parcel2.writeTypedList(parcelList);
                return true;
            }
            // The bytes returned for the event and app id are written back with writeByteArray,
            // which also accepts a null array.
            case 9: {
                EventParcel eventParcel = (EventParcel)parcel.readTypedObject(EventParcel.CREATOR);
                String pkg = parcel.readString();
                parcel.enforceNoDataAvail();
                byte[] bytes = ((MeasurementService2)this).getEventBytes(eventParcel, pkg);
                parcel2.writeNoException();
                parcel2.writeByteArray(bytes);
                return true;
            }
            // Reads a long and then three strings, and passes them in that same order.
            case 10: {
                long time = parcel.readLong();
                String pkg2 = parcel.readString();
                String strResult = parcel.readString();
                String str4 = parcel.readString();
                parcel.enforceNoDataAvail();
                ((MeasurementService2)this).recordEventTime(time, pkg2, strResult, str4);
                parcel2.writeNoException();
                return true;
            }
            case 11: {
                AppInfo appInfo5 = (AppInfo)parcel.readTypedObject(AppInfo.CREATOR);
                parcel.enforceNoDataAvail();
                String pkg3 = ((MeasurementService2)this).getAppInstanceId(appInfo5);
                parcel2.writeNoException();
                parcel2.writeString(pkg3);
                return true;
            }
            case 12: {
                ConditionalPropertyParcel condProp = (ConditionalPropertyParcel)parcel.readTypedObject(ConditionalPropertyParcel.CREATOR);
                AppInfo appInfo6 = (AppInfo)parcel.readTypedObject(AppInfo.CREATOR);
                parcel.enforceNoDataAvail();
                ((MeasurementService2)this).setConditionalProperty(condProp, appInfo6);
                parcel2.writeNoException();
                return true;
            }
            // Unlike code 12, this takes no AppInfo: the parcel itself must carry a non-null
            // property and a non-empty appId, and that appId is registered before the setter is
            // queued.
            case 13: {
                ConditionalPropertyParcel condProp2 = (ConditionalPropertyParcel)parcel.readTypedObject(ConditionalPropertyParcel.CREATOR);
                parcel.enforceNoDataAvail();
                MeasurementService2 measService4 = (MeasurementService2)this;
                Preconditions.checkNotNull(condProp2);
                Preconditions.checkNotNull(condProp2.property);
                Preconditions.checkNotEmpty(condProp2.appId);
                measService4.registerAppId(condProp2.appId, true);
                // The task gets a new parcel built from the received one, not the received object
                // itself.
                ConditionalPropertyParcel copy = new ConditionalPropertyParcel(condProp2);
                measService4.submitTask(new ConditionalPropertySetter(measService4, copy));
                parcel2.writeNoException();
                return true;
            }
            // Any non-zero int becomes true before the filtered user property lookup.
            case 14: {
                String returnedPkg = parcel.readString();
                String str7 = parcel.readString();
                boolean zNotEmpty = parcel.readInt() != 0;
                AppInfo appInfo7 = (AppInfo)parcel.readTypedObject(AppInfo.CREATOR);
                parcel.enforceNoDataAvail();
                List userPropsFiltered = ((MeasurementService2)this).getUserPropertiesFiltered(returnedPkg, str7, zNotEmpty, appInfo7);
                parcel2.writeNoException();
                parcel2.writeTypedList(userPropsFiltered);
                return true;
            }
            case 15: {
                String pkg8 = parcel.readString();
                String str8 = parcel.readString();
                String str9 = parcel.readString();
                boolean zNotEmpty2 = parcel.readInt() != 0;
                parcel.enforceNoDataAvail();
                // The flag is read last from the parcel but passed second, so the order on the
                // wire and the parameter order differ.
                List condPropsFlag = ((MeasurementService2)this).getConditionalPropertiesWithFlag(pkg8, zNotEmpty2, str8, str9);
                parcel2.writeNoException();
                parcel2.writeTypedList(condPropsFlag);
                return true;
            }
            case 16: {
                String pkg9 = parcel.readString();
                String str10 = parcel.readString();
                AppInfo appInfo8 = (AppInfo)parcel.readTypedObject(AppInfo.CREATOR);
                parcel.enforceNoDataAvail();
                List condUserPropsFiltered = ((MeasurementService2)this).getConditionalUserPropertiesFiltered(pkg9, str10, appInfo8);
                parcel2.writeNoException();
                parcel2.writeTypedList(condUserPropsFiltered);
                return true;
            }
            // Three strings are read and passed on in order, and the resulting list goes back with
            // writeTypedList.
            case 17: {
                String pkg10 = parcel.readString();
                String str11 = parcel.readString();
                String str12 = parcel.readString();
                parcel.enforceNoDataAvail();
                List condUserProps = ((MeasurementService2)this).getConditionalUserProperties(pkg10, str11, str12);
                parcel2.writeNoException();
                parcel2.writeTypedList(condUserProps);
                return true;
            }
            case 18: {
                AppInfo appInfo9 = (AppInfo)parcel.readTypedObject(AppInfo.CREATOR);
                parcel.enforceNoDataAvail();
                ((MeasurementService2)this).reportAppStart(appInfo9);
                parcel2.writeNoException();
                return true;
            }
            // Bundle and AppInfo are each read with readTypedObject, which yields null when the
            // caller wrote a null marker.
            case 19: {
                Bundle bundle = (Bundle)parcel.readTypedObject(Bundle.CREATOR);
                AppInfo appInfo10 = (AppInfo)parcel.readTypedObject(AppInfo.CREATOR);
                parcel.enforceNoDataAvail();
                ((MeasurementService2)this).setDefaults(bundle, appInfo10);
                parcel2.writeNoException();
                return true;
            }
            case 20: {
                AppInfo appInfo11 = (AppInfo)parcel.readTypedObject(AppInfo.CREATOR);
                parcel.enforceNoDataAvail();
                ((MeasurementService2)this).resetData(appInfo11);
                parcel2.writeNoException();
                return true;
            }
        }

        // Returning false tells Binder that this code was not handled here.
        return false;
    }
}
