/*
 * Callback that ignores its string and reloads the account settings.
 */
package app.account2

class AccountRefreshObserver(private val fragment: EditProfileFragment) : (String) -> Unit {

    override fun invoke(value: String) {
        fragment.accountViewModel.loadSettings()
    }
}
