/*
 * Handles two click targets on the home screen, chosen by index: index 0 opens search, and any
 * other index clears or opens the saved favourite location. Both read HomeFragment's readiness
 * flag, its stored toast and the has_internet_connection preference, which counts as offline when
 * absent. The action itself is passed to the home or rider view model.
 */
package app.home.fetch;

import android.view.View;
import android.widget.Toast;

import com.valsadex.ui.home.HomeFragment;

public final class FavouriteClickListener implements View.OnClickListener {
    public final int index;
    public final HomeFragment fragment;

    public FavouriteClickListener(HomeFragment homeFragment, int index) {
        this.index = index;
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0: {
                final HomeFragment homeFragment = fragment;
                if (!homeFragment.getPreferences().getBoolean("has_internet_connection", false)) {
                    return;
                }
                homeFragment.getHomeViewModel().openSearch();
                break;
            }
            default: {
                final HomeFragment homeFragment = fragment;
                // When the fragment is not ready, the last toast it stored is shown again if there
                // is one. When it is ready but offline, nothing happens.
                if (!homeFragment.isReady || !homeFragment.getPreferences().getBoolean("has_internet_connection", false)) {
                    if (!homeFragment.isReady) {
                        Toast toast = homeFragment.toast;
                        if (toast != null) {
                            toast.show();
                        }
                    }
                } else if (homeFragment.isFavourite) {
                    homeFragment.getHomeViewModel().setFavouriteSelected(false);
                } else {
                    homeFragment.getRiderViewModel().setSavedSelectedLocation(null);
                    // This branch runs only when isFavourite is false, so the second argument is
                    // always true here.
                    homeFragment.getHomeViewModel().openSavedLocation("saved_favourite_location", !homeFragment.isFavourite);
                }
                break;
            }
        }

    }
}
