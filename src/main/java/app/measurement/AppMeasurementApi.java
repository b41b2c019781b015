/*
 * Declares the app-facing measurement operations: reading user and conditional properties, logging
 * and recording events with a Bundle of parameters, setting the user id, default parameters and
 * measurement state, and reading app identifiers and the clock.
 */
package app.measurement;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface AppMeasurementApi {
    List getConditionalUserProperties(String s, String s1);

    Map getUserProperties(String s, String s1, boolean z);

    void logEvent(String s, Bundle    Bundle, String s2);

    void recordEvent(String s, Bundle    Bundle, String s2);

    int getMaxUserProperties(String s);

    void setUserId(String s);

    long getCurrentTimeMillis();

    String getAppId();

    String getGmpAppId();

    String getAppInstanceId();

    String getAppName();

    void setDefaultParameters(Bundle    Bundle);

    void setMeasurementEnabled(String s);
}
