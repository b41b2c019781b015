/*
 * Posts feedback parameters built by the caller and reports success from the response flag alone.
 */
package app.remote

/**
 * 提交用户反馈，参数由调用方拼好。
 * 成功以 BaseResponse.success 为准。
 */
class FeedbackRequest(private val params: Map<String, String>) : suspend () -> Boolean {

    override suspend fun invoke(): Boolean {
        return ServiceLocator.remoteApi.sendFeedback(params).success
    }

}
