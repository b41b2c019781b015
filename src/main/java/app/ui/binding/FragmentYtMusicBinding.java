package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.music.your.v2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentYtMusicBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final RetryStateBinding retry;

    public final RecyclerView rvDiscover;

    public final SwipeRefreshLayout swipeRefresh;

    public FragmentYtMusicBinding(ConstraintLayout root, RetryStateBinding retry, RecyclerView rvDiscover,
        SwipeRefreshLayout swipeRefresh) {
        this.root = root;
        this.retry = retry;
        this.rvDiscover = rvDiscover;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static FragmentYtMusicBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.fragment_yt_music, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static FragmentYtMusicBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.retry;
            View retryView = ViewBindings.findChildViewById(rootView, id);
            if (retryView == null) {
                break missingId;
            }
            RetryStateBinding retry = RetryStateBinding.bind(retryView);

            id = R.id.rv_discover;
            RecyclerView rvDiscover = ViewBindings.findChildViewById(rootView, id);
            if (rvDiscover == null) {
                break missingId;
            }

            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            return new FragmentYtMusicBinding((ConstraintLayout) rootView, retry, rvDiscover, swipeRefresh);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
