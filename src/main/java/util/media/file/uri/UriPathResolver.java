/*
 * Static helpers with a private constructor. getPath tries three sources in turn, each failure
 * falling through to the next, and isUsable guards bitmaps before drawing.
 */
package util.media.file.uri;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Turns a picked Uri into a file path that FFmpeg can open.
 */
public final class UriPathResolver {

    private UriPathResolver() {
    }

    /**
     * A file Uri or a bare path gives its path; a content Uri gives its _data column, or, when the
     * provider has none, a copy of its stream in the cache. Null when nothing can be read.
     */
    public static String getPath(Context context, Uri uri) {
        // A Uri with no scheme is treated as a bare path.
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) return uri.getPath();
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            // A provider that throws, returns no row, or has a null column falls through to the
            // copy below.
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) return cursor.getString(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // Each call makes a new file in the cache. REPLACE_EXISTING is needed because
            // createTempFile has already created the file, and Files.copy would otherwise fail.
            File copy = File.createTempFile("uri", null, context.getCacheDir());
            Files.copy(in, copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return copy.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** A bitmap can be drawn when it exists and is not recycled. */
    public static boolean isUsable(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled();
    }
}
