/*
 * Attaches a platform Notification.MediaStyle to a notification being built through
 * NotificationCompat. When NotificationCompat calls apply, it builds the platform style through
 * MediaStyles, passes in the compact action indexes and the media session token if they are set,
 * and installs the style on the underlying Notification.Builder.
 */
package app.notification;

import android.support.v4.media.session.MediaSessionCompat;

import android.widget.RemoteViews;

import androidx.core.app.NotificationBuilderWithBuilderAccessor;
import androidx.core.app.NotificationCompat;

public final class MediaStyleExtender extends NotificationCompat.Style {
    /**
     * The indexes of the actions to show in the compact view. Null leaves the platform default.
     */
    public int[] compactActions;
    /**
     * When null, no session is linked to the style.
     */
    public MediaSessionCompat.Token mediaSession;

    public MediaStyleExtender() {
        this.compactActions = null;
    }

    @Override
    public final void apply(final NotificationBuilderWithBuilderAccessor notificationBuilder) {
        // Builds a new platform style on each apply, so changes to the fields before building take
        // effect.
        MediaStyles.setStyleOnBuilder(notificationBuilder.getBuilder(), MediaStyles.applyMediaStyle(MediaStyles.createMediaStyle(), this.compactActions, this.mediaSession));
    }

    @Override
    public final RemoteViews makeContentView(final NotificationBuilderWithBuilderAccessor notificationBuilder) {
        // Returning null supplies no custom RemoteViews, leaving the layout to the platform style
        // installed in apply.
        return null;
    }

    @Override
    public final RemoteViews makeBigContentView(final NotificationBuilderWithBuilderAccessor notificationBuilder) {
        return null;
    }
}
