package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import viewbinding.ViewBindingHolder;

public final class ContentListBinding implements ViewBindingHolder {
    public final ImageView coverImage;
    public final ConstraintLayout contentLayout;
    public final LinearLayout root;
    public final ImageView icon;
    public final LinearLayout headerLayout;
    public final ContentEmptyBinding emptyState;
    public final TextView titleText;

    public final RecyclerView recyclerList;

    // The first header layout is accepted but not kept.
    public ContentListBinding(LinearLayout root,
                              ImageView coverImage,
                              ImageView icon,
                              TextView title,
                              LinearLayout headerLayout,
                              RecyclerView recyclerList,
                              ContentEmptyBinding emptyState,
                              LinearLayout headerLayout1,
                              ConstraintLayout contentLayout) {
        this.root = root;
        this.coverImage = coverImage;
        this.icon = icon;
        this.titleText = title;
        this.recyclerList = recyclerList;
        this.emptyState = emptyState;
        this.headerLayout = headerLayout1;
        this.contentLayout = contentLayout;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
