/*
 * Abstract Injector.Factory typed to MainContainerActivity; it declares no members of its own.
 */
package app.di2;

import com.valsadex.ui.main.MainContainerActivity;

import injection.Injector;

public abstract class MainContainerActivityMembersInjector extends Injector.Factory<MainContainerActivity> {

}
