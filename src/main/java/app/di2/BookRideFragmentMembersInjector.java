/*
 * Abstract Injector.Factory typed to BookRideFragment; it declares no members of its own.
 */
package app.di2;

import app.bookride.BookRideFragment;

import injection.Injector;

public abstract class BookRideFragmentMembersInjector extends Injector.Factory<BookRideFragment> {

}
