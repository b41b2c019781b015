/*
 * Wraps a paged API response: status fields plus an optional PageData holding a total count, a
 * next-page flag and the items.
 */
package com.box.music.model

data class BasePageResponse<T>(
    var code: Int = 0,
    var message: String? = null,
    var status: String? = null,
    var success: Boolean = false,
    var data: PageData<T>? = null
) {
    data class PageData<T>(
        //总数量
        var total: Long = 0L,
        //是否有下一页
        var hasNextPage: Boolean = false,
        //列表
        var list: List<T> = listOf()
    )
}
