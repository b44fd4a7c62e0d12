package host

/**
 * What the messages tab asks of its host activity: open a web page, close the host's open dialog.
 */
class ActivityHost {
    interface Listener {
        fun openWebPage(title: String, url: String?)
        fun dismissDialog()
    }
}
