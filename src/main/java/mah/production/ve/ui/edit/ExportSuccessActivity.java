/*
 * Result screen shown after an export. It receives a Production as the "production" intent extra,
 * shows its path, size and media details, previews it, and offers share, review, delete, edit and
 * appreciation actions. initViews stores the production and sets RESULT_OK. setupViews picks the
 * preview (Glide into an image view for type 1, the video player plugin otherwise) and wires one
 * ActionClickListener per action. bindListeners appends the file size and asks the view model to
 * load media info, and loadData appends that info when it arrives. Every step after initViews
 * reads the production field, so initViews must run first. The view model is created lazily and
 * shared with ActionClickListener through getViewModel.
 */
package mah.production.ve.ui.edit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import base.BaseActivity;
import app.data.production.Production;
import app.data.production.ProductionDao;
import app.video.VideoInfo;
import app.video.edit.ClickDispatchListener;
import app.video.edit.ProductionViewModel;
import app.video.edit.ProductionViewModelFactory;
import app.ui.export.ExportViewModel;
import app.video.editor.ext.Util;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;

import f.n.a0;
import f.n.b0;
import f.n.z;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import k.n.c.g_2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import mah.production.ve.framework.plugin.BasePlugin;
import mah.production.ve.plugin.VideoPlayerPlugin;
import mah.production.ve.repository.db.ProDatabase;
import mah.production.ve_gif.R;

public final class ExportSuccessActivity extends BaseActivity {

    /**
     * Holds one property reference, for the viewModel property, which getViewModel reads at index
     * 0.
     */
    public static final KProperty[] propertyRefs = {
            new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ExportSuccessActivity.class), "viewModel", "getViewModel()Lmah/production/ve/ui/edit/ExportSuccessViewModel;")
    };
    public static final Companion Companion = new Companion(null);
    /**
     * Set from the intent in initViews and null before that; each reader in this class ends in an
     * exception when it is null.
     */
    public Production production;
    /**
     * Wraps ViewModelLoader so the view model is built on the first getViewModel call and reused
     * afterwards.
     */
    public final Lazy viewModelDelegate;
    /**
     * Screen name that ActionClickListener passes with every action label to a.a.
     */
    public final String pageName;
    /**
     * One player plugin per screen; setupViews prepares it for videos and createPlugins returns
     * it.
     */
    public final VideoPlayerPlugin videoPlugin;

    public ExportSuccessActivity() {
        this.pageName = "export_success_activity";
        this.videoPlugin = new VideoPlayerPlugin();

        // Builds the view model on the first getViewModel call. It opens the production DAO from
        // ProDatabase with this activity as context, wraps it in ProductionViewModelFactory, and
        // resolves the model against the store returned by owner.k().
        final class ViewModelLoader extends Lambda<ProductionViewModel> implements Function0<ProductionViewModel> {
            public ViewModelLoader() {
                super(0);
            }

            @Override
            public final ProductionViewModel invoke() {
                Context context = ExportSuccessActivity.this;
                if (context == null) {
                    g_2.a("context");
                    throw null;
                }
                ProductionDao productionDao = ProDatabase.companion.getInstance(context).getProductionDao();

                a0.b factory = new ProductionViewModelFactory(productionDao);
                ExportSuccessActivity owner = ExportSuccessActivity.this;
                b0 store = owner.k();
                Class<ProductionViewModel> modelClass = ProductionViewModel.class;
                String canonicalName = modelClass.getCanonicalName();
                // getCanonicalName is null only for local and anonymous classes, which cannot form
                // the key, hence the exception below.
                if (canonicalName != null) {
                    // Reuses the stored view model or creates and stores a new one
                    String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
                    // Example key:
                    // "androidx.lifecycle.ViewModelProvider.DefaultKey:app.video.edit.ProductionViewModel".
                    // A stored model of the right class is reused, and it is passed to the
                    // factory's a method when the factory is an a0.e_2.
                    z viewModel = store.a.get(key);
                    if (modelClass.isInstance(viewModel)) {
                        if (factory instanceof a0.e_2) {
                            ((a0.e_2) factory).a(viewModel);
                        }
                    } else {
                        // Otherwise the factory creates a model, using the keyed form when the
                        // factory is an a0.c. The new model replaces any earlier entry under the
                        // key, and that earlier entry's b method is then called.
                        viewModel = factory instanceof a0.c ? ((a0.c) factory).a(key, modelClass) : factory.a(modelClass);
                        z previous = store.a.put(key, viewModel);
                        if (previous != null) {
                            previous.b();
                        }
                    }
                    return (ProductionViewModel) viewModel;
                } else {
                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                }
            }
        }
        // Kotlin's lazy with the default mode, which synchronizes the first initialization.
        this.viewModelDelegate = LazyKt.lazy(new ViewModelLoader());
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_export_success);
        initTranslucentActionBar(this, Integer.valueOf(R.string.title_export_success), 0, false, 6, null);

        // The extra is cast to Production without a type check, so a different Parcelable fails
        // with a ClassCastException.
        Parcelable parcelableExtra = getIntent().getParcelableExtra("production");
        g_2.a(parcelableExtra, "intent.getParcelableExtra(KEY_PRODUCTION)");
        this.production = (Production) parcelableExtra;
        // The delete and edit actions overwrite it with RESULT_CANCELED.
        setResult(RESULT_OK);
    }

    @Override
    public void setupViews() {
        TextView textView = (TextView) _$_findCachedViewById(R.id.filePath);
        g_2.a(textView, "filePath");
        Object[] formatArgs = new Object[1];
        Production production = this.production;
        if (production != null) {
            formatArgs[0] = production.path;
            textView.setText(getString(R.string.export_file_path, formatArgs));
            // Type 1 hides both player views and loads the file into the gif image view; any other
            // type plays through the video plugin and hides the image view.
            if (production.type == 1) {
                PlayerView playerView = (PlayerView) _$_findCachedViewById(R.id.simpleExoPlayerView);
                g_2.a(playerView, "simpleExoPlayerView");
                playerView.setVisibility(View.GONE);
                PlayerControlView controlView = (PlayerControlView) _$_findCachedViewById(R.id.exoPlayerControls);
                g_2.a(controlView, "exoPlayerControls");
                controlView.setVisibility(View.GONE);
                ImageView imageView = (ImageView) _$_findCachedViewById(R.id.gif);
                g_2.a(imageView, "gif");
                imageView.setVisibility(View.VISIBLE);
                RequestManager requestManager = Glide.with(this);
                Production production2 = this.production;
                if (production2 != null) {
                    File file = new File(production2.path);
                    RequestBuilder<Drawable> requestBuilder = requestManager.asDrawable();
                    g_2.a(requestBuilder.load(file).into((ImageView) _$_findCachedViewById(R.id.gif)), "Glide.with(this).load(Fi\u2026oduction.path)).into(gif)");
                } else {
                    g_2.b("production");
                    throw null;
                }
            } else {
                VideoPlayerPlugin videoPlayerPlugin = this.videoPlugin;
                PlayerView playerView2 = (PlayerView) _$_findCachedViewById(R.id.simpleExoPlayerView);
                g_2.a(playerView2, "simpleExoPlayerView");
                PlayerControlView controlView2 = (PlayerControlView) _$_findCachedViewById(R.id.exoPlayerControls);
                g_2.a(controlView2, "exoPlayerControls");
                Production production3 = this.production;
                if (production3 != null) {
                    // The player field is read after preparing, and playback starts only if it is
                    // non-null.
                    videoPlayerPlugin.preparePlayer(playerView2, controlView2, production3.path);
                    SimpleExoPlayer simpleExoPlayer2 = this.videoPlugin.player;
                    if (simpleExoPlayer2 != null) {
                        simpleExoPlayer2.setPlayWhenReady(true);
                    }
                    ImageView imageView2 = (ImageView) _$_findCachedViewById(R.id.gif);
                    g_2.a(imageView2, "gif");
                    imageView2.setVisibility(View.GONE);
                } else {
                    g_2.b("production");
                    throw null;
                }
            }

            // Each action gets one listener instance shared by its icon and its label, so tapping
            // either runs the same code: 4 share, 3 review, 1 delete, 2 edit, 0 appreciation.
            ImageView imageView3 = (ImageView) _$_findCachedViewById(R.id.shareImage);
            g_2.a(imageView3, "shareImage");
            ActionClickListener clickListener = new ActionClickListener(4, this);
            imageView3.setOnClickListener(new ClickDispatchListener(clickListener));
            TextView textView2 = (TextView) _$_findCachedViewById(R.id.shareTv);
            g_2.a(textView2, "shareTv");
            textView2.setOnClickListener(new ClickDispatchListener(clickListener));

            ImageView imageView4 = (ImageView) _$_findCachedViewById(R.id.reviewImage);
            g_2.a(imageView4, "reviewImage");
            ActionClickListener clickListener2 = new ActionClickListener(3, this);
            imageView4.setOnClickListener(new ClickDispatchListener(clickListener2));
            TextView textView3 = (TextView) _$_findCachedViewById(R.id.reviewTv);
            g_2.a(textView3, "reviewTv");
            textView3.setOnClickListener(new ClickDispatchListener(clickListener2));

            ImageView imageView5 = (ImageView) _$_findCachedViewById(R.id.deleteImage);
            g_2.a(imageView5, "deleteImage");
            ActionClickListener clickListener3 = new ActionClickListener(1, this);
            imageView5.setOnClickListener(new ClickDispatchListener(clickListener3));
            TextView textView4 = (TextView) _$_findCachedViewById(R.id.deleteTv);
            g_2.a(textView4, "deleteTv");
            textView4.setOnClickListener(new ClickDispatchListener(clickListener3));

            ImageView imageView6 = (ImageView) _$_findCachedViewById(R.id.editImage);
            g_2.a(imageView6, "editImage");
            ActionClickListener clickListener4 = new ActionClickListener(2, this);
            imageView6.setOnClickListener(new ClickDispatchListener(clickListener4));
            TextView textView5 = (TextView) _$_findCachedViewById(R.id.editTv);
            g_2.a(textView5, "editTv");
            textView5.setOnClickListener(new ClickDispatchListener(clickListener4));

            ImageView imageView7 = (ImageView) _$_findCachedViewById(R.id.appreciationImage);
            g_2.a(imageView7, "appreciationImage");
            ActionClickListener clickListener5 = new ActionClickListener(0, this);
            imageView7.setOnClickListener(new ClickDispatchListener(clickListener5));
            TextView textView6 = (TextView) _$_findCachedViewById(R.id.appreciationTv);
            g_2.a(textView6, "appreciationTv");
            textView6.setOnClickListener(new ClickDispatchListener(clickListener5));
        } else {
            g_2.b("production");
            throw null;
        }
    }

    @Override
    public void bindListeners() {
        Production production = this.production;
        if (production != null) {
            String path = production.path;
            File file = new File(path);
            ((TextView) _$_findCachedViewById(R.id.filePath)).append("\n");
            TextView textView = (TextView) _$_findCachedViewById(R.id.filePath);
            Object[] formatArgs = new Object[1];
            // File.length returns 0 for a missing file, which shows as "0 B".
            long length = file.length();
            String sizeDisplay;
            long unit = 1024L;
            if (length < unit) {
                sizeDisplay = length + " B";
            } else {
                double v = (double) length;
                // The unit index is the floor of the base-1024 logarithm. For example, 1536 bytes
                // gives log(1536)/log(1024) ≈ 1.06, so index 1, prefix 'K' and "1.50 KB".
                // 5,242,880 bytes gives index 2 and "5.00 MB".
                int unitIndex = (int) (Math.log(v) / Math.log((double) unit));
                // Index 1 maps to K and index 6 to E. A long stays below 1024^7, so the index
                // never exceeds 6.
                String s = "KMGTPE".charAt(unitIndex - 1) + "";
                // String.format without a locale uses the default locale, so the decimal separator
                // may be a comma.
                sizeDisplay = String.format("%.2f %sB", new Object[]{v / Math.pow((double) unit, (double) unitIndex), s});
                g_2.a(sizeDisplay, "java.lang.String.format(format, *args)");
            }

            formatArgs[0] = sizeDisplay;
            // After the size line, the view model is asked to load media info for the path, which
            // the observer in loadData appends.
            textView.append(getString(R.string.file_size, formatArgs));
            ((ExportViewModel) getViewModel()).loadVideoInfo(production.path, 0);
        } else {
            g_2.b("production");
            throw null;
        }
    }

    @Override
    public void loadData() {
        ((ExportViewModel) getViewModel()).videoInfo.observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                // Each emitted VideoInfo appends duration, resolution (width x height, such as
                // 1280x720) and, when present, frame rate and bitrate to the path text. Nothing is
                // cleared, so a second emission adds a second set of lines.
                VideoInfo videoInfo = (VideoInfo) value;
                ((TextView) ExportSuccessActivity.this._$_findCachedViewById(R.id.filePath)).append("\n");
                ((TextView) ExportSuccessActivity.this._$_findCachedViewById(R.id.filePath))
                        .append(ExportSuccessActivity.this.getString(R.string.duration,
                                Util.formatTime(videoInfo.duration, true, true)));
                ((TextView) ExportSuccessActivity.this._$_findCachedViewById(R.id.filePath)).append("\n");
                ((TextView) ExportSuccessActivity.this._$_findCachedViewById(R.id.filePath))
                        .append(ExportSuccessActivity.this.getString(R.string.dpi,
                                String.valueOf(videoInfo.width) + "x" + videoInfo.height));
                // Frame rate and bitrate are nullable, and their lines are skipped when null.
                if (videoInfo.averageFrameRate != null) {
                    ((TextView) ExportSuccessActivity.this._$_findCachedViewById(R.id.filePath)).append("\n");
                    ((TextView) ExportSuccessActivity.this._$_findCachedViewById(R.id.filePath))
                            .append(ExportSuccessActivity.this.getString(R.string.av_frame_rate, videoInfo.averageFrameRate));
                }
                if (videoInfo.bitrate != null) {
                    ((TextView) ExportSuccessActivity.this._$_findCachedViewById(R.id.filePath)).append("\n");
                    TextView textView = (TextView) ExportSuccessActivity.this._$_findCachedViewById(R.id.filePath);
                    ExportSuccessActivity exportActivity = ExportSuccessActivity.this;
                    Object[] formatArgs = new Object[1];
                    Long l = videoInfo.bitrate;
                    if (l != null) {
                        // The bitrate is integer-divided by 1024 before formatting; for example,
                        // 2,048,000 gives "2000".
                        formatArgs[0] = String.valueOf(l.longValue() / (long) 1024);
                        textView.append(exportActivity.getString(R.string.bitrate, formatArgs));
                        return;
                    } else {
                        g_2.a();
                        throw null;
                    }
                }
            }
        });
    }

    @Override
    public List<BasePlugin> createPlugins() {
        // Returns a list holding the same plugin instance that setupViews prepares.
        return CollectionsKt.<BasePlugin>arrayListOf(new VideoPlayerPlugin[]{this.videoPlugin});
    }

    /**
     * Empty; its constructor takes only a marker argument that it ignores.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }

    /**
     * Runs ViewModelLoader on the first call and returns the cached instance afterwards;
     * ActionClickListener uses it to delete the production row.
     */
    public final ProductionViewModel getViewModel() {
        Lazy delegate = this.viewModelDelegate;
        KProperty property = propertyRefs[0];
        return (ProductionViewModel) delegate.getValue();
    }

    /**
     * Static accessor that ActionClickListener uses to read the production; it throws instead of
     * returning null before initViews has set the field.
     */
    public static final Production getProduction(ExportSuccessActivity activity) {
        Production production = activity.production;
        if (production != null) {
            return production;
        } else {
            g_2.b("production");
            throw null;
        }
    }

    /**
     * Lazily created cache from view id to view; a missing id stays uncached and is searched for
     * on every call.
     */
    public HashMap _$_findViewCache;

    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }

        return view;
    }

}
