/*
 * Abstract Injector.Factory typed to LoginActivity; it declares no members of its own.
 */
package app.di2;

import com.valsadex.ui.login.LoginActivity;

import injection.Injector;

public abstract class LoginActivityMembersInjector extends Injector.Factory<LoginActivity> {

}
