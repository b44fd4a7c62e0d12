/*
 * Abstract Injector.Factory typed to NotificationDetailsFragment; it declares no members of its
 * own.
 */
package app.di2;

import app.notification2.NotificationDetailsFragment;

import injection.Injector;

public abstract class NotificationDetailsFragmentMembersInjector extends Injector.Factory<NotificationDetailsFragment> {

}
