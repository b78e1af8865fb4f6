// Stand-in for the shrunk static host e.a.a.b.a (R8 merged unrelated static helpers into it):
// Room's CursorUtil.getColumnIndexOrThrow and the analytics SDK's memory-info helper, both over
// the Android framework.
package e.a.a.b;

import android.app.ActivityManager;
import android.content.Context;
import android.database.Cursor;

public final class a {

    /**
     * Room also retries the name wrapped in backticks; this stub tries it only as given.
     */
    public static int a(Cursor cursor, String name) {
        return cursor.getColumnIndexOrThrow(name);
    }

    public static ActivityManager.MemoryInfo a(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info;
    }
}
