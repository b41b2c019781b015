package app.cache

import android.content.Context
import app.di.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.time.Duration

/**
 * Reads and writes of the app's caches (App.jsonCache for JSON, App.cache for stream info).
 */
object CacheWriter {

    fun <T : Any> write(cache: CacheEditor<T>, key: String, value: T) = cache.put(key, value)

    fun <T : Any> save(cache: CacheEditor<T>, key: String, value: T) = cache.put(key, value)

    /** Writes off the calling thread. */
    fun <T : Any> async(cache: CacheEditor<T>, key: String, value: T) {
        GlobalScope.launch(Dispatchers.IO) { cache.put(key, value) }
    }

    /** Writes JSON to the JSON cache (App.jsonCache). */
    fun write(context: Context, key: String, value: String) = write(App.jsonCache, key, value)

    /** Writes JSON to the JSON cache (App.jsonCache), off the calling thread. */
    fun async(context: Context, key: String, value: String) = async(App.jsonCache, key, value)

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> load(
        cache: CacheEditor<T>,
        key: String,
        getValue: () -> Any?,
        timeLimit: Duration,
        useEntryEvenIfExpired: Boolean
    ): CacheResult<T> = cache.get(key, { getValue() as T? }, timeLimit, useEntryEvenIfExpired)

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> read(
        cache: CacheEditor<in T>,
        key: String,
        getValue: () -> T?,
        timeLimit: Duration,
        useEntryEvenIfExpired: Boolean
    ): CacheResult<T> {
        val result = (cache as CacheEditor<Any>).get(key, getValue, timeLimit, useEntryEvenIfExpired)
        return CacheResult(result.value as T?, result.error)
    }
}
