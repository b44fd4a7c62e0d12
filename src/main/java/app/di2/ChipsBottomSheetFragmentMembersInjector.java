/*
 * Abstract Injector.Factory typed to ChipsBottomSheetFragment; it declares no members of its own.
 */
package app.di2;

import app.chips.ChipsBottomSheetFragment;

import injection.Injector;

public abstract class ChipsBottomSheetFragmentMembersInjector extends Injector.Factory<ChipsBottomSheetFragment> {

}
