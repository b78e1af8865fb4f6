/*
 * Base for plugins that follow an Android lifecycle. Each DefaultLifecycleObserver callback is a
 * no-op that only rejects a null owner, so subclasses override just the events they need. The
 * activity and context are held for subclasses and must be assigned by callers, since getContext()
 * throws while context is still null.
 */
package mah.production.ve.framework.plugin;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import k.n.c.g_2;

public abstract class BasePlugin implements DefaultLifecycleObserver {
  
  public Activity activity;
  
  public final Context getContext() {
    Context ctx;
    if ((ctx = this.context) == null) {
      g_2.b("context");
      throw null;
    }

    return ctx;
  }

  public Context context;

  @Override
  public void onCreate(LifecycleOwner parent) {
    // Each callback body is only this null check, so an override that skips super drops it.
    if (parent == null) {
      g_2.a("owner");
      throw null;
    }
  }

  @Override
  public void onStart(LifecycleOwner parent) {
    if (parent == null) {
      g_2.a("owner");
      throw null;
    }
  }

  @Override
  public void onResume(LifecycleOwner parent) {
    if (parent == null) {
      g_2.a("owner");
      throw null;
    }
  }

  @Override
  public void onPause(LifecycleOwner parent) {
    if (parent == null) {
      g_2.a("owner");
      throw null;
    }
  }

  @Override
  public void onStop(LifecycleOwner parent) {
    if (parent == null) {
      g_2.a("owner");
      throw null;
    }
  }

  @Override
  public void onDestroy(LifecycleOwner parent) {
    if (parent == null) {
      g_2.a("owner");
      throw null;
    }
  }
  
  


}
