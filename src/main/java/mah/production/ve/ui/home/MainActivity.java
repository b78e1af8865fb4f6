/*
 * Builds the main screen. It inflates the home layout, gets a MainViewModel from a factory that
 * wraps the production DAO, and shows that model's export list in a horizontal RecyclerView. The
 * card around that list hides when the list is empty or when hideExports emits. Each tool entry,
 * usually an icon plus its label, is bound through ButtonClickHandler to a MainMenuClickListener
 * carrying a numeric code. The player entry also opens a two-item context menu handled by
 * MenuClickListener, and every onResume refreshes the view model and attaches this activity to it.
 */
package mah.production.ve.ui.home;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.production.core.ViewIds;
import base.BaseActivity;
import app.production.ui.ButtonClickHandler;
import app.production.ui.MainViewModel;
import app.production.ui.ProductionAdapter;
import app.production.ui.ViewModelFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import mah.production.ve.App;
import mah.production.ve.repository.db.ProDatabase;
import mah.production.ve_gif.R;
import unnamed.MainMenuClickListener;

public final class MainActivity extends BaseActivity {

    /**
     * Created in setupViews; the exportList observer dereferences it, so it must be set before
     * that observer first fires.
     */
    public ProductionAdapter exportAdapter;
    public final String pageName = "main_activity";
    /**
     * Assigned in initViews only after the application id check passes; the adapter callback,
     * loadData and onResume all read it.
     */
    public MainViewModel viewModel;
    public ViewModelFactory viewModelFactory;

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Refuse to run under any other application id
        if (!"mah.production.ve_gif".equals(App.getInstance().getPackageName())) {
            // When the check fails, the layout, factory and view model are never set, so viewModel
            // stays null.
            throw new NullPointerException("please check config");
        }
        setContentView(R.layout.activity_home);
        // The factory receives the production DAO from ProDatabase and builds MainViewModel from
        // it.
        viewModelFactory = new ViewModelFactory(ProDatabase.companion.getInstance(this).getProductionDao());
        // Binding to this activity's ViewModelStore means repeated lookups, including after a
        // configuration change that keeps the store, return the same MainViewModel instance.
        viewModel = new ViewModelProvider(getViewModelStore(), viewModelFactory).get(MainViewModel.class);
        i.b.o.a.a.a(this, "channel", "GifKuan");
    }

    @Override
    public void loadData() {
        // With this activity as lifecycle owner, list updates arrive only while it is at least
        // started, and observation ends when it is destroyed.
        viewModel.exportList.observe(this, new Observer<List<?>>() {
            @Override
            public void onChanged(List<?> list) {
                // The new ArrayList copies the emitted list, so the adapter does not hold the view
                // model's own list object.
                exportAdapter.setVideos(new ArrayList(list));
                // An empty list hides the whole export card; for example, a zero-length list makes
                // the card GONE, and a later list with one item shows it again.
                if (list.isEmpty()) {
                    ((CardView) _$_findCachedViewById(ViewIds.lastGenVideoWrapper)).setVisibility(View.GONE);
                }else {
                    ((CardView) _$_findCachedViewById(ViewIds.lastGenVideoWrapper)).setVisibility(View.VISIBLE);
                }
            }
        });

        // The emitted Boolean is never read, so any emission, true or false, hides the card until
        // the next non-empty exportList value makes it visible again.
        viewModel.hideExports.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean tt) {
                ((CardView) _$_findCachedViewById(ViewIds.lastGenVideoWrapper)).setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void setupViews() {
        // The toolbar is found directly by resource id here, not through the view cache.
        setSupportActionBar(findViewById(R.id.toolbar));
        // Both the title and the up arrow are turned off, and each call is guarded because
        // getSupportActionBar can return null.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        // The callback forwards the selected export's string to onExportSelected and returns
        // Unit.INSTANCE because the adapter takes a Kotlin Function1 returning Unit.
        exportAdapter = new ProductionAdapter(false,false, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String str) {
                // The field is read at click time, so the callback uses whatever view model the
                // activity holds when the item is selected.
                MainViewModel mainViewModel = MainActivity.this.viewModel;
                mainViewModel.onExportSelected(str);
                return Unit.INSTANCE;
            }
        }, 3);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(ViewIds.exportRecyclerView);
        // Exports scroll sideways in a single row.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Every lookup of exportRecyclerView after the first comes from the cache, so these three
        // variables all refer to one view.
        RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(ViewIds.exportRecyclerView);
        // Orientation 0 is the horizontal constant, which matches the horizontal layout manager,
        // so dividers fall between items placed side by side.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, 0);
        Drawable drawable = getDrawable(R.drawable.divider_home_pro);
        // If the divider drawable cannot be loaded, the decoration keeps its default divider.
        if (drawable != null) {
            dividerItemDecoration.setDrawable(drawable);
        }
        recyclerView2.addItemDecoration(dividerItemDecoration);
        RecyclerView recyclerView3 = (RecyclerView) _$_findCachedViewById(ViewIds.exportRecyclerView);
        ProductionAdapter productionAdapter = exportAdapter;
        recyclerView3.setAdapter(productionAdapter);
        ((ImageView) _$_findCachedViewById(ViewIds.settings)).setOnClickListener(new ButtonClickHandler(new MainMenuClickListener(0, this)));
        ((CardView) _$_findCachedViewById(ViewIds.filmEditingWrapper)).setOnClickListener(new ButtonClickHandler(new MainMenuClickListener(1, this)));
        ((CardView) _$_findCachedViewById(ViewIds.filmCropWrapper)).setOnClickListener(new ButtonClickHandler(new MainMenuClickListener(2, this)));
        ((CardView) _$_findCachedViewById(ViewIds.filmSpliceWrapper)).setOnClickListener(new ButtonClickHandler(new MainMenuClickListener(3, this)));
        ((CardView) _$_findCachedViewById(ViewIds.filmToGifWrapper)).setOnClickListener(new ButtonClickHandler(new MainMenuClickListener(4, this)));
        // The ad card is wired like any other tool entry, with code 5.
        CardView adWrapper = (CardView) _$_findCachedViewById(ViewIds.adWrapper);
        MainMenuClickListener mainMenuClickListener = new MainMenuClickListener(5, this);
        adWrapper.setOnClickListener(new ButtonClickHandler(mainMenuClickListener));
        ((ImageView) _$_findCachedViewById(ViewIds.clearExport)).setOnClickListener(new ButtonClickHandler(new MainMenuClickListener(6, this)));
        // Where an entry has both an icon and a label, one listener instance is shared between
        // them, so either view triggers the same code, here 12.
        MainMenuClickListener mainMenuClickListener2 = new MainMenuClickListener(12, this);
        ((ImageView) _$_findCachedViewById(ViewIds.getVoiceImage)).setOnClickListener(new ButtonClickHandler(mainMenuClickListener2));
        ((TextView) _$_findCachedViewById(ViewIds.getVoiceTv)).setOnClickListener(new ButtonClickHandler(mainMenuClickListener2));
        MainMenuClickListener mainMenuClickListener3 = new MainMenuClickListener(18, this);
        ((ImageView) _$_findCachedViewById(ViewIds.videoRotateImage)).setOnClickListener(new ButtonClickHandler(mainMenuClickListener3));
        ((TextView) _$_findCachedViewById(ViewIds.videoRotateTv)).setOnClickListener(new ButtonClickHandler(mainMenuClickListener3));
        MainMenuClickListener mainMenuClickListener4 = new MainMenuClickListener(16, this);
        ((ImageView) _$_findCachedViewById(ViewIds.backRunImage)).setOnClickListener(new ButtonClickHandler(mainMenuClickListener4));
        ((TextView) _$_findCachedViewById(ViewIds.backRunTv)).setOnClickListener(new ButtonClickHandler(mainMenuClickListener4));
        MainMenuClickListener mainMenuClickListener5 = new MainMenuClickListener(19, this);
        ((ImageView) _$_findCachedViewById(ViewIds.videoSpeedImage)).setOnClickListener(new ButtonClickHandler(mainMenuClickListener5));
        ((TextView) _$_findCachedViewById(ViewIds.videoSpeedTv)).setOnClickListener(new ButtonClickHandler(mainMenuClickListener5));
        MainMenuClickListener mainMenuClickListener6 = new MainMenuClickListener(17, this);
        ((ImageView) _$_findCachedViewById(ViewIds.videoDpiImage)).setOnClickListener(new ButtonClickHandler(mainMenuClickListener6));
        ((TextView) _$_findCachedViewById(ViewIds.videoDpiTv)).setOnClickListener(new ButtonClickHandler(mainMenuClickListener6));
        MainMenuClickListener mainMenuClickListener7 = new MainMenuClickListener(11, this);
        ((ImageView) _$_findCachedViewById(ViewIds.ffmpegImage)).setOnClickListener(new ButtonClickHandler(mainMenuClickListener7));
        ((TextView) _$_findCachedViewById(ViewIds.ffmpegTv)).setOnClickListener(new ButtonClickHandler(mainMenuClickListener7));
        MainMenuClickListener mainMenuClickListener8 = new MainMenuClickListener(10, this);
        ((ImageView) _$_findCachedViewById(ViewIds.videoDeleteVoiceImage)).setOnClickListener(new ButtonClickHandler(mainMenuClickListener8));
        ((TextView) _$_findCachedViewById(ViewIds.videoDeleteVoiceTv)).setOnClickListener(new ButtonClickHandler(mainMenuClickListener8));
        MainMenuClickListener mainMenuClickListener9 = new MainMenuClickListener(14, this);
        ((ImageView) _$_findCachedViewById(ViewIds.screenshotIv)).setOnClickListener(new ButtonClickHandler(mainMenuClickListener9));
        ((TextView) _$_findCachedViewById(ViewIds.screenshotTv)).setOnClickListener(new ButtonClickHandler(mainMenuClickListener9));
        MainMenuClickListener mainMenuClickListener10 = new MainMenuClickListener(8, this);
        ((ImageView) _$_findCachedViewById(ViewIds.appreciationIv)).setOnClickListener(new ButtonClickHandler(mainMenuClickListener10));
        ((TextView) _$_findCachedViewById(ViewIds.appreciationTv)).setOnClickListener(new ButtonClickHandler(mainMenuClickListener10));
        MainMenuClickListener mainMenuClickListener11 = new MainMenuClickListener(13, this);
        ((ImageView) _$_findCachedViewById(ViewIds.puzzleIv)).setOnClickListener(new ButtonClickHandler(mainMenuClickListener11));
        ((TextView) _$_findCachedViewById(ViewIds.puzzleTv)).setOnClickListener(new ButtonClickHandler(mainMenuClickListener11));
        // The subtitle entry gets its listener, but both of its views are then set GONE, so it
        // does not appear on screen.
        MainMenuClickListener mainMenuClickListener12 = new MainMenuClickListener(15, this);
        ((ImageView) _$_findCachedViewById(ViewIds.subtitleIv)).setOnClickListener(new ButtonClickHandler(mainMenuClickListener12));
        ((TextView) _$_findCachedViewById(ViewIds.subtitleTv)).setOnClickListener(new ButtonClickHandler(mainMenuClickListener12));
        ((ImageView) _$_findCachedViewById(ViewIds.subtitleIv)).setVisibility(View.GONE);
        ((TextView) _$_findCachedViewById(ViewIds.subtitleTv)).setVisibility(View.GONE);
        MainMenuClickListener mainMenuClickListener13 = new MainMenuClickListener(9, this);
        ((ImageView) _$_findCachedViewById(ViewIds.playerIv)).setOnClickListener(new ButtonClickHandler(mainMenuClickListener13));
        ((TextView) _$_findCachedViewById(ViewIds.playerTv)).setOnClickListener(new ButtonClickHandler(mainMenuClickListener13));
        // Registering the player icon and label for a context menu lets a long press open the
        // album and file menu, while a plain click still goes to code 9.
        registerForContextMenu((ImageView) _$_findCachedViewById(ViewIds.playerIv));
        registerForContextMenu((TextView) _$_findCachedViewById(ViewIds.playerTv));
        MainMenuClickListener mainMenuClickListener14 = new MainMenuClickListener(7, this);
        ((ImageView) _$_findCachedViewById(ViewIds.addMusicIv)).setOnClickListener(new ButtonClickHandler(mainMenuClickListener14));
        ((TextView) _$_findCachedViewById(ViewIds.addMusicTv)).setOnClickListener(new ButtonClickHandler(mainMenuClickListener14));
    }

    /**
     * Created on the first lookup; keys are boxed view ids and values are the views found.
     */
    public HashMap _$_findViewCache;

    // Looks a view up by id once and caches it
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap<>();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        // A view that findViewById cannot find is stored as null, so that id is searched again on
        // every later call.
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        super.onCreateContextMenu(contextMenu, view, contextMenuInfo);
        // The same two items are added whichever view was long-pressed, because the view argument
        // is never examined.
        if (contextMenu != null) {
            // Order 0 puts the photo album entry first, and its listener type 0 picks the first
            // route to PlayerActivity.
            MenuItem add = contextMenu.add(0, R.id.photo_album, 0, getString(R.string.photo_album));
            if (add != null) {
                add.setOnMenuItemClickListener(new MenuClickListener(0, this));
            }
        }
        if (contextMenu != null) {
            // Order 1 places the file entry second, and listener type 1 picks the other route to
            // PlayerActivity.
            MenuItem add2 = contextMenu.add(0, R.id.file, 1, getString(R.string.file));
            if (add2 != null) {
                add2.setOnMenuItemClickListener(new MenuClickListener(1, this));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, with refresh called before attach;
        // MainGifActivity only attaches.
        viewModel.refresh();
        viewModel.attach(this);
    }
}
