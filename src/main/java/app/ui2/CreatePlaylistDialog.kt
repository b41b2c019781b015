/*
 * Builds and immediately shows a playlist-name input dialog over a freshly inflated binding, with
 * a Job slot kept for work that other code starts. Properties initialize top to bottom, so the
 * dialog is already shown when the positive button is looked up. Typing into the title field
 * clears any error on it and makes the dialog cancelable again.
 */
package app.ui2

import android.content.Context
import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import app.ui.binding.CreatePlaylistBinding
import app.ui.list.DismissClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.box.music.io.entity.Song
import com.music.your.v2.R
import kotlinx.coroutines.Job

class CreatePlaylistDialog(val context: Context, val songs: List<Song>?) {
    val binding = CreatePlaylistBinding.inflate(LayoutInflater.from(context))
    var job: Job? = null
    val dialog = MaterialAlertDialogBuilder(context, R.style.InputDialog)
        .setTitle(context.getString(R.string.playlist_create))
        .setView(binding.root)
        .setNegativeButton(R.string.cancel, DismissClickListener())
        .setPositiveButton(R.string.confirm, DismissClickListener())
        .show()
    /**
     * getButton only returns the button once the dialog has been shown. Replacing its click
     * listener means a confirm click goes to StartClickListener, not the builder's
     * DismissClickListener.
     */
    val confirmButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE).apply {
        setOnClickListener(StartClickListener(this@CreatePlaylistDialog))
    }

    init {
        binding.titleInput.requestFocus()
        dialog.setOnDismissListener(CreatePlaylistDismissListener(this))
        binding.titleInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.titleLayout.error = null
                dialog.setCancelable(true)
            }
            override fun afterTextChanged(s: Editable?) { }
        })
    }
}
