/*
 * On click, builds a CreatePlaylistDialog from the owner's context and songs, then dismisses the
 * given bottom sheet.
 */
package app.ui2

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class SubmitClickListener(
    private val owner: AddPlaylistSongDialog,
    private val dialog: BottomSheetDialog
) :
    View.OnClickListener {

    override fun onClick(v: View) {
        CreatePlaylistDialog(owner.context, owner.songs)
        dialog.dismiss()
    }
}
