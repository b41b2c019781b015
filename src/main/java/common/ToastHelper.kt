package common

/** The number of live activities (BaseActivity counts them up and down). */
object ToastHelper {
    var activityCount = 0
}
