/*
 * Abstract Injector.Factory typed to MessageFragment; it declares no members of its own.
 */
package app.di2;

import com.valsadex.ui.message.MessageFragment;

import injection.Injector;

public abstract class MessageFragmentMembersInjector extends Injector.Factory<MessageFragment> {

}
