package com.box.music.utils

import app.playback.PlayerCommands
import com.box.music.io.entity.Song

/** Plays the list from [song] (from the start of the play order when null). */
fun List<Song>.menu(song: Song?, type: SongMenuType) = PlayerCommands.playList(this, song, type)
