package app.common;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import handler.BaseHandler;

import java.util.concurrent.atomic.AtomicBoolean;

@SuppressLint({"HandlerLeak"})
public final class ErrorNotificationHandler extends BaseHandler {
    private final Context appContext;
    private final LocalRepository apiAvailability;

    public ErrorNotificationHandler(LocalRepository availability, Context context) {
        super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper());
        this.apiAvailability = availability;
        this.appContext = context.getApplicationContext();
    }

    @Override 
    public final void handleMessage(Message message) {
        int i = message.what;
        if (i != 1) {
            Log.w("GoogleApiAvailability",
                    new StringBuilder(50).append("Don't know how to handle this message: ").append(i).toString());
        } else {
            LocalRepository availability = this.apiAvailability;
            Context context = this.appContext;
            int status = availability.checkAvailability(context);
            AtomicBoolean atomicBoolean = ErrorCodeBase.pending;
            boolean isAvailableOrUserCanResolveMissingService = false;
            switch (status) {
                case 1:
                case 2:
                case 3:
                case 9:
                    isAvailableOrUserCanResolveMissingService = true;
                    break;
            }
            if (isAvailableOrUserCanResolveMissingService) {
                Intent intent = availability.getErrorResolutionIntent(context, status, "n");
                availability.showErrorNotification(context, status,
                        intent == null ? null : PendingIntent.getActivity(context, 0, intent, 201326592));
            }
        }
    }
}
