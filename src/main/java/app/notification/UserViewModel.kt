package app.notification

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by the screens of one activity: profileChanged turns true when the profile changed on
 * another screen (a new photo), so the account screen reloads it and sets it back to false.
 */
class UserViewModel : ViewModel() {
    @JvmField val profileChanged = MutableLiveData<Boolean>()
}
