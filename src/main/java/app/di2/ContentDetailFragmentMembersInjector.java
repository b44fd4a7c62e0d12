/*
 * Abstract Injector.Factory typed to ContentDetailFragment; it declares no members of its own.
 */
package app.di2;

import app.content.ContentDetailFragment;

import injection.Injector;

public abstract class ContentDetailFragmentMembersInjector extends Injector.Factory<ContentDetailFragment> {

}
