package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.box.music.ui.view.MotionTouchRegion;
import com.box.music.ui.view.MyMotionLayout;
import com.box.music.ui.view.NoScrollViewPager;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.music.your.v2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MainActivityBinding implements ViewBinding {
    public final MyMotionLayout root;

    public final View bottomInset;

    public final MotionTouchRegion d;

    public final FrameLayout fragmentContainer;

    public final ImageView h;

    public final ImageView i;

    public final ImageView k;

    public final ImageView l;

    public final ImageView m;

    public final BottomNavigationView navView;

    public final PlayerPageBinding playerPage;

    public final LinearLayout topControlContainer;

    public final NoScrollViewPager viewPager;

    /** The same view as root. */
    public final MyMotionLayout c;

    /** The same view as playerPage. */
    public final PlayerPageBinding g;

    public MainActivityBinding(MyMotionLayout root, View bottomInset, MotionTouchRegion d,
        FrameLayout fragmentContainer, ImageView h, ImageView i, ImageView k, ImageView l, ImageView
        m, BottomNavigationView navView, PlayerPageBinding playerPage, LinearLayout
        topControlContainer, NoScrollViewPager viewPager) {
        this.root = root;
        this.bottomInset = bottomInset;
        this.d = d;
        this.fragmentContainer = fragmentContainer;
        this.h = h;
        this.i = i;
        this.k = k;
        this.l = l;
        this.m = m;
        this.navView = navView;
        this.playerPage = playerPage;
        this.topControlContainer = topControlContainer;
        this.viewPager = viewPager;
        this.c = root;
        this.g = playerPage;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static MainActivityBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_main, null, false));
    }

    public static MainActivityBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.bottom_inset;
            View bottomInset = ViewBindings.findChildViewById(rootView, id);
            if (bottomInset == null) {
                break missingId;
            }

            id = R.id.motion_touch_region;
            MotionTouchRegion d = ViewBindings.findChildViewById(rootView, id);
            if (d == null) {
                break missingId;
            }

            id = R.id.fragment_container;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.iv_options;
            ImageView h = ViewBindings.findChildViewById(rootView, id);
            if (h == null) {
                break missingId;
            }

            id = R.id.iv_back;
            // The player overlay has an iv_back too; this one is the top bar's.
            ImageView i = ViewBindings.findChildViewById(rootView.findViewById(R.id.top_control_container), id);
            if (i == null) {
                break missingId;
            }

            id = R.id.iv_pip;
            ImageView k = ViewBindings.findChildViewById(rootView, id);
            if (k == null) {
                break missingId;
            }

            id = R.id.iv_share;
            ImageView l = ViewBindings.findChildViewById(rootView, id);
            if (l == null) {
                break missingId;
            }

            id = R.id.iv_youtube;
            ImageView m = ViewBindings.findChildViewById(rootView, id);
            if (m == null) {
                break missingId;
            }

            id = R.id.nav_view;
            BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
            if (navView == null) {
                break missingId;
            }

            id = R.id.player_page;
            View playerPageView = ViewBindings.findChildViewById(rootView, id);
            if (playerPageView == null) {
                break missingId;
            }
            PlayerPageBinding playerPage = PlayerPageBinding.bind(playerPageView);

            id = R.id.top_control_container;
            LinearLayout topControlContainer = ViewBindings.findChildViewById(rootView, id);
            if (topControlContainer == null) {
                break missingId;
            }

            id = R.id.view_pager;
            NoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new MainActivityBinding((MyMotionLayout) rootView, bottomInset, d, fragmentContainer, h, i,
                k, l, m, navView, playerPage, topControlContainer, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
