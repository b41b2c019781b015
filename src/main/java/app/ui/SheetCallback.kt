package app.ui

import androidx.constraintlayout.motion.widget.MotionLayout

open class SheetCallback : MotionLayout.TransitionListener {
    final override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {
        // No-op
    }

    final override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {
        // No-op
    }

    final override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) =
        onPlayerLayoutChanged(startId, endId)

    final override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) =
        onPlayerTypeChanged(currentId)

    /** The player sheet settled in the state [id] (R.id.player_hide, player_bottom, player_full ...). */
    open fun onPlayerTypeChanged(id: Int) {
    }

    /** The player sheet starts moving from [startId] to [endId]. */
    open fun onPlayerLayoutChanged(startId: Int, endId: Int) {
    }
}
