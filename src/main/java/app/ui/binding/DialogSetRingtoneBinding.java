package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.slider.RangeSlider;
import com.music.your.v2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** Binding of dialog_set_ringtone (SetRingtoneDialog). */
public final class DialogSetRingtoneBinding implements ViewBinding {
    public final LinearLayout root;

    public final TextView title;

    public final RangeSlider rangeSlider;

    public final Button startMinus;

    public final TextView subtitleText;

    public final Button startPlus;

    public final Button endMinus;

    public final TextView durationText;

    public final Button endPlus;

    public final ImageView playPause;

    public final ImageView playFromStart;

    public final LinearProgressIndicator progressBar;

    public final Button setRingtone;

    public final Button setAlarm;

    public final Button setNotification;

    public DialogSetRingtoneBinding(LinearLayout root, TextView title, RangeSlider rangeSlider, Button startMinus, TextView subtitleText, Button startPlus, Button endMinus, TextView durationText, Button endPlus, ImageView playPause, ImageView playFromStart, LinearProgressIndicator progressBar, Button setRingtone, Button setAlarm, Button setNotification) {
        this.root = root;
        this.title = title;
        this.rangeSlider = rangeSlider;
        this.startMinus = startMinus;
        this.subtitleText = subtitleText;
        this.startPlus = startPlus;
        this.endMinus = endMinus;
        this.durationText = durationText;
        this.endPlus = endPlus;
        this.playPause = playPause;
        this.playFromStart = playFromStart;
        this.progressBar = progressBar;
        this.setRingtone = setRingtone;
        this.setAlarm = setAlarm;
        this.setNotification = setNotification;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static DialogSetRingtoneBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.dialog_set_ringtone, null, false));
    }

    public static DialogSetRingtoneBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.range_slider;
            RangeSlider rangeSlider = ViewBindings.findChildViewById(rootView, id);
            if (rangeSlider == null) {
                break missingId;
            }

            id = R.id.start_minus;
            Button startMinus = ViewBindings.findChildViewById(rootView, id);
            if (startMinus == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.start_plus;
            Button startPlus = ViewBindings.findChildViewById(rootView, id);
            if (startPlus == null) {
                break missingId;
            }

            id = R.id.end_minus;
            Button endMinus = ViewBindings.findChildViewById(rootView, id);
            if (endMinus == null) {
                break missingId;
            }

            id = R.id.duration_text;
            TextView durationText = ViewBindings.findChildViewById(rootView, id);
            if (durationText == null) {
                break missingId;
            }

            id = R.id.end_plus;
            Button endPlus = ViewBindings.findChildViewById(rootView, id);
            if (endPlus == null) {
                break missingId;
            }

            id = R.id.play_pause;
            ImageView playPause = ViewBindings.findChildViewById(rootView, id);
            if (playPause == null) {
                break missingId;
            }

            id = R.id.play_from_start;
            ImageView playFromStart = ViewBindings.findChildViewById(rootView, id);
            if (playFromStart == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.set_ringtone;
            Button setRingtone = ViewBindings.findChildViewById(rootView, id);
            if (setRingtone == null) {
                break missingId;
            }

            id = R.id.set_alarm;
            Button setAlarm = ViewBindings.findChildViewById(rootView, id);
            if (setAlarm == null) {
                break missingId;
            }

            id = R.id.set_notification;
            Button setNotification = ViewBindings.findChildViewById(rootView, id);
            if (setNotification == null) {
                break missingId;
            }

            return new DialogSetRingtoneBinding((LinearLayout) rootView, title, rangeSlider, startMinus, subtitleText, startPlus, endMinus, durationText, endPlus, playPause, playFromStart, progressBar, setRingtone, setAlarm, setNotification);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
