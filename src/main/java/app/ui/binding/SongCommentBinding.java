package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.music.your.v2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SongCommentBinding implements ViewBinding {
    public final LinearLayout root;

    public final ImageView addComment;

    public final ImageView close;

    public final TextView count;

    public final TextView dialogTitle;

    public final EmptyStateBinding empty;

    public final LinearLayout layoutContainer;

    public final ProgressOnlyBinding loading;

    public final RetryStateBinding retry;

    public final RecyclerView rvComment;

    public final ContentEmptyBinding songInfo;

    public final LinearLayout titleContainer;

    public final ConstraintLayout topContainer;

    public SongCommentBinding(LinearLayout root, ImageView addComment, ImageView close, TextView
        count, TextView dialogTitle, EmptyStateBinding empty, LinearLayout layoutContainer,
        ProgressOnlyBinding loading, RetryStateBinding retry, RecyclerView rvComment,
        ContentEmptyBinding songInfo, LinearLayout titleContainer, ConstraintLayout topContainer) {
        this.root = root;
        this.addComment = addComment;
        this.close = close;
        this.count = count;
        this.dialogTitle = dialogTitle;
        this.empty = empty;
        this.layoutContainer = layoutContainer;
        this.loading = loading;
        this.retry = retry;
        this.rvComment = rvComment;
        this.songInfo = songInfo;
        this.titleContainer = titleContainer;
        this.topContainer = topContainer;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static SongCommentBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.dialog_song_comment, null, false));
    }

    public static SongCommentBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.add_comment;
            ImageView addComment = ViewBindings.findChildViewById(rootView, id);
            if (addComment == null) {
                break missingId;
            }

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

            id = R.id.dialog_title;
            TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogTitle == null) {
                break missingId;
            }

            id = R.id.empty;
            View emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            EmptyStateBinding empty = EmptyStateBinding.bind(emptyView);

            id = R.id.layout_container;
            LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutContainer == null) {
                break missingId;
            }

            id = R.id.loading;
            View loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }
            ProgressOnlyBinding loading = ProgressOnlyBinding.bind(loadingView);

            id = R.id.retry;
            View retryView = ViewBindings.findChildViewById(rootView, id);
            if (retryView == null) {
                break missingId;
            }
            RetryStateBinding retry = RetryStateBinding.bind(retryView);

            id = R.id.rv_comment;
            RecyclerView rvComment = ViewBindings.findChildViewById(rootView, id);
            if (rvComment == null) {
                break missingId;
            }

            id = R.id.song_info;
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

            return new SongCommentBinding((LinearLayout) rootView, addComment, close, count, dialogTitle,
                empty, layoutContainer, loading, retry, rvComment, songInfo, titleContainer, topContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
