package app.search

/** PanelController is the name the YouTube-import helpers use for DialogHostFragment. */
typealias PanelController = DialogHostFragment
