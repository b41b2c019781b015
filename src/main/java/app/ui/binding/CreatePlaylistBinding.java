/*
 * Inflates the dialog_create_playlist layout and binds its loading indicator, its private switch,
 * the title input field and the layout around that field. inflate both creates and checks the view
 * tree, and there is no separate bind. Five IDs are required and four of the views are kept; the
 * first missing ID aborts with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.music.your.v2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CreatePlaylistBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final CircularProgressIndicator loading;

    public final SwitchMaterial privateSwitch;

    public final TextInputEditText titleInput;

    public final TextInputLayout titleLayout;

    /**
     * Parameter order differs from field order: titleLayout comes before titleInput, which matches
     * the order in which inflate finds them.
     */
    public CreatePlaylistBinding(ConstraintLayout root,
                                 CircularProgressIndicator loading,
                                 SwitchMaterial privateSwitch,
                                 TextInputLayout titleLayout,
                                 TextInputEditText titleInput) {
        this.root = root;
        this.loading = loading;
        this.privateSwitch = privateSwitch;
        this.titleLayout = titleLayout;
        this.titleInput = titleInput;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static CreatePlaylistBinding inflate(LayoutInflater inflater) {
        // With a null parent the inflater has no container to derive layout params from, and the
        // view is not attached anywhere.
        View rootView = inflater.inflate(R.layout.dialog_create_playlist, null, false);
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the ID that
        // failed, so the code after the block can name it; success returns from inside.
        missingId:
        {
            id = R.id.loading;
            CircularProgressIndicator loading = ViewBindings.findChildViewById(rootView, R.id.loading);
            if (loading == null) {
                break missingId;
            }

            id = R.id.switch_private;
            SwitchMaterial switchPrivate = ViewBindings.findChildViewById(rootView, R.id.switch_private);
            if (switchPrivate == null) {
                break missingId;
            }

            id = R.id.text_input_layout;
            TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, R.id.text_input_layout);
            if (textInputLayout == null) {
                break missingId;
            }

            // This ID comes from a fully qualified R class in another package, while the other
            // lookups use the R imported above.
            id = com.bytedance.R.id.title;
            TextInputEditText title = ViewBindings.findChildViewById(rootView, com.bytedance.R.id.title);
            if (title == null) {
                break missingId;
            }

            // Looked up only to verify that the layout contains it.
            id = R.id.tv_private;
            TextView tvPrivate = ViewBindings.findChildViewById(rootView, R.id.tv_private);
            if (tvPrivate == null) {
                break missingId;
            }

            return new CreatePlaylistBinding((ConstraintLayout) rootView, loading, switchPrivate,
                    textInputLayout, title);
        }
        // getResourceName yields the "package:type/entry" form, so a layout lacking switch_private
        // fails with a message ending in ":id/switch_private".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
