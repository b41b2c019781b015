package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.music.your.v2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogForceLoadingBinding implements ViewBinding {
    public final ConstraintLayout root;

    public DialogForceLoadingBinding(ConstraintLayout root) {
        this.root = root;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static DialogForceLoadingBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.dialog_force_loading, null, false));
    }

    public static DialogForceLoadingBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.progress;
            CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            return new DialogForceLoadingBinding((ConstraintLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
