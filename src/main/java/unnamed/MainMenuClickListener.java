/*
 * Maps a click on the main screen to one of twenty actions, chosen by the kind fixed at
 * construction. Most branches open a screen, through RouteActivity.Companion.start or a plain
 * startActivity, and most of them then pass the activity, its pageName and a short label to
 * i.b.o.a.a.a. One branch opens the player image view's context menu instead. Another clears the
 * ProCache preferences and deletes all productions through the view model's DAO, handing the
 * subscription to the view model. Each instance is a one-argument Kotlin function over the clicked
 * View, and every handled kind returns Unit.INSTANCE.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.video.editor.ViewIds;
import app.base.rx.RxSchedulers;
import app.video.FfmpegCommands;
import app.production.ui.MainViewModel;
import app.production.ui.RefreshRunnable;
import app.ui.export.ProCache;

import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import mah.production.ve.ui.edit.FFmpegCommandActivity;
import mah.production.ve.ui.edit.GetVoiceActivity;
import mah.production.ve.ui.edit.VideoAddVoiceActivity;
import mah.production.ve.ui.edit.VideoBackRunActivity;
import mah.production.ve.ui.edit.VideoCommonEditActivity;
import mah.production.ve.ui.edit.VideoCropActivity;
import mah.production.ve.ui.edit.VideoDpiActivity;
import mah.production.ve.ui.edit.VideoEditActivity;
import mah.production.ve.ui.edit.VideoExtractImageActivity;
import mah.production.ve.ui.edit.VideoGifActivity;
import mah.production.ve.ui.edit.VideoRotateActivity;
import mah.production.ve.ui.edit.VideoSpeedActivity;
import mah.production.ve.ui.edit.VideoSubtitleActivity;
import mah.production.ve.ui.edit.image.ImageSpliceActivity;
import mah.production.ve.ui.home.MainActivity;
import mah.production.ve.ui.home.RouteActivity;
import mah.production.ve.ui.setting.AppreciationActivity;
import mah.production.ve.ui.setting.SettingsActivity;
import mah.production.ve_gif.R;

/** Click actions of the main screen menu; {@code kind} selects the action. */
public final class MainMenuClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    /**
     * Selects the action; each value from 0 through 19 has its own branch.
     */
    public final int kind;

    /**
     * Typed as Object but cast to MainActivity in every branch, so any other object fails with
     * ClassCastException on the first click rather than at construction.
     */
    public final Object activity;

    /**
     * The cast activity gives both the Context for navigation and the pageName that is passed
     * along with each label.
     */
    @Override
    public final Unit invoke(View view) {
        switch (this.kind) {
            // Settings opens through a plain Intent and, unlike the routed branches, records no
            // label.
            case 0:
                ((MainActivity) this.activity).startActivity(new Intent((MainActivity) this.activity, SettingsActivity.class));
                return Unit.INSTANCE;
            case 1:
                RouteActivity.Companion companion = RouteActivity.companion;
                // Goes through RouteActivity's companion rather than a direct Intent, with
                // VideoEditActivity as the target class and no Bundle.
                RouteActivity.Companion.start(companion, (MainActivity) this.activity, 0, VideoEditActivity.class, null, 10);
                MainActivity mainActivity = (MainActivity) this.activity;
                // Gets the same activity twice, once directly and once through its pageName, plus
                // a label naming this menu entry; every branch except 0 and 6 makes this call.
                i.b.o.a.a.a(mainActivity, mainActivity.pageName, "edit");
                return Unit.INSTANCE;
            case 2:
                RouteActivity.Companion companion2 = RouteActivity.companion;
                RouteActivity.Companion.start(companion2, (MainActivity) this.activity, 0, VideoCropActivity.class, null, 10);
                MainActivity mainActivity2 = (MainActivity) this.activity;
                i.b.o.a.a.a(mainActivity2, mainActivity2.pageName, "crop");
                return Unit.INSTANCE;
            case 3:
                RouteActivity.Companion companion3 = RouteActivity.companion;
                // Differs from the other routed branches: the second value is 1, and both the
                // target class and the Bundle are null.
                RouteActivity.Companion.start(companion3, (MainActivity) this.activity, 1, null, null, 12);
                MainActivity mainActivity3 = (MainActivity) this.activity;
                i.b.o.a.a.a(mainActivity3, mainActivity3.pageName, "splice");
                return Unit.INSTANCE;
            case 4:
                Bundle bundle = new Bundle();
                // The video_to_gift flag goes in the Bundle passed to RouteActivity with
                // VideoGifActivity; only this branch and branch 10 pass a Bundle.
                bundle.putBoolean("video_to_gift", true);
                RouteActivity.Companion companion4 = RouteActivity.companion;
                RouteActivity.Companion.start(companion4, (MainActivity) this.activity, 0, VideoGifActivity.class, bundle, 2);
                MainActivity mainActivity4 = (MainActivity) this.activity;
                i.b.o.a.a.a(mainActivity4, mainActivity4.pageName, "gif");
                return Unit.INSTANCE;
            case 5:
                MainActivity mainActivity5 = (MainActivity) this.activity;
                // This entry records the label "ad" and does nothing else.
                i.b.o.a.a.a(mainActivity5, mainActivity5.pageName, "ad");
                return Unit.INSTANCE;
            case 6:
                // Clears the stored preferences and deletes every production.
                ProCache proCache = ProCache.placeholder;
                // apply() empties the in-memory preferences at once and writes to disk in the
                // background, so the delete below already sees the cleared values.
                ProCache.cachePrefs.edit().clear().apply();
                // The view model is read from the activity at click time. Its productionDao
                // provides the deleteAll source, which is wrapped by RxSchedulers.applySchedulers
                // before the subscription.
                MainViewModel viewModel = ((MainActivity) this.activity).viewModel;
                // The returned disposable is handed to the view model instead of being kept here,
                // so this listener holds no reference to the running delete.
                Disposable disposable = RxSchedulers.applySchedulers(viewModel.productionDao.deleteAll()).subscribe(new RefreshRunnable(viewModel));
                viewModel.addDisposable(disposable);
                // Unlike the navigation branches, this one records no label.
                return Unit.INSTANCE;
            case 7:
                RouteActivity.Companion companion5 = RouteActivity.companion;
                RouteActivity.Companion.start(companion5, (MainActivity) this.activity, 0, VideoAddVoiceActivity.class, null, 10);
                MainActivity mainActivity6 = (MainActivity) this.activity;
                i.b.o.a.a.a(mainActivity6, mainActivity6.pageName, "add_voice");
                return Unit.INSTANCE;
            case 8:
                ((MainActivity) this.activity).startActivity(new Intent((MainActivity) this.activity, AppreciationActivity.class));
                MainActivity mainActivity7 = (MainActivity) this.activity;
                i.b.o.a.a.a(mainActivity7, mainActivity7.pageName, "appreciation");
                return Unit.INSTANCE;
            case 9:
                ((ImageView) ((MainActivity) this.activity)._$_findCachedViewById(ViewIds.playerIv)).showContextMenu();
                MainActivity mainActivity8 = (MainActivity) this.activity;
                i.b.o.a.a.a(mainActivity8, mainActivity8.pageName, "player");
                return Unit.INSTANCE;
            case 10:
                Bundle bundle2 = new Bundle();
                // The generic VideoCommonEditActivity gets its title as a string resource id, so
                // the same screen can serve other edits with a different title.
                bundle2.putInt("title_res", R.string.video_delete_voice);
                FfmpegCommands ffmpegCommands = FfmpegCommands.NONE;
                // The command argument list comes from the static FfmpegCommands.commandArgs field
                // and goes into the same Bundle as the title.
                bundle2.putStringArrayList("ffmpeg_command", FfmpegCommands.commandArgs);
                RouteActivity.Companion companion6 = RouteActivity.companion;
                // Passes the Bundle built above along with the target class.
                RouteActivity.Companion.start(companion6, (MainActivity) this.activity, 0, VideoCommonEditActivity.class, bundle2, 2);
                MainActivity mainActivity9 = (MainActivity) this.activity;
                i.b.o.a.a.a(mainActivity9, mainActivity9.pageName, "delete_voice");
                return Unit.INSTANCE;
            case 11:
                ((MainActivity) this.activity).startActivity(new Intent((MainActivity) this.activity, FFmpegCommandActivity.class));
                MainActivity mainActivity10 = (MainActivity) this.activity;
                i.b.o.a.a.a(mainActivity10, mainActivity10.pageName, "ffmpeg");
                return Unit.INSTANCE;
            case 12:
                RouteActivity.Companion companion7 = RouteActivity.companion;
                RouteActivity.Companion.start(companion7, (MainActivity) this.activity, 0, GetVoiceActivity.class, null, 10);
                MainActivity mainActivity11 = (MainActivity) this.activity;
                i.b.o.a.a.a(mainActivity11, mainActivity11.pageName, "voice");
                return Unit.INSTANCE;
            case 13:
                RouteActivity.Companion companion8 = RouteActivity.companion;
                // Passes 2 with ImageSpliceActivity, while the video branches pass 0 and the
                // splice branch passes 1.
                RouteActivity.Companion.start(companion8, (MainActivity) this.activity, 2, ImageSpliceActivity.class, null, 8);
                MainActivity mainActivity12 = (MainActivity) this.activity;
                i.b.o.a.a.a(mainActivity12, mainActivity12.pageName, "puzzle");
                return Unit.INSTANCE;
            case 14:
                RouteActivity.Companion companion9 = RouteActivity.companion;
                RouteActivity.Companion.start(companion9, (MainActivity) this.activity, 0, VideoExtractImageActivity.class, null, 10);
                MainActivity mainActivity13 = (MainActivity) this.activity;
                i.b.o.a.a.a(mainActivity13, mainActivity13.pageName, "screenshot");
                return Unit.INSTANCE;
            case 15:
                RouteActivity.Companion companion10 = RouteActivity.companion;
                RouteActivity.Companion.start(companion10, (MainActivity) this.activity, 0, VideoSubtitleActivity.class, null, 8);
                MainActivity mainActivity14 = (MainActivity) this.activity;
                i.b.o.a.a.a(mainActivity14, mainActivity14.pageName, "subtitle");
                return Unit.INSTANCE;
            case 16:
                RouteActivity.Companion companion11 = RouteActivity.companion;
                RouteActivity.Companion.start(companion11, (MainActivity) this.activity, 0, VideoBackRunActivity.class, null, 10);
                MainActivity mainActivity15 = (MainActivity) this.activity;
                i.b.o.a.a.a(mainActivity15, mainActivity15.pageName, "back_run");
                return Unit.INSTANCE;
            case 17:
                RouteActivity.Companion companion12 = RouteActivity.companion;
                RouteActivity.Companion.start(companion12, (MainActivity) this.activity, 0, VideoDpiActivity.class, null, 10);
                MainActivity mainActivity16 = (MainActivity) this.activity;
                i.b.o.a.a.a(mainActivity16, mainActivity16.pageName, "dpi");
                return Unit.INSTANCE;
            case 18:
                RouteActivity.Companion companion13 = RouteActivity.companion;
                RouteActivity.Companion.start(companion13, (MainActivity) this.activity, 0, VideoRotateActivity.class, null, 10);
                MainActivity mainActivity17 = (MainActivity) this.activity;
                i.b.o.a.a.a(mainActivity17, mainActivity17.pageName, "rotate");
                return Unit.INSTANCE;
            case 19:
                RouteActivity.Companion companion14 = RouteActivity.companion;
                RouteActivity.Companion.start(companion14, (MainActivity) this.activity, 0, VideoSpeedActivity.class, null, 10);
                MainActivity mainActivity18 = (MainActivity) this.activity;
                i.b.o.a.a.a(mainActivity18, mainActivity18.pageName, "speed");
                return Unit.INSTANCE;
            default:
                // Reached for any kind outside 0 to 19; throwing null raises a
                // NullPointerException.
                throw null;
        }
    }

    /**
     * super(1) declares arity one for the Kotlin Lambda, matching Function1<View, Unit>. Neither
     * argument is checked here, so a bad kind or activity shows up only inside invoke.
     */
    public MainMenuClickListener(int kind2, Object activity2) {
        super(1);
        this.kind = kind2;
        this.activity = activity2;
    }
}
