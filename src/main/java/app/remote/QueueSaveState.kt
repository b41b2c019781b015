package app.remote

/** The flags of the play queue's saves. */
object QueueSaveState {
    /** A save of the play queue is running. */
    var saving = false

    /** The last queue is being saved or restored: setPlaylist does not save it again. */
    var savingLastQueue = false
}
