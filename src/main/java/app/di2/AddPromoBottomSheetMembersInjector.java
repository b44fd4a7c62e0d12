/*
 * Abstract Injector.Factory typed to AddPromoBottomSheet; it declares no members of its own.
 */
package app.di2;

import app.promo.AddPromoBottomSheet;

import injection.Injector;

public abstract class AddPromoBottomSheetMembersInjector extends Injector.Factory<AddPromoBottomSheet> {

}
