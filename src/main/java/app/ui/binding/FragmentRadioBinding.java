package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class FragmentRadioBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ConstraintLayout clCountry;

    public final ConstraintLayout clSearchBar;

    public final ImageView ivSearchIcon;

    public final RetryStateBinding retry;

    public final SwipeRefreshLayout swipeRefresh;

    public final TabLayout tabLayout;

    public final TextView tvCountry;

    public final TextView tvNotice;

    public final TextView tvSearch;

    public final ViewPager viewPager;

    public FragmentRadioBinding(ConstraintLayout root, ConstraintLayout clCountry, ConstraintLayout
        clSearchBar, ImageView ivSearchIcon, RetryStateBinding retry, SwipeRefreshLayout
        swipeRefresh, TabLayout tabLayout, TextView tvCountry, TextView tvNotice, TextView tvSearch,
        ViewPager viewPager) {
        this.root = root;
        this.clCountry = clCountry;
        this.clSearchBar = clSearchBar;
        this.ivSearchIcon = ivSearchIcon;
        this.retry = retry;
        this.swipeRefresh = swipeRefresh;
        this.tabLayout = tabLayout;
        this.tvCountry = tvCountry;
        this.tvNotice = tvNotice;
        this.tvSearch = tvSearch;
        this.viewPager = viewPager;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
