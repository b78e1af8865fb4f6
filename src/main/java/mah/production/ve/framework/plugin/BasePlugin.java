package mah.production.ve.framework.plugin;

import android.app.Activity;
import android.content.Context;

import f.n.d_2;
import f.n.m;

import k.n.c.g_2;

/**
 * Each lifecycle callback only rejects a null owner and has no other effect here.
 */
public abstract class BasePlugin implements d_2 {
  
  public Activity activity;
  
  /**
   * The context field has no setter in this class. It must be assigned before this call, or the
   * call throws.
   */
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
  public void a(m parent) {
    if (parent == null) {
      g_2.a("owner");
      throw null;
    }
  }

  @Override
  public void b(m parent) {
    if (parent == null) {
      g_2.a("owner");
      throw null;
    }
  }

  @Override
  public void c(m parent) {
    if (parent == null) {
      g_2.a("owner");
      throw null;
    }
  }

  @Override
  public void d(m parent) {
    if (parent == null) {
      g_2.a("owner");
      throw null;
    }
  }

  @Override
  public void e(m parent) {
    if (parent == null) {
      g_2.a("owner");
      throw null;
    }
  }

  @Override
  public void f(m parent) {
    if (parent == null) {
      g_2.a("owner");
      throw null;
    }
  }
  
  


}
