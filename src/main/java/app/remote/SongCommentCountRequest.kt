/*
 * Fetches a song's comment count and returns the untyped response data unchanged.
 */
package app.remote

/**
 * 获取歌曲评论数，返回响应中的 data。
 */
class SongCommentCountRequest(private val params: Map<String, String>) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return ServiceLocator.remoteApi.getSongCommentCount(params).data
    }
}
