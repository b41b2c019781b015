package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.music.your.v2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PlayQueueBinding implements ViewBinding {
    public final LinearLayout root;

    public final ImageView close;

    public final TextView count;

    public final ImageView lastQueue;

    public final LinearLayout layoutContainer;

    public final TextView title;

    public final LinearLayout titleContainer;

    public final ConstraintLayout topContainer;

    public final ViewPager viewPager;

    public PlayQueueBinding(LinearLayout root, ImageView close, TextView count, ImageView lastQueue,
        LinearLayout layoutContainer, TextView title, LinearLayout titleContainer, ConstraintLayout
        topContainer, ViewPager viewPager) {
        this.root = root;
        this.close = close;
        this.count = count;
        this.lastQueue = lastQueue;
        this.layoutContainer = layoutContainer;
        this.title = title;
        this.titleContainer = titleContainer;
        this.topContainer = topContainer;
        this.viewPager = viewPager;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static PlayQueueBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.dialog_play_queue, null, false));
    }

    public static PlayQueueBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.count;
            TextView count = ViewBindings.findChildViewById(rootView, id);
            if (count == null) {
                break missingId;
            }

            id = R.id.last_queue;
            ImageView lastQueue = ViewBindings.findChildViewById(rootView, id);
            if (lastQueue == null) {
                break missingId;
            }

            id = R.id.layout_container;
            LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutContainer == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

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

            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new PlayQueueBinding((LinearLayout) rootView, close, count, lastQueue, layoutContainer,
                title, titleContainer, topContainer, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
