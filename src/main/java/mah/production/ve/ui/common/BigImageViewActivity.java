/*
 * Full-screen viewer for one image given by its file path. A static start helper passes the path
 * as the "image_path" extra, and initViews reads it back and loads it with Glide into a zoomable
 * PhotoView. Paths ending in "gif" load as animated GIFs and all other paths as plain drawables.
 * Views are looked up through a per-activity cache keyed by id.
 */
package mah.production.ve.ui.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import base.BaseActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.ViewTarget;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.HashMap;

import k.n.c.g_2;

import kotlin.text.StringsKt;

import mah.production.ve_gif.R;

public final class BigImageViewActivity extends BaseActivity {

    /**
     * Builds the launch intent from the caller's context; the extra key must match the one
     * initViews reads.
     */
    public static final void start(Context context, String imagePath) {
        if (context == null) {
            g_2.a("context");
            throw null;
        }
        if (imagePath == null) {
            g_2.a("imagePath");
            throw null;
        }

        context.startActivity(new Intent(context, BigImageViewActivity.class)
                .putExtra("image_path", imagePath));
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_big_image_view);
        initTranslucentActionBar(this, Integer.valueOf(R.string.empty), 0, false, 6, null);

        String imagePath = getIntent().getStringExtra("image_path");
        g_2.a(imagePath, "imagePath");
        ViewTarget<ImageView, ?> target;
        String message;
        // The check is case-sensitive and looks only at the end of the path, so "clip.GIF" takes
        // the drawable branch and shows a still image, while any path ending in "gif" is decoded
        // as a GIF.
        if (StringsKt.endsWith(imagePath, "gif", false)) {
            RequestManager requestManager = Glide.with(this);
            RequestBuilder<GifDrawable> gifRequest = requestManager.asGif();
            RequestBuilder<GifDrawable> options = gifRequest.load(imagePath).optionalFitCenter();
            target = options.into((PhotoView) _$_findCachedViewById(R.id.photoView));
            message = "Glide.with(this).asGif()\u2026  photoView\n            )";
        } else {
            RequestBuilder<Drawable> request = Glide.with(this).asDrawable();
            target = request.load(imagePath).into((PhotoView) _$_findCachedViewById(R.id.photoView));
            message = "Glide.with(this).load(im\u2026  photoView\n            )";
        }
        g_2.a(target, message);
    }

    /**
     * Maps each view id to the view found for it; the map is created on the first lookup.
     */
    public HashMap _$_findViewCache;

    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        // A null result is stored too, but get then returns null again, so a missing id is
        // searched for anew on every call.
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }

        return view;
    }
}
