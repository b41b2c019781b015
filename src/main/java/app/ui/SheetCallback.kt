package app.ui

import sheet.Sheet

open class SheetCallback : Sheet.Callback {
    final override fun onShown() {
        // No-op
    }

    final override fun onHidden() {
        // No-op
    }
}
