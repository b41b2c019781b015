/*
 * Wraps a bare CircularProgressIndicator that is itself the root, so getRoot returns the
 * indicator; there is no factory or ID check.
 */
package app.ui.binding;

import android.view.View;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.viewbinding.ViewBinding;

public final class ProgressBinding implements ViewBinding {
    public final CircularProgressIndicator progressBar;

    public ProgressBinding(CircularProgressIndicator progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public final View getRoot() {
        return progressBar;
    }
}
