/*
 * Handles both items of the player context menu. Type 0 starts PlayerActivity through
 * RouteActivity with arguments 0 and 10, type 1 with 3 and 8. For any other type, throw null
 * raises a NullPointerException.
 */
package mah.production.ve.ui.home;

import android.view.MenuItem;

import mah.production.ve.ui.player.PlayerActivity;

public final class MenuClickListener implements MenuItem.OnMenuItemClickListener {

    /**
     * Stored as Object and cast to MainActivity at click time, so any other activity type fails
     * with ClassCastException.
     */
    public final Object activity;

    // 0: photo album entry, 1: file entry
    public final int type;

    public MenuClickListener(int i, Object obj) {
        this.type = i;
        this.activity = obj;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int i = this.type;
        if (i == 0) {
            RouteActivity.Companion.start(RouteActivity.companion, (MainActivity) this.activity, 0, PlayerActivity.class, null, 10);
            return true;
        } else if (i == 1) {
            RouteActivity.Companion.start(RouteActivity.companion, (MainActivity) this.activity, 3, PlayerActivity.class, null, 8);
            return true;
        } else {
            throw null;
        }
    }
}
