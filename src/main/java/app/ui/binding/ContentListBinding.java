/*
 * Checks a list layout for eight required children and holds them, each reachable under two field
 * names. bind looks the IDs up in a fixed order and hands the song_info subtree to
 * ContentEmptyBinding.bind. It builds the binding only once every lookup has succeeded; the first
 * missing ID ends the lookups and is reported by name in a NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import com.music.your.v2.R;
import androidx.viewbinding.ViewBindings;

public final class ContentListBinding implements ViewBinding {
    /**
     * Each field below shares its view with another: coverImage with add, icon with close,
     * titleText with dialogTitle, headerLayout with titleContainer, recyclerList with rvPlaylist,
     * emptyState with songInfo and contentLayout with topContainer; layoutContainer alone has no
     * second name.
     */
    public final ImageView coverImage;
    public final ConstraintLayout contentLayout;
    public final LinearLayout root;
    public final ImageView icon;
    public final LinearLayout headerLayout;
    public final ContentEmptyBinding emptyState;
    public final TextView titleText;

    public final RecyclerView recyclerList;

    public final ImageView add;
    public final ImageView close;
    public final TextView dialogTitle;
    public final LinearLayout layoutContainer;
    public final RecyclerView rvPlaylist;
    public final ContentEmptyBinding songInfo;
    public final LinearLayout titleContainer;
    public final ConstraintLayout topContainer;

    /**
     * Arguments are positional: bind passes add, close, dialog_title, layout_container,
     * rv_playlist, song_info, title_container and top_container in that order. The field
     * headerLayout takes headerLayout1, the title_container view, while the parameter named
     * headerLayout ends up in layoutContainer.
     */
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
        this.add = coverImage;
        this.close = icon;
        this.dialogTitle = title;
        this.layoutContainer = headerLayout;
        this.rvPlaylist = recyclerList;
        this.songInfo = emptyState;
        this.titleContainer = headerLayout1;
        this.topContainer = contentLayout;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static ContentListBinding bind(View rootView) {
        int id;
        // Every failed lookup breaks out of this labeled block with id still set to the ID that
        // failed and falls through to the throw below; only the success path returns from inside.
        missingId:
        {
            id = R.id.add;
            ImageView add = ViewBindings.findChildViewById(rootView, id);
            if (add == null) {
                break missingId;
            }

            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.dialog_title;
            TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogTitle == null) {
                break missingId;
            }

            id = R.id.layout_container;
            LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutContainer == null) {
                break missingId;
            }

            id = R.id.rv_playlist;
            RecyclerView rvPlaylist = ViewBindings.findChildViewById(rootView, id);
            if (rvPlaylist == null) {
                break missingId;
            }

            id = R.id.song_info;
            // Kept as a plain View because it is the root of a nested layout that
            // ContentEmptyBinding wraps.
            View songInfoView = ViewBindings.findChildViewById(rootView, id);
            if (songInfoView == null) {
                break missingId;
            }
            ContentEmptyBinding songInfo = ContentEmptyBinding.bind(songInfoView);

            id = R.id.title_container;
            LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
            if (titleContainer == null) {
                break missingId;
            }

            id = R.id.top_container;
            ConstraintLayout topContainer = ViewBindings.findChildViewById(rootView, id);
            if (topContainer == null) {
                break missingId;
            }

            return new ContentListBinding((LinearLayout) rootView, add, close, dialogTitle, layoutContainer,
                rvPlaylist, songInfo, titleContainer, topContainer);
        }
        // getResourceName turns the integer ID into its "package:type/entry" name, so a missing
        // close view yields a message ending in ":id/close". If both close and rv_playlist are
        // missing, only close is reported because it is checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
