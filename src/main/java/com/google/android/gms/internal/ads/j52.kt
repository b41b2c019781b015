package com.google.android.gms.internal.ads

/** j52 is the name SearchResultAdapter uses for the app's native ad row listener yx. */
typealias j52 = yx
