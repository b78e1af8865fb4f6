/*
 * Holds one SharedPreferences file named pro_cache, opened in private mode when the class is first
 * initialized.
 */
package app.ui.export;

import android.content.SharedPreferences;

import mah.production.ve.App;

public final class ProCache {
   public static final ProCache placeholder = null;
   public static final SharedPreferences cachePrefs = App.getInstance().getSharedPreferences("pro_cache", 0);
}
