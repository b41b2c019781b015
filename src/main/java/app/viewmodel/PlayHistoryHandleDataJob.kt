package app.viewmodel

/** Turns the observed play-history songs into the list rows (PlayHistoryFragment). */
fun PlayHistoryHandleDataJob(viewModel: PlayHistoryViewModel, songs: List<com.box.music.io.entity.Song>?) = viewModel.handleData(songs)
