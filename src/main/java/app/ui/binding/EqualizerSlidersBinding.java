package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.music.your.v2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EqualizerSlidersBinding implements ViewBinding {
    public final LinearLayout root;

    public final EqualizerBandBinding slider0;

    public final EqualizerBandBinding slider1;

    public final EqualizerBandBinding slider2;

    public final EqualizerBandBinding slider3;

    public final EqualizerBandBinding slider4;

    public EqualizerSlidersBinding(LinearLayout root, EqualizerBandBinding slider0,
        EqualizerBandBinding slider1, EqualizerBandBinding slider2, EqualizerBandBinding slider3,
        EqualizerBandBinding slider4) {
        this.root = root;
        this.slider0 = slider0;
        this.slider1 = slider1;
        this.slider2 = slider2;
        this.slider3 = slider3;
        this.slider4 = slider4;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static EqualizerSlidersBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.slider0;
            View slider0View = ViewBindings.findChildViewById(rootView, id);
            if (slider0View == null) {
                break missingId;
            }
            EqualizerBandBinding slider0 = EqualizerBandBinding.bind(slider0View);

            id = R.id.slider1;
            View slider1View = ViewBindings.findChildViewById(rootView, id);
            if (slider1View == null) {
                break missingId;
            }
            EqualizerBandBinding slider1 = EqualizerBandBinding.bind(slider1View);

            id = R.id.slider2;
            View slider2View = ViewBindings.findChildViewById(rootView, id);
            if (slider2View == null) {
                break missingId;
            }
            EqualizerBandBinding slider2 = EqualizerBandBinding.bind(slider2View);

            id = R.id.slider3;
            View slider3View = ViewBindings.findChildViewById(rootView, id);
            if (slider3View == null) {
                break missingId;
            }
            EqualizerBandBinding slider3 = EqualizerBandBinding.bind(slider3View);

            id = R.id.slider4;
            View slider4View = ViewBindings.findChildViewById(rootView, id);
            if (slider4View == null) {
                break missingId;
            }
            EqualizerBandBinding slider4 = EqualizerBandBinding.bind(slider4View);

            return new EqualizerSlidersBinding((LinearLayout) rootView, slider0, slider1, slider2, slider3,
                slider4);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
