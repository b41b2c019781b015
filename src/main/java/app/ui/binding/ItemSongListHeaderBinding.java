package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.music.your.v2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSongListHeaderBinding implements ViewBinding {
    public final LinearLayout root;

    public final MaterialButton playAll;

    public final MaterialButton shufflePlayback;

    public ItemSongListHeaderBinding(LinearLayout root, MaterialButton playAll, MaterialButton
        shufflePlayback) {
        this.root = root;
        this.playAll = playAll;
        this.shufflePlayback = shufflePlayback;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static ItemSongListHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.item_song_list_header, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static ItemSongListHeaderBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.play_all;
            MaterialButton playAll = ViewBindings.findChildViewById(rootView, id);
            if (playAll == null) {
                break missingId;
            }

            id = R.id.shuffle_playback;
            MaterialButton shufflePlayback = ViewBindings.findChildViewById(rootView, id);
            if (shufflePlayback == null) {
                break missingId;
            }

            return new ItemSongListHeaderBinding((LinearLayout) rootView, playAll, shufflePlayback);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
