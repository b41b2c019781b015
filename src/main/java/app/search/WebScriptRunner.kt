/*
 * Runs one pass of page script in the YoutubeFragment's WebView, choosing the script from the
 * global player state. While playback is active, the script hides the page's header logo and, for
 * six kinds of video list element, installs click handlers that stop clicks whose first link
 * starts with /watch?v=. When playback is not active, the script only hides the logo. Each script
 * runs inside a new function, so its per-type counters start at zero on every run. Exceptions from
 * reading the binding or evaluating the script go to the fragment's reportBindingError.
 */
package app.search

import app.ui.binding.WebBinding
import app.playback.PlayerState

class WebScriptRunner(private val host: YoutubeFragment) : Runnable {
    override fun run() {
        val activity = host
        try {
            // The player state is read once per run, so a change during this run only takes effect
            // on the next run.
            val isPlaying = PlayerState.isPlaying
            if (isPlaying) {
                // The binding must be non-null and a WebBinding; otherwise the line throws and the
                // catch below reports the error.
                val binding = activity.binding!! as WebBinding
                // For each element type, the script assigns onclick handlers only when the element
                // count differs from its counter. Because the counters are local to this
                // invocation and start at zero, handlers are assigned again on every run whenever
                // such elements exist. A handler reads the href of the element's first anchor and
                // calls preventDefaultClick when it starts with /watch?v=; for example,
                // /watch?v=abc has its propagation and default action stopped. The logo lookup
                // sits in try/catch because querySelector returns null when the header is missing.
                // The null callback discards the script's result.
                binding.webView.evaluateJavascript("""(function () {
    let videoCount = 0;
    let playlistVideoCount = 0;
    let playlistPanelVideoCount = 0;
    let channelVideoCount = 0;
    let compactVideoCount = 0;
    let cardVideoCount = 0;

    function preventDefaultClick(e) {
        e = e || window.event;
        e.cancelBubble = true;
        e.stopPropagation();
        e.stopImmediatePropagation();
        e.preventDefault();
    }

    function god() {
        try {
            //隐藏yt logo
            document.querySelector("#header-bar > header > ytm-home-logo").style.display = 'none';
            //            menuItems = Array.from(document.getElementsByTagName('ytm-multi-page-menu-section-renderer'));
            //            menuItems[menuItems.length - 1].hidden = true;
        } catch (error) { }

        let videoElements = Array.from(document.getElementsByTagName('ytm-video-with-context-renderer'));
        if (videoCount != videoElements.length) {
            videoCount = videoElements.length;
            videoElements.forEach(element => {
                element.onclick = function (e) {
                    let href = this.getElementsByTagName('a')[0].getAttribute('href').toString();
                    console.log(href);
                    if (href.startsWith('/watch?v=')) {
                        preventDefaultClick(e);
                    }
                    return false;
                }
            });
        } else {
        }

        let playlistVideoElements = Array.from(document.getElementsByTagName('ytm-playlist-video-renderer'));
        if (playlistVideoCount != playlistVideoElements.length) {
            playlistVideoCount = playlistVideoElements.length;
            playlistVideoElements.forEach(element => {
                element.onclick = function (e) {
                    let href = this.getElementsByTagName('a')[0].getAttribute('href').toString();
                    console.log(href);
                    if (href.startsWith('/watch?v=')) {
                        preventDefaultClick(e);
                    }
                }
            });
        } else {
        }

        let playlistPanelVideoElements = Array.from(document.getElementsByTagName('ytm-playlist-panel-video-renderer'));
        if (playlistPanelVideoCount != playlistPanelVideoElements.length) {
            playlistPanelVideoCount = playlistPanelVideoElements.length;
            playlistPanelVideoElements.forEach(element => {
                element.onclick = function (e) {
                    let href = this.getElementsByTagName('a')[0].getAttribute('href').toString();
                    console.log(href);
                    if (href.startsWith('/watch?v=')) {
                        preventDefaultClick(e);
                    }
                }
            });
        } else {
        }

        let channelVideoElements = Array.from(document.getElementsByTagName('ytm-channel-featured-video-renderer'));
        if (channelVideoCount != channelVideoElements.length) {
            channelVideoCount = channelVideoElements.length;
            channelVideoElements.forEach(element => {
                element.onclick = function (e) {
                    let href = this.getElementsByTagName('a')[0].getAttribute('href')
                    console.log(href);
                    if (href.startsWith('/watch?v=')) {
                        preventDefaultClick(e);
                    }
                    return false;
                }
            });
        } else {
        }

        let compactVideoElements = Array.from(document.getElementsByTagName('ytm-compact-video-renderer'));
        if (compactVideoCount != compactVideoElements.length) {
            compactVideoCount = compactVideoElements.length;
            compactVideoElements.forEach(element => {
                element.onclick = function (e) {
                    let href = this.getElementsByTagName('a')[0].getAttribute('href').toString();
                    console.log(href);
                    if (href.startsWith('/watch?v=')) {
                        preventDefaultClick(e);
                    }
                }
            });
        } else {
        }

        let cardVideoElements = Array.from(document.getElementsByTagName('ytm-video-card-renderer'));
        if (cardVideoCount != cardVideoElements.length) {
            cardVideoCount = cardVideoElements.length;
            cardVideoElements.forEach(element => {
                element.onclick = function (e) {
                    let href = this.getElementsByTagName('a')[0].getAttribute('href').toString();
                    console.log(href);
                    if (href.startsWith('/watch?v=')) {
                        preventDefaultClick(e);
                    }
                }
            });
        } else {
        }
    }

    god();
})();
""", null)
            }
            else {
                val binding = activity.binding!! as WebBinding
                // When not playing, only the logo is hidden. onclick handlers set by an earlier
                // run while playing stay on any elements still in the page.
                binding.webView.evaluateJavascript("""(function () {
    function hideYt() {
        try {
            //隐藏yt logo
            document.querySelector("#header-bar > header > ytm-home-logo").style.display = 'none';
            //            menuItems = Array.from(document.getElementsByTagName('ytm-multi-page-menu-section-renderer'));
            //            menuItems[menuItems.length - 1].hidden = true;
        } catch (error) { }
    }

    hideYt();
})();
""", null)
            }
        }
        catch (e: Exception) {
            // Catching Exception keeps a failed cast or evaluation from leaving run(); the
            // fragment receives the error instead.
            activity.reportBindingError(e)
        }
    }
}
