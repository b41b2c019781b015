/*
 * Builds and shows a bottom-sheet language picker as soon as it is constructed. The saved
 * "key_language" value is "zh_CN" or "zh_TW" for the two Chinese entries, empty for following the
 * system, and otherwise a bare language code. Picking an item sets App.locale, saves the key,
 * posts LANGUAGE_CHANGED on EventBus and dismisses the sheet.
 */
package app.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.recyclerview.widget.RecyclerView
import app.di.App
import app.ui.binding.ImageListBinding
import app.ui.list.LanguageAdapter
import com.box.music.model.Language
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.utils.dp
import com.box.music.utils.getScreenHeightPx
import com.box.music.utils.getValue
import com.box.music.utils.putValue
import com.box.music.utils.systemLocale
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.music.your.v2.R
import org.greenrobot.eventbus.EventBus
import java.util.Locale

class LanguageDialog(val context: Context) {

    /**
     * Only the close image and the list go into the binding. The tab layout, title and containers
     * are checked for presence but not kept.
     */
    val binding: ImageListBinding = run {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_change_language, null, false)
        // Every view of the layout must exist; the first missing one is reported
        var missingId = R.id.close
        val image = ViewBindings.findChildViewById<ImageView>(view, R.id.close)
        if (image != null) {
            missingId = R.id.rv_language
            val list = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_language)
            if (list != null) {
                missingId = R.id.tab_layout
                if (ViewBindings.findChildViewById<TabLayout>(view, R.id.tab_layout) != null) {
                    missingId = R.id.title
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.title) != null) {
                        missingId = R.id.title_container
                        if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.title_container) != null) {
                            missingId = R.id.top_container
                            if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.top_container) != null) {
                                return@run ImageListBinding(view as LinearLayout, image, list)
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup failed, and missingId then holds the first ID not
        // found. For example, if the list is missing, the message names rv_language.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
    val adapter = LanguageAdapter(context)
    /**
     * Index of the saved language, used to scroll to it. It stays 0 when no entry matches.
     */
    var selectedIndex = 0

    init {
        val languages = arrayListOf(
            Language(context.getString(R.string.follow_system), Locale("")),
            Language("English", Locale.ENGLISH),
            Language("简体中文", Locale.SIMPLIFIED_CHINESE),
            Language("繁體中文", Locale.TRADITIONAL_CHINESE),
            Language("日本語", Locale("ja")),
            Language("العربية", Locale("ar")),
            Language("беларуская", Locale("be")),
            Language("Español", Locale("es")),
            Language("Filipino", Locale("fil")),
            Language("Français", Locale("fr")),
            Language("Bahasa Indonesia", Locale("in", "ID")),
            Language("עברית", Locale("iw")),
            Language("қазақ тілі", Locale("kk")),
            Language("ខ្មែរ", Locale("km")),
            Language("Bahasa Melayu", Locale("ms")),
            Language("Português", Locale("pt")),
            Language("Русский", Locale("ru")),
            Language("ไทย", Locale("th")),
            Language("Türkçe", Locale("tr")),
            Language("українська", Locale("uk")),
            Language("tiếng việt", Locale("vi"))
        )

        val languageKey = getValue("key_language", "")
        // Both Chinese entries have the language code zh, so the language-code comparison below
        // could never match their language_country keys.
        if (languageKey == "zh_CN") {
            languages[2].checked = true
            selectedIndex = 2
        } else if (languageKey == "zh_TW") {
            languages[3].checked = true
            selectedIndex = 3
        } else {
            // The loop also clears every other entry. With an empty key only the follow-system
            // entry matches, because Locale("") has an empty language.
            languages.forEachIndexed { index, language ->
                language.checked = language.locale.language == languageKey
                if (language.checked) {
                    selectedIndex = index
                }
            }
        }

        val dialog = BottomSheetDialog(context)

        // The list takes 60% of the screen height; for example, a 1667 px screen gives 1000 px.
        // The same value feeds the peek height below.
        val height = (dialog.context.getScreenHeightPx() * 0.6).toInt()
        val listLayoutParams = binding.list.layoutParams
        listLayoutParams.height = height
        binding.list.layoutParams = listLayoutParams

        adapter.itemClickCallback = { itemData ->
            val language = when (itemData.language) {
                context.getString(R.string.follow_system) -> {
                    App.locale = systemLocale()
                    ""
                }
                "简体中文" -> {
                    App.locale = Locale.SIMPLIFIED_CHINESE
                    "zh_CN"
                }
                "繁體中文" -> {
                    App.locale = Locale.TRADITIONAL_CHINESE
                    "zh_TW"
                }
                else -> {
                    App.locale = Locale(itemData.locale.language)
                    itemData.locale.language
                }
            }
            putValue("key_language", language)
            EventBus.getDefault().post(MessageEvent(Message.LANGUAGE_CHANGED))
            dialog.dismiss()
        }
        adapter.updateItems(languages)
        binding.list.adapter = adapter
        binding.list.scrollToPosition(selectedIndex)

        binding.image.setOnClickListener(View.OnClickListener {
            dialog.dismiss()
        })
        dialog.setContentView(binding.root)

        // The sheet behavior belongs to the container the dialog wraps around the content, so this
        // call must come after setContentView.
        val behavior = BottomSheetBehavior.from(binding.root.parent as View)
        // The peek height is the list height plus 50 dp; for example, 1000 px plus 50 dp.
        behavior.setPeekHeight(50.dp(dialog.context) + height)

        dialog.show()
    }
}
