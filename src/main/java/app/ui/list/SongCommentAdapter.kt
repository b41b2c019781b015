/*
 * Turns comments into list rows. onCreateViewHolder inflates item_song_comment and wraps its
 * binding in a BindingViewHolder. onBindViewHolder casts the holder back, fills in the name, time,
 * text and avatar, attaches a long-press menu and applies theme colors.
 */
package app.ui.list

import android.content.Context
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.image.CoverPlaceholder
import app.ui.binding.ItemSongCommentBinding
import com.box.music.model.SongCommentInfo
import com.box.music.utils.getColorInt
import com.bumptech.glide.Glide
import com.music.your.v2.R

class SongCommentAdapter(context: Context) : BaseListAdapter<SongCommentInfo>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_song_comment, parent, false)
        val lv = ItemSongCommentBinding.bind(view)
        val holder = BindingViewHolder(lv)
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds only for holders made by this adapter's own onCreateViewHolder.
        val lv = (holder as BindingViewHolder).binding as ItemSongCommentBinding
        val commentInfo = shownItems[position]

        lv.userName.text = commentInfo.fromUserName
        lv.time.text = commentInfo.getGmtCreateStr()
        lv.content.text = commentInfo.content

        Glide.with(context).load(commentInfo.fromUserCover).apply(CoverPlaceholder.create()).into(lv.userAvatar)

        // Every bind sets a fresh listener, which replaces the one left from the recycled row's
        // previous comment.
        val longClickListener = CommentLongClickListener(this, commentInfo)
        lv.root.setOnLongClickListener(longClickListener)

        // Colors are resolved from theme attributes on each bind, so rows follow the current
        // theme.
        val colorPrimary = context.getColorInt(R.attr.my_titleColor)
        lv.content.setTextColor(colorPrimary)

        val colorSecondary = context.getColorInt(R.attr.my_subtitleColor)
        lv.userName.setTextColor(colorSecondary)
        lv.time.setTextColor(colorSecondary)

        lv.root.background = ContextCompat.getDrawable(context, R.drawable.selectable_item_background)
    }
}
