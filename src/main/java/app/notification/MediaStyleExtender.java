package app.notification;

import android.support.v4.media.session.MediaSessionCompat;

import notificationcompat.NotificationExtender;
import notificationcompat.NotificationBuilder;

/**
 * Both fields start null, so apply sets neither compact actions nor a media session until a caller
 * assigns them.
 */
public final class MediaStyleExtender extends NotificationExtender {
    public int[] compactActions;
    public MediaSessionCompat.Token mediaSession;

    public MediaStyleExtender() {
        this.compactActions = null;
    }

    @Override
    public final void apply(final NotificationBuilder notificationBuilder) {
        MediaStyles.setStyleOnBuilder(notificationBuilder.builder, MediaStyles.applyMediaStyle(MediaStyles.createMediaStyle(), this.compactActions, this.mediaSession));
    }

    @Override
    public final void makeContentView() {
    }

    @Override
    public final void makeBigContentView() {
    }
}
