/*
 * Handles message `what == 1` by asking GoogleApiAvailability for the current Play services status
 * and posting its error notification for certain status codes. Any other message is only logged.
 * The handler runs on the creating thread's looper, or on the main looper when that thread has
 * none.
 */
package app.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.common.GoogleApiAvailability;

@SuppressLint({"HandlerLeak"})
public final class ErrorNotificationHandler extends Handler {
    private final Context appContext;
    private final GoogleApiAvailability apiAvailability;

    public ErrorNotificationHandler(GoogleApiAvailability availability, Context context) {
        // Threads without a looper, such as plain worker threads, fall back to the main looper so
        // construction never fails for lack of one.
        super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper());
        this.apiAvailability = availability;
        // Only the application context is retained, so the handler does not hold on to the passed
        // context.
        this.appContext = context.getApplicationContext();
    }

    @Override 
    public final void handleMessage(Message message) {
        int i = message.what;
        if (i != 1) {
            Log.w("GoogleApiAvailability",
                    new StringBuilder(50).append("Don't know how to handle this message: ").append(i).toString());
        } else {
            GoogleApiAvailability availability = this.apiAvailability;
            Context context = this.appContext;
            int status = availability.isGooglePlayServicesAvailable(context);
            boolean isAvailableOrUserCanResolveMissingService = false;
            // Only status codes 1, 2, 3 and 9 post a notification; every other code, including 0,
            // leaves nothing shown.
            switch (status) {
                case 1:
                case 2:
                case 3:
                case 9:
                    isAvailableOrUserCanResolveMissingService = true;
                    break;
            }
            if (isAvailableOrUserCanResolveMissingService) {
                availability.showErrorNotification(context, status);
            }
        }
    }
}
