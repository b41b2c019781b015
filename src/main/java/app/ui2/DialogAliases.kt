package app.ui2

// Other names under which the player and the screens open these dialogs.
typealias AddToPlaylistDialog = AddPlaylistSongDialog
typealias CountryPickerDialog = RadioCountryDialog
typealias CustomTimerDialog = DigitsInputDialog
typealias LoginPromptDialog = GoogleLoginDialog
