package mah.production.ve.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import i.b.k_2;

import java.util.concurrent.TimeUnit;

import mah.production.ve.ui.home.MainActivity;
import mah.production.ve_gif.R;

public final class SplashActivity extends AppCompatActivity {

    public i.b.p.b disposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Opens the main screen after 1500 ms
        TimeUnit unit = TimeUnit.MILLISECONDS;
        k_2 scheduler = i.b.u.a.a_4;
        i.b.s.b.b.a(unit, "unit is null");
        i.b.s.b.b.a(scheduler, "scheduler is null");
        // The delay is clamped to at least 0 ms; with the constant 1500 the clamp changes nothing.
        disposable = new i.b.s.e.c.k_2(Math.max(1500L, 0L), unit, scheduler).a(new i.b.r.b() {
            @Override
            public void a(Object value) {
                Intent mainIntent = new Intent(SplashActivity.this.getApplicationContext(), MainActivity.class);
                SplashActivity.this.startActivity(mainIntent);
                // Finishing removes the splash from the back stack, so Back from MainActivity does
                // not return here.
                SplashActivity.this.finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        i.b.p.b disposable = this.disposable;
        // This is null when onCreate never reached the subscription. Disposing a pending timer
        // keeps a destroyed splash from opening MainActivity.
        if (disposable != null) {
            disposable.dispose();
        }
    }

}
