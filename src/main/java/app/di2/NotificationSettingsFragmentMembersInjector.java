/*
 * Abstract Injector.Factory typed to NotificationSettingsFragment; it declares no members of its
 * own at all.
 */
package app.di2;

import app.notification.settings.NotificationSettingsFragment;

import injection.Injector;

public abstract class NotificationSettingsFragmentMembersInjector extends Injector.Factory<NotificationSettingsFragment> {

}
