/*
 * Lets the user pick media for a tool and then starts that tool. Companion.start packs the route
 * type and target class into the intent, and initViews opens a picker matching the route.
 * onActivityResult collects the returned Uris and resolves them to paths with UriPathResolver. It
 * forwards the paths, with all the original extras, to the target; for route 4 it instead returns
 * the raw Uri. Every path through onActivityResult finishes this activity.
 */
package mah.production.ve.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import base.BaseActivity;

import java.util.ArrayList;

import mah.production.ve.ui.edit.VideoSpliceActivity;
import util.media.file.uri.UriPathResolver;

/**
 * Asks Android for the media a tool needs and hands it on. Route types: 0 one video from the
 * gallery, 1 several videos (VideoSpliceActivity), 2 several images, 3 one file, 4 an audio file
 * returned to the caller under "result_file_path ".
 */
public final class RouteActivity extends BaseActivity {

    public static final Companion companion = new Companion();

    /**
     * Indexed by route type, so a route type outside 0 to 4 throws in initViews.
     */
    public static final String[] MIME_TYPES = {"video/*", "video/*", "image/*", "video/*", "audio/*"};

    public int routeType;

    public static final class Companion {
        // mask: the Kotlin default bits, 2 routeType = 0, 4 no target, 8 no extras.
        public static void start(Companion companion, Activity activity, int routeType, Class<?> target, Bundle extras, int mask) {
            Intent intent = new Intent(activity, RouteActivity.class)
                    .putExtra("route_type_key", (mask & 2) != 0 ? 0 : routeType)
                    .putExtra("target_class", (mask & 4) != 0 ? null : target);
            if ((mask & 8) == 0 && extras != null) {
                intent.putExtras(extras);
            }
            activity.startActivity(intent);
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        routeType = getIntent().getIntExtra("route_type_key", 0);
        // After recreation the picker is not reopened. routeType is read before this check because
        // onActivityResult still needs it for the pending result.
        if (savedInstanceState != null) {
            return;
        }
        // Route 0 picks from the gallery, the others through a file picker
        Intent pick = new Intent(routeType == 0 ? Intent.ACTION_PICK : Intent.ACTION_GET_CONTENT)
                .setDataAndType(routeType == 0 ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : null, MIME_TYPES[routeType]);
        // Routes 1 and 2 take several items
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, routeType == 1 || routeType == 2);
        startActivityForResult(pick, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one that returns no data, just closes the route.
        if (resultCode != RESULT_OK || data == null) {
            finish();
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        // A multiple selection arrives as clip data and takes precedence; a single pick comes
        // through getData.
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                uris.add(data.getClipData().getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        if (uris.isEmpty()) {
            finish();
            return;
        }
        if (routeType == 4) {
            // The caller resolves the Uri itself
            setResult(RESULT_OK, new Intent().putExtra("result_file_path ", uris.get(0).toString()));
            finish();
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        for (Uri uri : uris) {
            String path = UriPathResolver.getPath(this, uri);
            // Uris that resolve to no path are dropped; the rest keep their order.
            if (path != null) {
                paths.add(path);
            }
        }
        if (paths.isEmpty()) {
            finish();
            return;
        }
        Class<?> target = (Class<?>) getIntent().getSerializableExtra("target_class");
        // Route 1 always goes to VideoSpliceActivity and ignores target_class.
        // putExtras(getIntent()) passes on route_type_key, target_class and the caller's extras.
        Intent intent = new Intent(this, routeType == 1 ? VideoSpliceActivity.class : target).putExtras(getIntent());
        if (routeType == 1 || routeType == 2) {
            intent.putStringArrayListExtra(routeType == 1 ? "video_paths" : "image_paths", paths);
        } else {
            // Routes 0 and 3 use only the first path, under "video_path".
            intent.putExtra("video_path", paths.get(0));
        }
        startActivity(intent);
        finish();
    }
}
