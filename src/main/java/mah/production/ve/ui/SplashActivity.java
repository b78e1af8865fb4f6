/*
 * Shows the splash layout, then after a 1500 ms RxJava timer opens the main screen and finishes
 * itself, so back navigation does not return here. The timer's subscription is kept in a field so
 * that onDestroy can dispose it.
 */
package mah.production.ve.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import mah.production.ve.ui.home.MainActivity;
import mah.production.ve_gif.R;

public final class SplashActivity extends AppCompatActivity {

    /**
     * Holds the timer subscription; it stays null until onCreate subscribes.
     */
    public Disposable disposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Opens the main screen after 1500 ms
        TimeUnit unit = TimeUnit.MILLISECONDS;
        Scheduler scheduler = Schedulers.computation();
        disposable = Observable.timer(1500L, unit, scheduler).subscribe(new Consumer() {
            @Override
            public void accept(Object value) {
                Intent mainIntent = new Intent(SplashActivity.this.getApplicationContext(), MainActivity.class);
                SplashActivity.this.startActivity(mainIntent);
                SplashActivity.this.finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing here cancels a pending timer, so leaving the splash before 1500 ms have passed
        // does not still open the main screen.
        Disposable disposable = this.disposable;
        if (disposable != null) {
            disposable.dispose();
        }
    }

}
