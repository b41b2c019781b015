package app.ui.list

/** MyViewHolder is the name SongListAdapter uses for BindingViewHolder. */
typealias MyViewHolder = BindingViewHolder
