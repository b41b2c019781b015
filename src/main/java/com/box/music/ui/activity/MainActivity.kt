/*
 * Hosts the main screen. Four tab pages sit in a ViewPager driven by the bottom navigation; a
 * PlayerPageController handles the player; pushed screens are opened and popped in response to
 * EventBus messages. Back presses run through a fixed order: the expanded player, the top pushed
 * screen, the Discover tab's web page, and finally moving the task to the background. Permission
 * and media-store requests also arrive as messages. Each stores its message in pendingRequest, and
 * the song in pendingSong, before launching, and the result callbacks read these to choose the
 * follow-up. Content observers registered in onCreate are released in onDestroy.
 */
package com.box.music.ui.activity

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import app.di.App
import app.listener.WindowInsetsListener
import app.playback.PlayerPageController
import app.playback.PlayerState
import app.search.AboutFragment
import app.search.CheckablePlaylistFragment
import app.search.DialogHostFragment
import app.search.DownloadFragment
import app.search.HomeFragment
import app.search.LocalMusicFragment
import app.search.MePageFragment
import app.search.MoreFragment
import app.search.PlayHistoryFragment
import app.search.PlaylistDetailFragment
import app.search.SongBatchEditFragment
import app.search.PlaylistFragment
import app.search.RadioFragment
import app.search.RadioSongFragment
import app.search.SearchFragment
import app.ui.binding.MainActivityBinding
import app.ui2.AppUpdateDialog
import app.ui2.RatingDialog
import androidx.viewbinding.ViewBinding
import com.box.music.io.entity.Song
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.model.checkAppUpdate
import com.box.music.utils.PlayerType
import com.box.music.utils.RotationObserver
import com.box.music.utils.ScreenshotObserver
import com.box.music.utils.SearchFrom
import com.box.music.utils.getColorInt
import com.box.music.utils.getFinalResult
import com.box.music.utils.isDarkMode
import com.box.music.utils.playLocalMusic
import com.box.music.utils.putValue
import com.box.music.utils.shareApp
import com.box.music.utils.shareFile
import app.search.BaseSearchFragment
import com.music.your.v2.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Pager adapter over a fixed list: getCount returns the page count, and getItem returns the page at position,
 * which must be within 0 until pages.size.
 */
private class FragmentsPagerAdapter(private val pages: List<BaseSearchFragment<out ViewBinding>>, fm: FragmentManager) : FragmentPagerAdapter(fm) {
    override fun getCount(): Int {
        return pages.size
    }

    override fun getItem(position: Int): Fragment {
        return pages[position]
    }
}

/**
 * Both callers launch this on Dispatchers.IO once storage or audio-read access is present.
 */
private suspend fun onPermissionsGrantedWork() {
    getFinalResult()
}

/**
 * The main screen: the bottom navigation over the main tabs (DefaultNav order), the player page,
 * and the navigator that opens each pushed screen on its EventBus message and pops it on
 * NAVIGATION_BACK. It also asks for the permissions other parts request through REQUEST_* messages.
 */
class MainActivity : BaseActivity() {
    lateinit var binding: MainActivityBinding
    /**
     * Created in onCreate after the binding exists; released in onDestroy.
     */
    lateinit var playerPageController: PlayerPageController
    /**
     * Registered for external image changes in onCreate and unregistered in onDestroy.
     */
    private lateinit var screenshotObserver: ScreenshotObserver
    private lateinit var rotationObserver: RotationObserver

    /** The bottom navigation items of the tabs, in DefaultNav order. */
    private val navItems = listOf(R.id.page_radio, R.id.page_discover, R.id.page_me, R.id.page_more)

    /** The song whose delete or write access the user is asked for. */
    private var pendingSong: Song? = null
    /**
     * The message of the request in flight. It is set just before a launch, and the result
     * callbacks use it to pick the follow-up step.
     */
    private var pendingRequest: Message? = null

    /**
     * Acts only when every asked permission was granted; an empty result counts as not granted.
     * Only the storage and audio-read requests have a follow-up here.
     */
    private val permissionRequest = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        if (result.values.isNotEmpty() && result.values.all { it }) {
            when (pendingRequest) {
                Message.REQUEST_STORAGE_PERMISSION, Message.REQUEST_READ_MEDIA_AUDIO_PERMISSION ->
                    lifecycleScope.launch(Dispatchers.IO) { onPermissionsGrantedWork() }
                else -> {}
            }
        }
        // Cleared whether or not the grant succeeded.
        pendingRequest = null
    }

    /**
     * The song is taken and cleared first, so a cancelled or failed request leaves no song behind.
     */
    private val mediaStoreRequest = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
        val song = pendingSong
        pendingSong = null
        if (result.resultCode != Activity.RESULT_OK || song == null) return@registerForActivityResult
        when (pendingRequest) {
            // A confirmed deletion is announced with the song attached; a confirmed write grant
            // goes on to share the file.
            Message.REQUEST_DELETE_LOCAL_MUSIC -> EventBus.getDefault().post(MessageEvent(Message.LOCAL_MUSIC_DELETED).apply { this.song = song })
            Message.REQUEST_WRITE_LOCAL_MUSIC -> shareFile(song)
            else -> {}
        }
        pendingRequest = null
    }

    /**
     * Enabled from the start. Example: with the player FULL and a screen pushed, the first back
     * collapses the player and a second pops the screen.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            when {
                PlayerState.playerType == PlayerType.FULL_SCREEN || PlayerState.playerType == PlayerType.FULL ->
                    EventBus.getDefault().post(MessageEvent(Message.NAVIGATION_BACK))
                supportFragmentManager.backStackEntryCount > 0 ->
                    // The top screen closes its search bar first, or posts NAVIGATION_BACK.
                    EventBus.getDefault().post(MessageEvent(Message.ON_BACK_PRESSED).apply {
                        // The name is the tag set by open, the fragment's simple class name such
                        // as "SearchFragment"; a null name becomes "".
                        extraString = supportFragmentManager.getBackStackEntryAt(supportFragmentManager.backStackEntryCount - 1).name.orEmpty()
                    })
                binding.navView.selectedItemId == R.id.page_discover ->
                    // The Discover tab goes back in its web page first.
                    EventBus.getDefault().post(MessageEvent(Message.DISCOVER_PAGE_BACK))
                else -> moveTaskToBack(true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.root.setOnApplyWindowInsetsListener(WindowInsetsListener(this))
        // Dark icons on a light theme, light icons in dark mode.
        setLightStatusBar(!isDarkMode())

        // The order must match navItems and DefaultNav: 0 radio, 1 HomeFragment under
        // page_discover, 2 me, 3 more.
        val pages = listOf(RadioFragment(), HomeFragment(), MePageFragment(), MoreFragment())
        // A limit of 4 keeps every tab page alive, so switching tabs never recreates one.
        binding.viewPager.offscreenPageLimit = pages.size
        binding.viewPager.adapter = FragmentsPagerAdapter(pages, supportFragmentManager)
        binding.navView.setOnItemSelectedListener { item ->
            binding.viewPager.setCurrentItem(navItems.indexOf(item.itemId), false)
            true
        }
        binding.navView.setOnItemReselectedListener { item ->
            EventBus.getDefault().post(MessageEvent(Message.NAV_ITEM_RE_SELECTED).apply { extraInt = item.itemId })
        }
        // Selecting the item runs the listener above, which moves the pager. Example: a DefaultNav
        // ordinal of 2 selects page_me and shows page 2.
        binding.navView.selectedItemId = navItems[App.defaultNav.ordinal]

        playerPageController = PlayerPageController(this, binding)
        // Tied to this activity's lifecycle, so the dispatcher drops it when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, backCallback)

        // Screenshots are reported; the system's auto-rotate setting reaches the player.
        screenshotObserver = ScreenshotObserver(this, Handler(mainLooper))
        // true also reports changes under descendant URIs.
        contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, screenshotObserver)
        rotationObserver = RotationObserver(this, Handler(mainLooper)).apply { startObserver() }

        // A newer version (AppUpdate, loaded by the splash) is offered; the offer is remembered per version.
        if (checkAppUpdate()) {
            AppUpdateDialog(this, App.appUpdate)
            // Stored as the versionCode, a dash, and the current time in milliseconds.
            putValue("key_last_show_app_update_dialog_info", "${App.appUpdate.versionCode}-${System.currentTimeMillis()}")
        }

        // An outside "play_local" entry (TrampolineActivity) plays the local music.
        if (App.emptyText == "play_local") {
            // Cleared before playing, so a later creation of this activity does not start local
            // playback again.
            App.emptyText = ""
            playLocalMusic()
        }
    }

    override fun onDestroy() {
        // Undoes the two observer registrations and the controller made in onCreate.
        contentResolver.unregisterContentObserver(screenshotObserver)
        rotationObserver.stopObserver()
        playerPageController.release()
        super.onDestroy()
    }

    /** Opens a pushed screen above the tabs; NAVIGATION_BACK closes it. */
    private fun open(fragment: Fragment, arguments: Bundle = Bundle()) {
        fragment.arguments = arguments
        // The simple class name is both the fragment tag and the back-stack name that the back
        // callback reads. Opening the same class twice stacks two entries under one name.
        val tag = fragment.javaClass.simpleName
        // add, not replace, keeps the tab pages alive underneath. The commit also goes through
        // after the state is saved, but is then not restored with that state.
        supportFragmentManager.beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .add(R.id.fragment_container, fragment, tag)
            .addToBackStack(tag)
            .commitAllowingStateLoss()
    }

    /**
     * Asks only for permissions not yet granted. Example: a storage request with read granted and
     * write missing launches with write alone. When nothing is missing, the storage and audio-read
     * requests run their work at once.
     */
    private fun requestPermissions(request: Message, vararg permissions: String) {
        val missing = permissions.filter { checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isEmpty()) {
            if (request == Message.REQUEST_STORAGE_PERMISSION || request == Message.REQUEST_READ_MEDIA_AUDIO_PERMISSION) {
                lifecycleScope.launch(Dispatchers.IO) { onPermissionsGrantedWork() }
            }
            return
        }
        pendingRequest = request
        permissionRequest.launch(missing.toTypedArray())
    }

    /** Asks the user to let the app delete or change a song file of the media store. */
    private fun requestMediaStoreAccess(request: Message, song: Song?) {
        song ?: return
        // Below API 30, or for a plain file path, the write-storage permission is requested under
        // the same message instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R || !song.localPath.startsWith("content://")) {
            requestPermissions(request, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            return
        }
        val uris = listOf(Uri.parse(song.localPath))
        // A content URI on API 30 or later gets the system's delete or write confirmation for that
        // single URI.
        val intent = if (request == Message.REQUEST_DELETE_LOCAL_MUSIC) MediaStore.createDeleteRequest(contentResolver, uris)
        else MediaStore.createWriteRequest(contentResolver, uris)
        // Both are set before launching so the result callback can read them.
        pendingSong = song
        pendingRequest = request
        mediaStoreRequest.launch(IntentSenderRequest.Builder(intent.intentSender).build())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(messageEvent: MessageEvent) {
        // Runs first so the shared toasts and vibration still fire for this screen.
        super.onMessageEvent(messageEvent)
        when (messageEvent.message) {
            Message.SEARCH -> open(SearchFragment(), Bundle().apply {
                // Defaults to MUSIC and is passed as the enum's name string.
                putString("searchFrom", (messageEvent.searchFrom ?: SearchFrom.MUSIC).name)
            })
            Message.BACKEND_PLAYLIST -> open(PlaylistFragment(), Bundle().apply { putParcelable("playlist", messageEvent.playlist) })
            Message.YOUTUBE_PLAYLIST -> open(PlaylistDetailFragment(), Bundle().apply { putParcelable("playlistInfo", messageEvent.playlistInfo) })
            Message.RADIO_TAG -> open(RadioSongFragment(), Bundle().apply { putParcelable("tag", messageEvent.radioTag) })
            Message.PLAYLIST_BATCH_EDIT -> open(CheckablePlaylistFragment(), Bundle().apply { putParcelable("type", messageEvent.playlistType) })
            Message.SONG_BATCH_EDIT -> open(SongBatchEditFragment(), Bundle().apply {
                putParcelable("playlist", messageEvent.playlist)
                // A null song list becomes an empty list.
                putParcelableArrayList("list", ArrayList(messageEvent.songList.orEmpty()))
            })
            Message.YT_IMPORT -> open(DialogHostFragment())
            Message.DOWNLOAD -> open(DownloadFragment(), Bundle().apply { putParcelable("playlist", messageEvent.playlist) })
            Message.PLAY_HISTORY_PLAYLIST -> open(PlayHistoryFragment(), Bundle().apply { putParcelable("playlist", messageEvent.playlist) })
            Message.LOCAL_MUSIC -> open(LocalMusicFragment())
            Message.ABOUT -> open(AboutFragment())
            Message.NAVIGATION_BACK -> when {
                // Checked in the same order as back presses: full screen leaves full screen, and
                // FULL moves the layout to nav_player_bottom from nav_player_full or to
                // player_bottom otherwise. After that, the top pushed screen is popped.
                PlayerState.playerType == PlayerType.FULL_SCREEN -> playerPageController.toggleFullScreen()
                PlayerState.playerType == PlayerType.FULL -> binding.root.transitionToState(
                    if (binding.root.currentState == R.id.nav_player_full) R.id.nav_player_bottom else R.id.player_bottom
                )
                supportFragmentManager.backStackEntryCount > 0 -> supportFragmentManager.popBackStack()
                else -> moveTaskToBack(true)
            }
            // POST_NOTIFICATIONS exists from API 33; on older versions the message does nothing.
            // READ_MEDIA_AUDIO below follows the same rule.
            Message.REQUEST_POST_NOTIFICATIONS -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requestPermissions(Message.REQUEST_POST_NOTIFICATIONS, Manifest.permission.POST_NOTIFICATIONS)
            }
            Message.REQUEST_READ_MEDIA_AUDIO_PERMISSION -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requestPermissions(Message.REQUEST_READ_MEDIA_AUDIO_PERMISSION, Manifest.permission.READ_MEDIA_AUDIO)
            }
            // Read and write are asked together; the granted ones are filtered out first.
            Message.REQUEST_STORAGE_PERMISSION -> requestPermissions(
                Message.REQUEST_STORAGE_PERMISSION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            Message.REQUEST_RECORD_AUDIO_PERMISSION -> requestPermissions(Message.REQUEST_RECORD_AUDIO_PERMISSION, Manifest.permission.RECORD_AUDIO)
            // The message itself is the request, so the callback can tell delete from write.
            Message.REQUEST_DELETE_LOCAL_MUSIC, Message.REQUEST_WRITE_LOCAL_MUSIC -> requestMediaStoreAccess(messageEvent.message, messageEvent.song)
            Message.UPDATE_STATUS_BAR_COLOR -> setLightStatusBar(!isDarkMode())
            Message.DARK_MODE_CHANGED -> {
                // The views this screen holds follow the theme the screens repaint to.
                val background = getColorInt(R.attr.my_windowBackground)
                binding.root.setBackgroundColor(background)
                binding.navView.setBackgroundColor(background)
                binding.navView.itemIconTintList = ContextCompat.getColorStateList(this, R.color.nav_item)
                binding.navView.itemTextColor = binding.navView.itemIconTintList
                binding.bottomInset.setBackgroundColor(background)
                setLightStatusBar(!isDarkMode())
                playerPageController.updateCover()
            }
            // Recreating runs attachBaseContext again, which applies the new App.appLocale.
            Message.LANGUAGE_CHANGED -> recreate()
            Message.SHOW_RATING_DIALOG -> RatingDialog(this)
            Message.SHOW_SHARE_APP_DIALOG -> shareApp()
            else -> {}
        }
    }
}
