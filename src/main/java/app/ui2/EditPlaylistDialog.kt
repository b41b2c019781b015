/*
 * Builds and immediately shows a dialog for editing a playlist's name and private flag, with both
 * fields filled from the given playlist. Confirm clicks and dismissal go to separate listener
 * objects, which receive this wrapper and so reach its binding, dialog, button and job.
 */
package app.ui2

import android.content.Context
import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.Button
import app.ui.binding.CreatePlaylistBinding
import app.ui.list.DismissClickListener
import com.box.music.io.entity.Playlist
import com.music.your.v2.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class EditPlaylistDialog(val context: Context, val playlist: Playlist) {
    val binding = CreatePlaylistBinding.inflate(LayoutInflater.from(context))
    /**
     * The dialog is shown while the object is being built, because getButton only returns a button
     * after show(), and positiveButton below needs it.
     */
    val dialog = MaterialAlertDialogBuilder(context, R.style.InputDialog)
        .setTitle(context.getString(R.string.edit_playlist))
        .setView(binding.root)
        .setNegativeButton(R.string.cancel, DismissClickListener())
        .setPositiveButton(R.string.confirm, DismissClickListener())
        .show()
    /**
     * Starts as null, and nothing in this class assigns it.
     */
    var job: kotlinx.coroutines.Job? = null
    val positiveButton: Button = dialog.getButton(DialogInterface.BUTTON_POSITIVE)

    init {
        val name = playlist.name
        binding.titleInput.apply {
            setText(name)
            requestFocus()
        }
        binding.privateSwitch.isChecked = playlist.isPrivate

        // Setting a listener directly on the button replaces the dialog's own handler, so confirm
        // neither calls DismissClickListener nor closes the dialog by itself.
        positiveButton.setOnClickListener(EditPlaylistClickListener(this))
        dialog.setOnDismissListener(EditPlaylistDismissListener(this))
        binding.titleInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Any edit to the title clears the error shown under it and makes the dialog
            // cancellable again.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.titleLayout.error = null
                dialog.setCancelable(true)
            }
        })
    }
}
