package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.box.music.ui.view.SingleItemView;
import com.google.android.material.card.MaterialCardView;
import com.music.your.v2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MoreBinding implements ViewBinding {
    public final NestedScrollView root;

    public final RootOnlyBinding dividerArea0;

    public final RootOnlyBinding dividerArea1;

    public final RootOnlyBinding dividerArea2;

    public final SingleItemView itemAbout;

    public final SingleItemView itemDarkMode;

    public final ConstraintLayout itemDecibel;

    public final SingleItemView itemDefaultNav;

    public final SingleItemView itemFeedback;

    public final SingleItemView itemLanguage;

    public final SingleItemView itemNotificationStyle;

    public final SingleItemView itemRemoveAd;

    public final SingleItemView itemShare;

    public final SingleItemView itemUpdate;

    public final ImageView ivDecibel;

    public final MaterialCardView toolContainer;

    public final TextView tvDecibel;

    /** The same view as itemUpdate. */
    public final SingleItemView updateItem;

    public MoreBinding(NestedScrollView root, RootOnlyBinding dividerArea0, RootOnlyBinding
        dividerArea1, RootOnlyBinding dividerArea2, SingleItemView itemAbout, SingleItemView
        itemDarkMode, ConstraintLayout itemDecibel, SingleItemView itemDefaultNav, SingleItemView
        itemFeedback, SingleItemView itemLanguage, SingleItemView itemNotificationStyle,
        SingleItemView itemRemoveAd, SingleItemView itemShare, SingleItemView itemUpdate, ImageView
        ivDecibel, MaterialCardView toolContainer, TextView tvDecibel) {
        this.root = root;
        this.dividerArea0 = dividerArea0;
        this.dividerArea1 = dividerArea1;
        this.dividerArea2 = dividerArea2;
        this.itemAbout = itemAbout;
        this.itemDarkMode = itemDarkMode;
        this.itemDecibel = itemDecibel;
        this.itemDefaultNav = itemDefaultNav;
        this.itemFeedback = itemFeedback;
        this.itemLanguage = itemLanguage;
        this.itemNotificationStyle = itemNotificationStyle;
        this.itemRemoveAd = itemRemoveAd;
        this.itemShare = itemShare;
        this.itemUpdate = itemUpdate;
        this.ivDecibel = ivDecibel;
        this.toolContainer = toolContainer;
        this.tvDecibel = tvDecibel;
        this.updateItem = itemUpdate;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static MoreBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.fragment_more, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static MoreBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.divider_area0;
            View dividerArea0View = ViewBindings.findChildViewById(rootView, id);
            if (dividerArea0View == null) {
                break missingId;
            }
            RootOnlyBinding dividerArea0 = RootOnlyBinding.bind(dividerArea0View);

            id = R.id.divider_area1;
            View dividerArea1View = ViewBindings.findChildViewById(rootView, id);
            if (dividerArea1View == null) {
                break missingId;
            }
            RootOnlyBinding dividerArea1 = RootOnlyBinding.bind(dividerArea1View);

            id = R.id.divider_area2;
            View dividerArea2View = ViewBindings.findChildViewById(rootView, id);
            if (dividerArea2View == null) {
                break missingId;
            }
            RootOnlyBinding dividerArea2 = RootOnlyBinding.bind(dividerArea2View);

            id = R.id.item_about;
            SingleItemView itemAbout = ViewBindings.findChildViewById(rootView, id);
            if (itemAbout == null) {
                break missingId;
            }

            id = R.id.item_dark_mode;
            SingleItemView itemDarkMode = ViewBindings.findChildViewById(rootView, id);
            if (itemDarkMode == null) {
                break missingId;
            }

            id = R.id.item_decibel;
            ConstraintLayout itemDecibel = ViewBindings.findChildViewById(rootView, id);
            if (itemDecibel == null) {
                break missingId;
            }

            id = R.id.item_default_nav;
            SingleItemView itemDefaultNav = ViewBindings.findChildViewById(rootView, id);
            if (itemDefaultNav == null) {
                break missingId;
            }

            id = R.id.item_feedback;
            SingleItemView itemFeedback = ViewBindings.findChildViewById(rootView, id);
            if (itemFeedback == null) {
                break missingId;
            }

            id = R.id.item_language;
            SingleItemView itemLanguage = ViewBindings.findChildViewById(rootView, id);
            if (itemLanguage == null) {
                break missingId;
            }

            id = R.id.item_notification_style;
            SingleItemView itemNotificationStyle = ViewBindings.findChildViewById(rootView, id);
            if (itemNotificationStyle == null) {
                break missingId;
            }

            id = R.id.item_remove_ad;
            SingleItemView itemRemoveAd = ViewBindings.findChildViewById(rootView, id);
            if (itemRemoveAd == null) {
                break missingId;
            }

            id = R.id.item_share;
            SingleItemView itemShare = ViewBindings.findChildViewById(rootView, id);
            if (itemShare == null) {
                break missingId;
            }

            id = R.id.item_update;
            SingleItemView itemUpdate = ViewBindings.findChildViewById(rootView, id);
            if (itemUpdate == null) {
                break missingId;
            }

            id = R.id.iv_decibel;
            ImageView ivDecibel = ViewBindings.findChildViewById(rootView, id);
            if (ivDecibel == null) {
                break missingId;
            }

            id = R.id.tool_container;
            MaterialCardView toolContainer = ViewBindings.findChildViewById(rootView, id);
            if (toolContainer == null) {
                break missingId;
            }

            id = R.id.tv_decibel;
            TextView tvDecibel = ViewBindings.findChildViewById(rootView, id);
            if (tvDecibel == null) {
                break missingId;
            }

            return new MoreBinding((NestedScrollView) rootView, dividerArea0, dividerArea1, dividerArea2,
                itemAbout, itemDarkMode, itemDecibel, itemDefaultNav, itemFeedback, itemLanguage,
                itemNotificationStyle, itemRemoveAd, itemShare, itemUpdate, ivDecibel, toolContainer,
                tvDecibel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
