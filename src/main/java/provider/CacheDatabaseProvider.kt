package provider

import com.google.android.exoplayer2.database.StandaloneDatabaseProvider

// The ExoPlayer stream cache's database provider.
typealias CacheDatabaseProvider = StandaloneDatabaseProvider
