/*
 * Abstract Injector.Factory typed to DateFilterHandler; it declares no members of its own.
 */
package app.di2;

import app.filter.DateFilterHandler;

import injection.Injector;

public abstract class DateFilterHandlerMembersInjector extends Injector.Factory<DateFilterHandler> {

}
