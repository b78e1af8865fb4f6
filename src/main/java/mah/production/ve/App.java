/*
 * Application entry point that publishes itself as a static singleton, sets up the Flurry
 * analytics agent and installs a global video player configuration. onCreate first stores the
 * instance, then tags the agent with an origin name and the app's version name, logging and
 * ignoring any failure. Inside a guard it stores the application context and API key, registers an
 * empty list, submits setup tasks to the agent and passes fifteen fields of n4.a() to matching
 * fields of t6.a(). It marks the agent initialized last, then builds a VideoViewConfig and sets it
 * globally.
 */
package mah.production.ve;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.dueeeke.videoplayer.player.VideoViewConfig;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.flurry.android.agent.FlurryContentProvider;

import app.player.progress.CachedProgressManager;

import h.e.a.c;
import h.e.a.e_2;
import h.e.b.a;
import h.e.b.a$b;
import h.e.b.a$c;
import h.e.b.a$d;
import h.e.b.b;
import h.e.b.c0;
import h.e.b.f0;
import h.e.b.g1;
import h.e.b.i2;
import h.e.b.n4;
import h.e.b.o0;
import h.e.b.p1;
import h.e.b.p1$a;
import h.e.b.p1$b;
import h.e.b.q1;
import h.e.b.q1$a;
import h.e.b.t6;

import java.util.ArrayList;
import java.util.HashMap;

import k.n.c.g_2;

public final class App extends Application
{
    public static mah.production.ve.App instance;

    /**
     * Returns the instance stored by onCreate. If it is called before onCreate has run, the null
     * branch ends in a thrown exception instead of returning null.
     */
    public static final mah.production.ve.App getInstance()
    {
        mah.production.ve.App app = instance;
        if (app == null) {
            g_2.b("app");
            throw null;
        }
        return app;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        // Stored right after super.onCreate, so getInstance works for all code later in this
        // method and afterwards.
        instance = this;
        try
        {
            // getPackageInfo can throw when the package is not found. That exception, and the
            // throw null below when a.a() returns null, both land in the catch block.
            String originVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            a agent = a.a();
            if (agent == null) {
                throw null;
            }
            // The log text marks the false branch as calling addOrigin before initialization. The
            // flag tested here is the one set at the end of the setup block further down, which
            // runs after this check.
            if (!a.m.get()) {
                g1.a(2, "FlurryAgentImpl", "Invalid call to addOrigin. Flurry is not initialized");
            } else {
                agent.b(new b(agent, "SampleApp", originVersion, null));
            }
        }
        catch (Exception e)
        {
            // The failure is logged with an empty string when the exception has no message, and
            // onCreate continues to the setup below.
            String message = e.getMessage();
            h.e.a.b.a("FlurryAgent-addOrigin", message == null ? "" : message, e, null);
        }
        // Stays empty: it is stored on the agent and passed to the setup task, but nothing in this
        // method adds to it.
        ArrayList<e_2> list = new ArrayList<>();
        if (h.e.a.b.a())
        {
            // An empty key would throw IllegalArgumentException out of onCreate, which would also
            // skip the video configuration at the end.
            if (!TextUtils.isEmpty("YOUR_FLURRY_API_KEY")) {
                // The context and key are stored before the already-initialized check, so they are
                // overwritten even on a repeated pass.
                f0.a = getApplicationContext();
                o0.c().b = "YOUR_FLURRY_API_KEY";
                a agent = a.a();
                // When the flag is already set, only a log line is written and none of the setup
                // steps below run again.
                if (a.m.get()) {
                    g1.a(2, "FlurryAgentImpl", "Invalid call to Init. Flurry is already initialized");
                } else {
                    g1.a(2, "FlurryAgentImpl", "Initializing Flurry SDK");
                    if (a.m.get()) {
                        g1.a(2, "FlurryAgentImpl", "Invalid call to register. Flurry is already initialized");
                    } else {
                        agent.l = list;
                    }
                    i2.a();
                    agent.b(new a$c(agent, this, list));
                    n4 observers = n4.a();
                    t6 providers = t6.a();
                    if (providers != null) {
                        // Each line passes one field of n4.a() to a method on one field of t6.a().
                        // The pairs do not follow letter order, so keep each pair together when
                        // editing.
                        providers.a.a(observers.g);
                        providers.b.a(observers.h);
                        providers.c.a(observers.e);
                        providers.d.a(observers.f);
                        providers.e.a(observers.k);
                        providers.f.a(observers.c);
                        providers.g.a(observers.d);
                        providers.h.a(observers.j);
                        providers.i.a(observers.a);
                        providers.j.a(observers.i);
                        providers.k.a(observers.b);
                        providers.l.a(observers.l);
                        providers.n.a(observers.m);
                        providers.o.a(observers.n);
                        providers.p.a(observers.o);
                    }
                    o0.c().b();
                    t6.a().f.n = true;
                    g1.a = true;
                    g1.b = 5;
                    agent.b(new a$b(agent, 10000L, null));
                    agent.b(new a$d(agent, true, false));
                    // No performance flags are set, so neither monitor below is registered
                    if ((0 & 1) == 1) {
                        p1 coldStartMonitor = p1.b();
                        Uri uri = Uri.parse("content://" + FlurryContentProvider.a(this) + "/coldstart");
                        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                        if (cursor != null) {
                            cursor.moveToFirst();
                            coldStartMonitor.a_4 = cursor.getLong(0);
                            coldStartMonitor.b_3 = cursor.getLong(1);
                            cursor.close();
                        } else {
                            ActivityManager.MemoryInfo info = e.a.a.b.a.a(this);
                            coldStartMonitor.a_4 = p1.h_3;
                            coldStartMonitor.b_3 = info.availMem;
                        }
                        g1.a(4, "ColdStartMonitor",
                                new StringBuilder("Register with Content Provider: ").append(cursor != null)
                                .append(", start time: ").append(coldStartMonitor.a_4).append(", memory: ").append(coldStartMonitor.b_3).toString());
                        if (coldStartMonitor.d == null) {
                            Context applicationContext = getApplicationContext();
                            if (applicationContext instanceof Application) {
                                coldStartMonitor.c = new HashMap<>();
                                p1$a callbacks = (p1$a) (coldStartMonitor.d = new p1$a(coldStartMonitor));
                                ((Application) applicationContext).registerActivityLifecycleCallbacks(callbacks);
                                coldStartMonitor.e_4 = new p1$b(coldStartMonitor);
                                c0 reportingProvider = t6.a().k;
                                c listener = coldStartMonitor.e_4;
                                if (reportingProvider == null) {
                                    throw null;
                                }
                                if (listener == null) {
                                    g1.a(2, "ReportingProvider", "Cannot register with null listener");
                                } else {
                                    reportingProvider.r.add(listener);
                                }
                            }
                        }
                    }
                    if ((0 & 2) == 2) {
                        q1 activityMonitor = q1.a();
                        if (activityMonitor.a_4 == null) {
                            Context applicationContext = getApplicationContext();
                            if (applicationContext instanceof Application) {
                                q1$a callbacks = (q1$a) (activityMonitor.a_4 = new q1$a(activityMonitor));
                                ((Application) applicationContext).registerActivityLifecycleCallbacks(callbacks);
                            }
                        }
                    }
                    // Set only after every step above, so the flag means the whole setup finished.
                    // Any exception thrown earlier in this block leaves it unset.
                    a.m.set(true);
                }
            } else {
                throw new IllegalArgumentException("API key not specified");
            }
        }

        // Built outside the try block, so an addOrigin failure does not prevent it. Playback is
        // allowed on mobile networks, and the player's progress handling is delegated to
        // CachedProgressManager.
        VideoViewConfig config = VideoViewConfig.newBuilder()
                .setPlayOnMobileNetwork(true)
                .setProgressManager(new CachedProgressManager())
                .build();
        // Set through the static VideoViewManager.setConfig, so it applies globally rather than to
        // a single view.
        VideoViewManager.setConfig(config);
    }
}
