package com.box.music.utils

import com.box.music.io.entity.Song
import com.google.android.gms.internal.ads.dj

/** Plays the list from [song] (from the start of the play order when null). */
fun List<Song>.menu(song: Song?, type: SongMenuType) = dj.h(this, song, type)
