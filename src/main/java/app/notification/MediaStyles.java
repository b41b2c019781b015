/*
 * Thin static helpers that create a platform Notification.MediaStyle, fill in its compact actions
 * and media session, and set it on a Notification.Builder. MediaStyleExtender.apply chains them in
 * that order.
 */
package app.notification;

import android.app.Notification;
import android.media.session.MediaSession;
import android.support.v4.media.session.MediaSessionCompat;

public final class MediaStyles
{
    public static Notification.MediaStyle createMediaStyle() {
        return new Notification.MediaStyle();
    }
    
    /**
     * Each argument is applied only when non-null, so a null array or token leaves that setting at
     * the style's default. Returns the same style object it was given.
     */
    public static Notification.MediaStyle applyMediaStyle(final Notification.MediaStyle mediaStyle, final int[] array, final MediaSessionCompat.Token token) {
        if (array != null) {
            setCompactActions(mediaStyle, array);
        }
        if (token != null) {
            // Unwraps the compat token to the framework MediaSession.Token that the platform style
            // expects.
            setMediaSession(mediaStyle, (MediaSession.Token)token.getToken());
        }
        return mediaStyle;
    }
    
    /**
     * Each value is an action index, for example 0 and 2 for the first and third actions.
     */
    public static void setCompactActions(final Notification.MediaStyle mediaStyle, final int... showActionsInCompactView) {
        mediaStyle.setShowActionsInCompactView(showActionsInCompactView);
    }
    
    public static void setMediaSession(final Notification.MediaStyle mediaStyle, final MediaSession.Token mediaSession) {
        mediaStyle.setMediaSession(mediaSession);
    }
    
    public static void setStyleOnBuilder(final Notification.Builder builder, final Notification.MediaStyle mediaStyle) {
        builder.setStyle(mediaStyle);
    }
}
