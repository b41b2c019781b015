package app.ui.binding;

import android.view.View;

import com.box.music.ui.view.SingleItemView;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class HeaderBinding implements ViewBinding {
    public final MaterialCardView root;

    public final SingleItemView itemDownload;

    public final SingleItemView itemHistory;

    public final SingleItemView itemLocalMusic;

    /** The same view as itemDownload. */
    public final SingleItemView infoView;

    public HeaderBinding(MaterialCardView root, SingleItemView itemDownload, SingleItemView
        itemHistory, SingleItemView itemLocalMusic) {
        this.root = root;
        this.itemDownload = itemDownload;
        this.itemHistory = itemHistory;
        this.itemLocalMusic = itemLocalMusic;
        this.infoView = itemDownload;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
