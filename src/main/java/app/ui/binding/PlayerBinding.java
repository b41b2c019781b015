package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.box.music.ui.view.DownloadStatusView;
import com.box.music.ui.view.PlayOrderView;
import com.box.music.ui.view.PlayerSeekBar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.music.your.v2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PlayerBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final CircularProgressIndicator animationView;

    public final MaterialCardView commentCountContainer;

    public final ProgressOnlyBinding favoriteLoading;

    public final ImageView ivAddToPlaylist;

    public final ImageView ivComment;

    public final DownloadStatusView ivDownload;

    public final ImageView ivDownloadButton;

    public final ImageView ivFavorite;

    public final ImageView ivLike;

    public final ImageView ivNext;

    public final ImageView ivPlayMode;

    public final PlayOrderView ivPlayPause;

    public final ImageView ivRepeat;

    public final ImageView ivShuffle;

    public final CircularProgressIndicator progressIndicator;

    public final PlayerSeekBar slider;

    public final TextView tvArtist;

    public final TextView tvCommentCount;

    public final TextView tvCurrentTime;

    public final TextView tvDuration;

    public final TextView tvSleepSongs;

    public final TextView tvSleepTime;

    public final TextView tvSongName;

    /** The same view as ivDownload. */
    public final DownloadStatusView downloadIcon;

    /** The same view as tvSleepTime. */
    public final TextView timerText;

    /** The same view as tvCommentCount. */
    public final TextView commentCount;

    /** The same view as slider. */
    public final PlayerSeekBar progressSlider;

    public PlayerBinding(ConstraintLayout root, CircularProgressIndicator animationView,
        MaterialCardView commentCountContainer, ProgressOnlyBinding favoriteLoading, ImageView
        ivAddToPlaylist, ImageView ivComment, DownloadStatusView ivDownload, ImageView
        ivDownloadButton, ImageView ivFavorite, ImageView ivLike, ImageView ivNext, ImageView
        ivPlayMode, PlayOrderView ivPlayPause, ImageView ivRepeat, ImageView ivShuffle,
        CircularProgressIndicator progressIndicator, PlayerSeekBar slider, TextView tvArtist,
        TextView tvCommentCount, TextView tvCurrentTime, TextView tvDuration, TextView tvSleepSongs,
        TextView tvSleepTime, TextView tvSongName) {
        this.root = root;
        this.animationView = animationView;
        this.commentCountContainer = commentCountContainer;
        this.favoriteLoading = favoriteLoading;
        this.ivAddToPlaylist = ivAddToPlaylist;
        this.ivComment = ivComment;
        this.ivDownload = ivDownload;
        this.ivDownloadButton = ivDownloadButton;
        this.ivFavorite = ivFavorite;
        this.ivLike = ivLike;
        this.ivNext = ivNext;
        this.ivPlayMode = ivPlayMode;
        this.ivPlayPause = ivPlayPause;
        this.ivRepeat = ivRepeat;
        this.ivShuffle = ivShuffle;
        this.progressIndicator = progressIndicator;
        this.slider = slider;
        this.tvArtist = tvArtist;
        this.tvCommentCount = tvCommentCount;
        this.tvCurrentTime = tvCurrentTime;
        this.tvDuration = tvDuration;
        this.tvSleepSongs = tvSleepSongs;
        this.tvSleepTime = tvSleepTime;
        this.tvSongName = tvSongName;
        this.downloadIcon = ivDownload;
        this.timerText = tvSleepTime;
        this.commentCount = tvCommentCount;
        this.progressSlider = slider;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static PlayerBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.animation_view;
            CircularProgressIndicator animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            id = R.id.comment_count_container;
            MaterialCardView commentCountContainer = ViewBindings.findChildViewById(rootView, id);
            if (commentCountContainer == null) {
                break missingId;
            }

            id = R.id.favorite_loading;
            View favoriteLoadingView = ViewBindings.findChildViewById(rootView, id);
            if (favoriteLoadingView == null) {
                break missingId;
            }
            ProgressOnlyBinding favoriteLoading = ProgressOnlyBinding.bind(favoriteLoadingView);

            id = R.id.iv_add_to_playlist;
            ImageView ivAddToPlaylist = ViewBindings.findChildViewById(rootView, id);
            if (ivAddToPlaylist == null) {
                break missingId;
            }

            id = R.id.iv_comment;
            ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
            if (ivComment == null) {
                break missingId;
            }

            id = R.id.iv_download;
            DownloadStatusView ivDownload = ViewBindings.findChildViewById(rootView, id);
            if (ivDownload == null) {
                break missingId;
            }

            id = R.id.iv_download_button;
            ImageView ivDownloadButton = ViewBindings.findChildViewById(rootView, id);
            if (ivDownloadButton == null) {
                break missingId;
            }

            id = R.id.iv_favorite;
            ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
            if (ivFavorite == null) {
                break missingId;
            }

            id = R.id.iv_like;
            ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
            if (ivLike == null) {
                break missingId;
            }

            id = R.id.iv_next;
            ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
            if (ivNext == null) {
                break missingId;
            }

            id = R.id.iv_play_mode;
            ImageView ivPlayMode = ViewBindings.findChildViewById(rootView, id);
            if (ivPlayMode == null) {
                break missingId;
            }

            id = R.id.iv_play_pause;
            PlayOrderView ivPlayPause = ViewBindings.findChildViewById(rootView, id);
            if (ivPlayPause == null) {
                break missingId;
            }

            id = R.id.iv_repeat;
            ImageView ivRepeat = ViewBindings.findChildViewById(rootView, id);
            if (ivRepeat == null) {
                break missingId;
            }

            id = R.id.iv_shuffle;
            ImageView ivShuffle = ViewBindings.findChildViewById(rootView, id);
            if (ivShuffle == null) {
                break missingId;
            }

            id = R.id.progress_indicator;
            CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator == null) {
                break missingId;
            }

            id = R.id.slider;
            PlayerSeekBar slider = ViewBindings.findChildViewById(rootView, id);
            if (slider == null) {
                break missingId;
            }

            id = R.id.tv_artist;
            TextView tvArtist = ViewBindings.findChildViewById(rootView, id);
            if (tvArtist == null) {
                break missingId;
            }

            id = R.id.tv_comment_count;
            TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCommentCount == null) {
                break missingId;
            }

            id = R.id.tv_current_time;
            TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentTime == null) {
                break missingId;
            }

            id = R.id.tv_duration;
            TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvDuration == null) {
                break missingId;
            }

            id = R.id.tv_sleep_songs;
            TextView tvSleepSongs = ViewBindings.findChildViewById(rootView, id);
            if (tvSleepSongs == null) {
                break missingId;
            }

            id = R.id.tv_sleep_time;
            TextView tvSleepTime = ViewBindings.findChildViewById(rootView, id);
            if (tvSleepTime == null) {
                break missingId;
            }

            id = R.id.tv_song_name;
            TextView tvSongName = ViewBindings.findChildViewById(rootView, id);
            if (tvSongName == null) {
                break missingId;
            }

            return new PlayerBinding((ConstraintLayout) rootView, animationView, commentCountContainer,
                favoriteLoading, ivAddToPlaylist, ivComment, ivDownload, ivDownloadButton, ivFavorite, ivLike,
                ivNext, ivPlayMode, ivPlayPause, ivRepeat, ivShuffle, progressIndicator, slider, tvArtist,
                tvCommentCount, tvCurrentTime, tvDuration, tvSleepSongs, tvSleepTime, tvSongName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
