/*
 * Handles the update button. When the known latest version code is higher than the installed one
 * it opens the update URL in a viewing activity; otherwise it starts a new update check in the
 * view model's scope.
 */
package app.search

import android.content.Intent
import android.net.Uri
import android.view.View
import app.di.App
import app.viewmodel.CheckUpdateTask
import app.viewmodel.MoreViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class UpdateClickListener(private val fragment: MoreFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        if (App.appUpdate.versionCode > App.getAppInfo().versionCode) {
            val context = fragment.requireContext()
            val intent = Intent(Intent.ACTION_VIEW).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                data = Uri.parse(App.appUpdate.url)
            }
            context.startActivity(intent)
        } else {
            val viewModel = fragment.viewModel as MoreViewModel
            // Errors from the check go to the view model's exception handler.
            viewModel.viewModelScope.launch(viewModel.exceptionHandler) { CheckUpdateTask(viewModel).run() }
        }
    }
}
