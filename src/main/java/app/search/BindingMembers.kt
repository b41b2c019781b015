package app.search

import app.ui.binding.CoordinatorListBinding
import app.ui.binding.EmptyListBinding
import app.ui.binding.EmptyStateBinding
import app.ui.binding.FragmentYtBinding
import app.ui.binding.MoreBinding
import app.ui.binding.PlaylistBinding
import app.ui.binding.RetryStateBinding
import app.ui.binding.SearchBinding
import app.ui.binding.SearchToolbarBinding
import app.ui.binding.YtImportBinding

// The views of the bindings under the names the screens of app.search use for them.

// fragment_list (PlaylistBinding): the header and its fading views.
val PlaylistBinding.headerIcon get() = headerPrivate
val PlaylistBinding.contentBg get() = recyclerView
val PlaylistBinding.songCount get() = headerSubtitle
val PlaylistBinding.playlistName get() = actionBar.titleText
val PlaylistBinding.header get() = this
val PlaylistBinding.search get() = empty
val PlaylistBinding.toolbar get() = actionBar
val PlaylistBinding.appBar get() = appBarLayout
val PlaylistBinding.titleView get() = headerTitle
val PlaylistBinding.iconView get() = headerPrivate
val PlaylistBinding.subtitleView get() = headerSubtitle
val PlaylistBinding.coverView get() = cover
val PlaylistBinding.playButton get() = save
val PlaylistBinding.shuffleButton get() = headerBlur

// The shared toolbar: the list screens tint every button of it.
val SearchToolbarBinding.title get() = titleText
val SearchToolbarBinding.moreButton get() = toolbar
val SearchToolbarBinding.more get() = menuButton
val SearchToolbarBinding.sortButton get() = menuButton
val SearchToolbarBinding.selectButton get() = deleteButton
val SearchToolbarBinding.addButton get() = changeAccountButton
val SearchToolbarBinding.actionText get() = cancelButton
val SearchToolbarBinding.toolbarChangeAccount get() = changeAccountButton

val EmptyStateBinding.text get() = emptyText
val RetryStateBinding.icon get() = image
val RetryStateBinding.text get() = retryText
val RetryStateBinding.btnRetry get() = root
val CoordinatorListBinding.empty get() = emptyView
val EmptyListBinding.empty get() = emptyView
val MoreBinding.updateItem get() = itemUpdate
val YtImportBinding.resultCount get() = totalCount
val FragmentYtBinding.touchView get() = webView
val SearchBinding.searchBarContainer get() = clSearchBar
val SearchBinding.tvSuggestionTitle get() = tvHotSearch

/** The video id of a YouTube cover url (BaseListFragment). */
fun String.getIdByCover() = com.box.music.io.entity.getIdByCover(this)
val SearchBinding.cancelButton get() = cancel
val SearchBinding.ivClearHistory get() = clearAllHistory
val SearchBinding.ivSearch get() = ivSearchIcon
val SearchBinding.rvSuggestions get() = rvSuggestion
val SearchBinding.tvHistoryTitle get() = tvSearchHistory

/** The fragments' and adapters' members under the names their helpers use. */
fun YoutubeFragment.reportBindingError(e: Exception) = handleBindingException(e)
fun DialogHostFragment.onResultsUpdated() = updateSelectedCount()
var app.ui.list.SuggestionAdapter.onItemClick: ((String) -> Unit)?
    get() = itemClickCallback
    set(value) {
        itemClickCallback = value
    }
fun <T> app.ui.list.BaseListAdapter<T>.setData(list: List<T>) = updateItems(list)
fun app.ui.list.ViewPagerAdapter.updatePageTitle(position: Int, title: String) {
    pageTitles[position] = title
    notifyDataSetChanged()
}
@Suppress("UNCHECKED_CAST")
fun BatchEditFragment<*>.getAdapter() = adapter as app.ui.list.SelectionManager<Any?>
val app.ui.binding.BatchEditBinding.move get() = favorite

/** DialogHostFragment (the YouTube import) under the names of its helpers. */
val DialogHostFragment.forceLoadingDialog get() = resultAdapter
val DialogHostFragment.searchUrl get() = libraryUrl
val DialogHostFragment.url get() = libraryUrl
val DialogHostFragment.savedQuery get() = pageSource
fun DialogHostFragment.getViewModel() = viewModel
fun DialogHostFragment.loadPage(url: String) = openUrl(url)
fun DialogHostFragment.updateButtons() = updateSelectedCount()
fun DialogHostFragment.JsInterface() = HtmlSourceBridge()
fun app.ui2.ForceLoadingDialog.dismiss() = dialog.dismiss()

/** The log call in receiver form (DialogHostFragment). */
fun String.logInfo() = com.box.music.utils.logInfo(this)

// fragment_list's header views under the names PlaylistFragment and RadioSongFragment use.
class HeaderLayout(val root: android.view.View, val title: android.widget.TextView, val otherFunction: android.widget.ImageView)
val PlaylistBinding.headerLayout get() = HeaderLayout(headerContainer, headerTitle, actionBar.menuButton)
val PlaylistBinding.headerFavorite get() = save

// MeFragmentBinding under the names DescriptionBinder uses: the download row's description.
val app.ui.binding.MeFragmentBinding.content get() = header
val app.ui.binding.HeaderBinding.infoView get() = itemDownload
fun com.box.music.ui.view.SingleItemView.getDesc() = desc

fun BaseListFragment<*>.updateToolbar() = updateStatusBarStyle()
fun DiscoverFragment.getViewModel() = viewModel

/** After the Google sign-in page: back to the YouTube library page (AccountWebViewClient). */
val DialogHostFragment.signInData: String get() = libraryUrl
fun DialogHostFragment.finishSignIn(url: String) = openUrl(url)
