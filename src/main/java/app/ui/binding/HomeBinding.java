package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.music.your.v2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ConstraintLayout clSearchBar;

    public final ImageView ivSearchIcon;

    public final TabLayout tabLayout;

    public final TextView tvNotice;

    public final TextView tvSearch;

    public final ViewPager viewPager;

    public HomeBinding(ConstraintLayout root, ConstraintLayout clSearchBar, ImageView ivSearchIcon,
        TabLayout tabLayout, TextView tvNotice, TextView tvSearch, ViewPager viewPager) {
        this.root = root;
        this.clSearchBar = clSearchBar;
        this.ivSearchIcon = ivSearchIcon;
        this.tabLayout = tabLayout;
        this.tvNotice = tvNotice;
        this.tvSearch = tvSearch;
        this.viewPager = viewPager;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static HomeBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.cl_search_bar;
            ConstraintLayout clSearchBar = ViewBindings.findChildViewById(rootView, id);
            if (clSearchBar == null) {
                break missingId;
            }

            id = R.id.iv_search_icon;
            ImageView ivSearchIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivSearchIcon == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tv_notice;
            TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
            if (tvNotice == null) {
                break missingId;
            }

            id = R.id.tv_search;
            TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
            if (tvSearch == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new HomeBinding((ConstraintLayout) rootView, clSearchBar, ivSearchIcon, tabLayout,
                tvNotice, tvSearch, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
