package app.ui.list

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** A list row holding the view binding of its layout. */
class BindingViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
    /** The binding, under the names some adapters read it by. */
    val viewBinding: ViewBinding
        get() = binding
    val tag: ViewBinding
        get() = binding
}
