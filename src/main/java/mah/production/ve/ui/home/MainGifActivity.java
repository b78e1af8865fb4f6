/*
 * Runs a GIF-oriented home screen. The view model is built lazily on the first getViewModel call,
 * and its export list fills a three-column staggered grid, with an empty-state image and hint
 * shown only when that list is empty. The create button routes to VideoGifActivity with a
 * video_to_gift flag, and the toolbar menu's video_export item opens SettingsActivity. Selected
 * exports go to onExportSelected.
 */
package mah.production.ve.ui.home;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.production.core.ViewIds;
import base.BaseActivity;
import app.production.ui.GridSpacingItemDecoration;
import app.production.ui.ItemClickHandler;
import app.production.ui.MainViewModel;
import app.production.ui.ProductionAdapter;
import app.production.ui.ViewModelFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import mah.production.ve.repository.db.ProDatabase;
import mah.production.ve.ui.edit.VideoGifActivity;
import mah.production.ve.ui.setting.SettingsActivity;
import mah.production.ve_gif.R;

public final class MainGifActivity extends BaseActivity {

    public ProductionAdapter exportAdapter;
    public final String pageName = "main_gif_activity";
    /**
     * LazyKt.lazy runs this block once, on the first getValue, and returns the same MainViewModel
     * afterwards; its default mode synchronizes that first call.
     */
    public final Lazy viewModelLazy$delegate = LazyKt.lazy(new Function0<MainViewModel>() {
        @Override
        public MainViewModel invoke() {
            MainGifActivity activity = MainGifActivity.this;
            ViewModelFactory factory = new ViewModelFactory(ProDatabase.companion.getInstance(activity).getProductionDao());
            return new ViewModelProvider(activity.getViewModelStore(), factory).get(MainViewModel.class);
        }
    });

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu show.
        getMenuInflater().inflate(R.menu.video_gif_menu, menu);
        return true;
    }

    @Override
    public void loadData() {
        // This call creates the view model if nothing has yet; exportAdapter must already be set
        // by setupViews, or the first update fails when it is dereferenced.
        getViewModel().exportList.observe(this, new Observer<List<?>>() {
            @Override
            public void onChanged(List<?> list) {
                // Both empty-state views share one test: an empty list makes both VISIBLE, and a
                // list of any length above zero makes both GONE, while the grid gets a copy of the
                // list.
                exportAdapter.setVideos(new ArrayList(list));
                ((ImageView) _$_findCachedViewById(ViewIds.emptyImageView)).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                ((TextView) _$_findCachedViewById(ViewIds.tvEmptyHint)).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }


    @Override
    public void initViews(Bundle savedInstanceState) {
        // Only the layout is set here; creating the view model is left to the lazy delegate.
        setContentView(R.layout.activity_main_gif);
    }

    @Override
    public void setupViews() {
        setSupportActionBar((Toolbar) _$_findCachedViewById(ViewIds.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.app_gif_name_en);
        }
        ((ImageView) _$_findCachedViewById(ViewIds.createGifIB)).setOnClickListener(new ItemClickHandler(new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                Bundle bundle = new Bundle();
                // The bundle carries video_to_gift set to true into the routed VideoGifActivity.
                bundle.putBoolean("video_to_gift", true);
                RouteActivity.Companion.start(RouteActivity.companion, MainGifActivity.this, 0, VideoGifActivity.class, bundle, 2);
                MainGifActivity activity = MainGifActivity.this;
                i.b.o.a.a.a(activity, activity.pageName, "gif");
                return Unit.INSTANCE;
            }
        }));
        // Each selection calls getViewModel again, which returns the instance already created.
        exportAdapter = new ProductionAdapter(false, true, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String str) {
                getViewModel().onExportSelected(str);
                return Unit.INSTANCE;
            }
        }, 1);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(ViewIds.exportRecyclerView);
        // Three vertical spans, so items fill three columns and scroll downward.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(ViewIds.exportRecyclerView);
        Resources resources = getResources();
        // The spacing is one dp converted to pixels and truncated: density 2.75 gives 2 pixels,
        // and density 1.0 gives 1. The final 3 equals the span count set above.
        recyclerView2.addItemDecoration(new GridSpacingItemDecoration(0, (int) (1.0F * resources.getDisplayMetrics().density), 3));
        RecyclerView recyclerView3 = (RecyclerView) _$_findCachedViewById(ViewIds.exportRecyclerView);
        ProductionAdapter productionAdapter = exportAdapter;
        recyclerView3.setAdapter(productionAdapter);
    }

    public final MainViewModel getViewModel() {
        Lazy lazy = this.viewModelLazy$delegate;
        return (MainViewModel) lazy.getValue();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // A null item returns true without reaching the superclass; otherwise the export item
        // opens SettingsActivity, and the result still comes from super.
        if (menuItem != null) {
            boolean isExportItem = menuItem.getItemId() == R.id.video_export;
            if (isExportItem) {
                startActivity(new Intent(this, SettingsActivity.class));
            }
            return super.onOptionsItemSelected(menuItem);
        }
        return true;
    }

    public HashMap _$_findViewCache;

    // Looks a view up by id once and caches it
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap<>();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        getViewModel().attach(this);
    }
}
