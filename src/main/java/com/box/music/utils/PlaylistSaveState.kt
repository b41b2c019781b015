/*
 * Three save states for a playlist, one of them a pending operation.
 */
package com.box.music.utils

enum class PlaylistSaveState {
    NOT_SAVE, SAVED, IN_OPERATION
}
