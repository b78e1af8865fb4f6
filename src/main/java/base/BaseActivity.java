package base;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import f.n.b0;
import f.n.z;

import java.util.Collections;
import java.util.List;

import mah.production.ve.framework.plugin.BasePlugin;
import mah.production.ve_gif.R;

/**
 * Base of every screen. onCreate hands the plugins their activity and context, registers them as
 * lifecycle observers, then runs initViews, setupViews, bindListeners and loadData in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

   private final String logTag = getClass().getSimpleName();

   private final SparseArray<View> viewCache = new SparseArray<>();

   private final b0 viewModelStore = new b0();

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      for (BasePlugin plugin : createPlugins()) {
         plugin.activity = this;
         plugin.context = this;
         getLifecycle().addObserver(plugin);
      }
      initViews(savedInstanceState);
      setupViews();
      bindListeners();
      loadData();
   }

   // The view models held in k() are cleared with the screen.
   @Override
   protected void onDestroy() {
      super.onDestroy();
      for (z viewModel : viewModelStore.a.values()) {
         viewModel.b();
      }
   }

   public abstract void initViews(Bundle savedInstanceState);

   public void setupViews() {
   }

   public void bindListeners() {
   }

   public void loadData() {
   }

   public List<BasePlugin> createPlugins() {
      return Collections.emptyList();
   }

   // The view-model store under its shrunk name, as ExportSuccessActivity reads it.
   public final b0 k() {
      return viewModelStore;
   }

   public String getLogTag() {
      return logTag;
   }

   // Looks a view up once; later calls answer from the cache.
   public View findViewCached(int id) {
      View view = viewCache.get(id);
      if (view == null) {
         view = findViewById(id);
         viewCache.put(id, view);
      }
      return view;
   }

   // The layout's R.id.toolbar becomes the action bar, titled titleRes, with an up arrow that closes
   // the screen.
   public void setupToolbar(int titleRes) {
      setSupportActionBar(findViewById(R.id.toolbar));
      ActionBar actionBar = getSupportActionBar();
      if (actionBar != null) {
         actionBar.setTitle(titleRes);
         actionBar.setDisplayHomeAsUpEnabled(true);
      }
   }

   @Override
   public boolean onSupportNavigateUp() {
      finish();
      return true;
   }

   /**
    * Like setupToolbar, under a status bar of colorRes. Mask bit 2 defaults colorRes to transparent,
    * bit 4 defaults homeAsUp to true; a null titleRes leaves the title as it is.
    */
   public static void initTranslucentActionBar(BaseActivity activity, Integer titleRes, int colorRes, boolean homeAsUp, int defaults, Object marker) {
      if ((defaults & 2) != 0) {
         colorRes = android.R.color.transparent;
      }
      if ((defaults & 4) != 0) {
         homeAsUp = true;
      }
      activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
      activity.setSupportActionBar(activity.findViewById(R.id.toolbar));
      ActionBar actionBar = activity.getSupportActionBar();
      if (actionBar != null) {
         if (titleRes != null) {
            actionBar.setTitle(titleRes);
         }
         actionBar.setDisplayHomeAsUpEnabled(homeAsUp);
      }
   }
}
