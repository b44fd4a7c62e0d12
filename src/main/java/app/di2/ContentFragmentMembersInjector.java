/*
 * Abstract Injector.Factory typed to ContentFragment; it declares no members of its own.
 */
package app.di2;

import app.content.ContentFragment;

import injection.Injector;

public abstract class ContentFragmentMembersInjector extends Injector.Factory<ContentFragment> {

}
