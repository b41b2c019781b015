/*
 * Declares a view model that adds nothing to BaseViewModel.
 */
package app.viewmodel

class Placeholder : BaseViewModel()
