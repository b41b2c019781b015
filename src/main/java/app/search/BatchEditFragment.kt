/*
 * An abstract fragment for batch-editing a list, where subclasses supply the adapter and the view
 * model. onViewCreated wires the toolbar, sort and select-all controls, creates the adapter,
 * attaches its touch helper and builds the loading dialog, then starts observing. Each list the
 * view model emits goes into the adapter and refreshes the total and checked counts. Loading flags
 * toggle an inline spinner and a modal dialog. EventBus messages refresh the checked count or
 * reapply theme colours and backgrounds.
 */
package app.search

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BatchEditBinding
import app.ui.list.SelectionManager
import app.ui2.ForceLoadingDialog
import app.viewmodel.ListViewModelBase
import com.box.music.io.entity.Editable
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.utils.NormalClickListener
import com.box.music.utils.getColorInt
import com.google.android.gms.internal.ads.ga2
import com.music.your.v2.R
import org.greenrobot.eventbus.EventBus

abstract class BatchEditFragment<T> : BaseFragment<BatchEditBinding>(BindingInflater) {

    /**
     * Assigned in onViewCreated from createAdapter. Reading it before then throws, because it is
     * lateinit.
     */
    lateinit var adapter: SelectionManager<T>

    /**
     * Called each time the view is created. The result becomes the RecyclerView adapter and the
     * item source for sorting and counting.
     */
    abstract fun createAdapter(): SelectionManager<T>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.titleText.setText(R.string.batch_editing)
        // Only the top padding is replaced, with ga2.i. The other sides keep their layout values.
        binding.root.setPadding(
            binding.root.paddingLeft,
            ga2.i,
            binding.root.paddingRight,
            binding.root.paddingBottom
        )
        // The bottom padding becomes ga2.h plus ga2.j, and the other sides are kept.
        binding.recyclerView.setPadding(
            binding.recyclerView.paddingLeft,
            binding.recyclerView.paddingTop,
            binding.recyclerView.paddingRight,
            ga2.h + ga2.j
        )
        binding.toolbar.backButton.setOnClickListener(NormalClickListener(NavigateBackClick))
        // Passes the adapter's current items rather than the LiveData value, so any reordering
        // already made in the adapter is what the view model sorts.
        binding.sort.setOnClickListener(NormalClickListener {
            viewModel.sort(adapter.items)
        })
        binding.selectAll.setOnCheckedChangeListener(CheckAllListener(this))

        adapter = createAdapter()
        binding.recyclerView.adapter = adapter
        // Attached only after the adapter is set on the RecyclerView.
        adapter.itemTouchHelper.attachToRecyclerView(binding.recyclerView)
        forceLoadingDialog = ForceLoadingDialog(requireContext())
        // Must run after adapter and forceLoadingDialog are assigned, because the observers read
        // both lateinit fields.
        observeViewModel()
    }

    lateinit var forceLoadingDialog: ForceLoadingDialog
    abstract val viewModel: ListViewModelBase<T>

    open fun observeViewModel() {
        viewModel.liveList.observe(viewLifecycleOwner) { list ->
            if (list.isEmpty()) {
                binding.selectAll.isChecked = false
            }
            binding.totalCount.text = list.size.toString()
            // toMutableList hands the adapter a separate mutable copy, so the list held by the
            // LiveData is not shared with it.
            adapter.updateItems(list.toMutableList())
            // Recomputed after every update, because the new items can carry different checked
            // states.
            updateSelectedCount()
        }
        viewModel.loading.observe(viewLifecycleOwner) {
            binding.loading.root.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.forceLoading.observe(viewLifecycleOwner) { loading ->
            if (loading) {
                // The isShowing guard skips a second show when true is emitted repeatedly.
                if (!forceLoadingDialog.dialog.isShowing) {
                    forceLoadingDialog.dialog.show()
                }
            } else {
                forceLoadingDialog.dialog.dismiss()
            }
        }
    }

    // Counts the adapter items that are currently checked.
    fun updateSelectedCount() {
        binding.selectedCount.text =
            adapter.items.count { it is Editable && it.checked }.toString()
    }


    /**
     * The fragment does not navigate itself. It posts NAVIGATION_BACK on the default EventBus for
     * whichever subscriber handles navigation.
     */
    object NavigateBackClick : (View) -> Unit {
        override fun invoke(v: View) {
            EventBus.getDefault().post(MessageEvent(
                Message.NAVIGATION_BACK))
        }
    }

    @SuppressLint("PrivateResource")
    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)
        // Any other message is ignored here after the base class has seen it.
        when (messageEvent.message) {
            Message.SELECTED_COUNT_CHANGED -> {
                updateSelectedCount()
            }
            Message.DARK_MODE_CHANGED -> {
                // Colours are resolved again from the current theme attributes, because existing
                // views keep the values they were given before.
                binding.root.setBackgroundColor(requireContext().getColorInt(R.attr.my_windowBackground))
                val titleColor: Int = requireContext().getColorInt(R.attr.my_titleColor)
                binding.selectedCount.setTextColor(titleColor)
                binding.slash.setTextColor(titleColor)
                binding.totalCount.setTextColor(titleColor)

                // The background drawables are reloaded so that each control picks up the current
                // theme.
                binding.delete.background = ContextCompat.getDrawable(
                    requireContext(), R.drawable.selectable_item_background_borderless)
                binding.add.background = ContextCompat.getDrawable(
                    requireContext(), R.drawable.selectable_item_background_borderless)
                binding.favorite.background = ContextCompat.getDrawable(
                    requireContext(), R.drawable.selectable_item_background_borderless)
                binding.sort.background = ContextCompat.getDrawable(
                    requireContext(), R.drawable.selectable_item_background_borderless)
                binding.selectAll.background = ContextCompat.getDrawable(
                    requireContext(), R.drawable.control_background_40dp_material)
                // A fresh default factory replaces the current one, and notifyDataSetChanged then
                // rebinds every row under the new theme.
                val edgeEffectFactory = RecyclerView.EdgeEffectFactory()
                binding.recyclerView.setEdgeEffectFactory(edgeEffectFactory)
                binding.recyclerView.adapter?.notifyDataSetChanged()
            }
            else -> {}
        }
    }


    /**
     * Passed to the BaseFragment constructor. It inflates with attachToRoot false, so the parent
     * only supplies layout parameters.
     */
    object BindingInflater : (LayoutInflater, ViewGroup?) -> BatchEditBinding {
        override fun invoke(inflater: LayoutInflater, parent: ViewGroup?): BatchEditBinding {
            val view = inflater.inflate(R.layout.fragment_batch_edit, parent, false)
            return BatchEditBinding.bind(view)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
