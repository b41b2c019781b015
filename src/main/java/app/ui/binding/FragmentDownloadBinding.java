package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class FragmentDownloadBinding implements ViewBinding {
    public final LinearLayout root;

    public final SearchToolbarBinding actionBar;

    public final RelativeLayout bannerContainer;

    public final ProgressOnlyBinding loading;

    public final TabLayout tabLayout;

    public final ViewPager viewPager;

    public FragmentDownloadBinding(LinearLayout root, SearchToolbarBinding actionBar, RelativeLayout
        bannerContainer, ProgressOnlyBinding loading, TabLayout tabLayout, ViewPager viewPager) {
        this.root = root;
        this.actionBar = actionBar;
        this.bannerContainer = bannerContainer;
        this.loading = loading;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
