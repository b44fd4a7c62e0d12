package app.host

import host.ActivityHost

/**
 * What the account screen asks of its host activity: open a settings link as a web page.
 */
class HostScreen {
    interface Listener : ActivityHost.Listener {
        fun openWebView(title: String, url: String) = openWebPage(title, url)
    }
}
