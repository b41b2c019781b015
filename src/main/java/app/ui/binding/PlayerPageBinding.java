package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.box.music.ui.view.PlayerSurface;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.music.your.v2.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PlayerPageBinding implements ViewBinding {
    public final PlayerSurface root;

    public final View bodyLayout;

    public final View bottom;

    public final ImageView coverImage;

    public final CircularProgressIndicator e;

    public final ConstraintLayout f;

    public final ImageView fullscreenButton;

    public final ImageView g;

    public final ImageView h;

    public final ImageView i;

    public final LinearProgressIndicator j;

    public final TextView k;

    public final TextView l;

    public final FrameLayout m;

    public final ConstraintLayout n;

    public final PlayerView p;

    public final FrameLayout s;

    public final PlayerOverlayBinding t;

    public final LinearLayout top;

    public final PlayerBinding u;

    public final FrameLayout v;

    public final YouTubePlayerView x;

    /** The same view as root. */
    public final PlayerSurface a;

    /** The same view as coverImage. */
    public final ImageView o;

    public PlayerPageBinding(PlayerSurface root, View bodyLayout, View bottom, ImageView coverImage,
        CircularProgressIndicator e, ConstraintLayout f, ImageView fullscreenButton, ImageView g,
        ImageView h, ImageView i, LinearProgressIndicator j, TextView k, TextView l, FrameLayout m,
        ConstraintLayout n, PlayerView p, FrameLayout s, PlayerOverlayBinding t, LinearLayout top,
        PlayerBinding u, FrameLayout v, YouTubePlayerView x) {
        this.root = root;
        this.bodyLayout = bodyLayout;
        this.bottom = bottom;
        this.coverImage = coverImage;
        this.e = e;
        this.f = f;
        this.fullscreenButton = fullscreenButton;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.p = p;
        this.s = s;
        this.t = t;
        this.top = top;
        this.u = u;
        this.v = v;
        this.x = x;
        this.a = root;
        this.o = coverImage;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static PlayerPageBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.body_layout;
            View bodyLayout = ViewBindings.findChildViewById(rootView, id);
            if (bodyLayout == null) {
                break missingId;
            }

            id = R.id.bottom;
            View bottom = ViewBindings.findChildViewById(rootView, id);
            if (bottom == null) {
                break missingId;
            }

            id = R.id.cover_image;
            ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.mini_buffering;
            CircularProgressIndicator e = ViewBindings.findChildViewById(rootView, id);
            if (e == null) {
                break missingId;
            }

            id = R.id.mini_bar;
            ConstraintLayout f = ViewBindings.findChildViewById(rootView, id);
            if (f == null) {
                break missingId;
            }

            id = R.id.fullscreen_button;
            ImageView fullscreenButton = ViewBindings.findChildViewById(rootView, id);
            if (fullscreenButton == null) {
                break missingId;
            }

            id = R.id.mini_next;
            ImageView g = ViewBindings.findChildViewById(rootView, id);
            if (g == null) {
                break missingId;
            }

            id = R.id.mini_play_pause;
            ImageView h = ViewBindings.findChildViewById(rootView, id);
            if (h == null) {
                break missingId;
            }

            id = R.id.mini_queue;
            ImageView i = ViewBindings.findChildViewById(rootView, id);
            if (i == null) {
                break missingId;
            }

            id = R.id.mini_progress;
            LinearProgressIndicator j = ViewBindings.findChildViewById(rootView, id);
            if (j == null) {
                break missingId;
            }

            id = R.id.mini_subtitle;
            TextView k = ViewBindings.findChildViewById(rootView, id);
            if (k == null) {
                break missingId;
            }

            id = R.id.mini_title;
            TextView l = ViewBindings.findChildViewById(rootView, id);
            if (l == null) {
                break missingId;
            }

            id = R.id.mini_cover_container;
            FrameLayout m = ViewBindings.findChildViewById(rootView, id);
            if (m == null) {
                break missingId;
            }

            id = R.id.content_container;
            ConstraintLayout n = ViewBindings.findChildViewById(rootView, id);
            if (n == null) {
                break missingId;
            }

            id = R.id.exo_player_view;
            PlayerView p = ViewBindings.findChildViewById(rootView, id);
            if (p == null) {
                break missingId;
            }

            id = R.id.player_container;
            FrameLayout s = ViewBindings.findChildViewById(rootView, id);
            if (s == null) {
                break missingId;
            }

            id = R.id.player_overlay;
            View tView = ViewBindings.findChildViewById(rootView, id);
            if (tView == null) {
                break missingId;
            }
            PlayerOverlayBinding t = PlayerOverlayBinding.bind(tView);

            id = R.id.top;
            LinearLayout top = ViewBindings.findChildViewById(rootView, id);
            if (top == null) {
                break missingId;
            }

            id = R.id.player_panel;
            View uView = ViewBindings.findChildViewById(rootView, id);
            if (uView == null) {
                break missingId;
            }
            PlayerBinding u = PlayerBinding.bind(uView);

            id = R.id.player_view_container;
            FrameLayout v = ViewBindings.findChildViewById(rootView, id);
            if (v == null) {
                break missingId;
            }

            id = R.id.youtube_player_view;
            YouTubePlayerView x = ViewBindings.findChildViewById(rootView, id);
            if (x == null) {
                break missingId;
            }

            return new PlayerPageBinding((PlayerSurface) rootView, bodyLayout, bottom, coverImage, e, f,
                fullscreenButton, g, h, i, j, k, l, m, n, p, s, t, top, u, v, x);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
