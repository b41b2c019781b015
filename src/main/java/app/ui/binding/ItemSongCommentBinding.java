package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.music.your.v2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSongCommentBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final TextView content;

    public final TextView time;

    public final ShapeableImageView userAvatar;

    public final TextView userName;

    public ItemSongCommentBinding(ConstraintLayout root, TextView content, TextView time,
        ShapeableImageView userAvatar, TextView userName) {
        this.root = root;
        this.content = content;
        this.time = time;
        this.userAvatar = userAvatar;
        this.userName = userName;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static ItemSongCommentBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.user_avatar;
            ShapeableImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
            if (userAvatar == null) {
                break missingId;
            }

            id = R.id.user_name;
            TextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            return new ItemSongCommentBinding((ConstraintLayout) rootView, content, time, userAvatar,
                userName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
