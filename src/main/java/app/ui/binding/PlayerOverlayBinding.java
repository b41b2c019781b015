package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.box.music.ui.view.PlayerSeekBar;
import com.music.your.v2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PlayerOverlayBinding implements ViewBinding {
    public final FrameLayout root;

    public final ImageView ivBack;

    public final ImageView ivClose;

    public final ImageView ivFullscreen;

    public final ImageView ivNext;

    public final ImageView ivPlayPause;

    public final ImageView ivPrev;

    public final ImageView ivRotationLock;

    public final ConstraintLayout rootLayout;

    public final PlayerSeekBar seekBar;

    public final TextView tvCurrentTime;

    public final TextView tvTitle;

    public final TextView tvTotalTime;

    public PlayerOverlayBinding(FrameLayout root, ImageView ivBack, ImageView ivClose, ImageView
        ivFullscreen, ImageView ivNext, ImageView ivPlayPause, ImageView ivPrev, ImageView
        ivRotationLock, ConstraintLayout rootLayout, PlayerSeekBar seekBar, TextView tvCurrentTime,
        TextView tvTitle, TextView tvTotalTime) {
        this.root = root;
        this.ivBack = ivBack;
        this.ivClose = ivClose;
        this.ivFullscreen = ivFullscreen;
        this.ivNext = ivNext;
        this.ivPlayPause = ivPlayPause;
        this.ivPrev = ivPrev;
        this.ivRotationLock = ivRotationLock;
        this.rootLayout = rootLayout;
        this.seekBar = seekBar;
        this.tvCurrentTime = tvCurrentTime;
        this.tvTitle = tvTitle;
        this.tvTotalTime = tvTotalTime;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static PlayerOverlayBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_fullscreen;
            ImageView ivFullscreen = ViewBindings.findChildViewById(rootView, id);
            if (ivFullscreen == null) {
                break missingId;
            }

            id = R.id.iv_next;
            ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
            if (ivNext == null) {
                break missingId;
            }

            id = R.id.iv_play_pause;
            ImageView ivPlayPause = ViewBindings.findChildViewById(rootView, id);
            if (ivPlayPause == null) {
                break missingId;
            }

            id = R.id.iv_prev;
            ImageView ivPrev = ViewBindings.findChildViewById(rootView, id);
            if (ivPrev == null) {
                break missingId;
            }

            id = R.id.iv_rotation_lock;
            ImageView ivRotationLock = ViewBindings.findChildViewById(rootView, id);
            if (ivRotationLock == null) {
                break missingId;
            }

            id = R.id.root_layout;
            ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }

            id = R.id.seek_bar;
            PlayerSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.tv_current_time;
            TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentTime == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_total_time;
            TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalTime == null) {
                break missingId;
            }

            return new PlayerOverlayBinding((FrameLayout) rootView, ivBack, ivClose, ivFullscreen, ivNext,
                ivPlayPause, ivPrev, ivRotationLock, rootLayout, seekBar, tvCurrentTime, tvTitle,
                tvTotalTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
