/*
 * Song details saved as JSON on each Aria task; all-default fields give Gson a no-argument
 * constructor.
 */
package app.download

data class DownloadExtendInfo(val songEntityId: String = "",
                              val title: String = "",
                              val artist: String = "",
                              val cover: String = "",
                              val songId: String = "")
