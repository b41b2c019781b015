package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class FavoriteItemBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ShapeableImageView cover;

    public final MaterialButton play;

    public final View playingIndicator;

    public final TextView subtitle;

    public final TextView title;

    public FavoriteItemBinding(ConstraintLayout root, ShapeableImageView cover, MaterialButton play,
        View playingIndicator, TextView subtitle, TextView title) {
        this.root = root;
        this.cover = cover;
        this.play = play;
        this.playingIndicator = playingIndicator;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
