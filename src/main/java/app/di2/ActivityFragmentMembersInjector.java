/*
 * Abstract Injector.Factory typed to ActivityFragment; it declares no members of its own.
 */
package app.di2;

import com.valsadex.ui.activity.ActivityFragment;

import injection.Injector;

public abstract class ActivityFragmentMembersInjector extends Injector.Factory<ActivityFragment> {

}
