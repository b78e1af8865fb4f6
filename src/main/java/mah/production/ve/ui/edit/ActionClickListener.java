/*
 * Click handler shared by the five action buttons of the export result screen: the integer given
 * at construction selects the action, and the owner object is cast to ExportSuccessActivity in
 * every branch. Delete and edit set RESULT_CANCELED and close the screen. Delete also removes the
 * file, notifies the media scanner and deletes the stored production row through the screen's view
 * model. Review opens the store listing, share sends the file through a chooser, and appreciation
 * opens another screen. Each branch then passes the screen's pageName and an action label to a.a.
 */
package mah.production.ve.ui.edit;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import app.base.rx.RxSchedulers;
import app.video.edit.NoOpRunnable;
import app.video.edit.ProductionViewModel;

import i.b.o.a.a;
import io.reactivex.disposables.Disposable;

import java.io.File;

import k.n.c.g_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import mah.production.ve.ui.setting.AppreciationActivity;

public final class ActionClickListener extends Lambda implements Function1 {
    /**
     * Fixed for the instance; ExportSuccessActivity creates one listener per action code and
     * attaches it to both the icon and the label of that action.
     */
    public final int action;
    /**
     * Must be an ExportSuccessActivity; any other type fails with a ClassCastException when
     * clicked.
     */
    public final Object owner;

    public ActionClickListener(int action, Object owner) {
        super(1);
        this.action = action;
        this.owner = owner;
    }

    // action: 0 appreciation, 1 delete, 2 edit, 3 review, 4 share
    @Override
    public final Object invoke(Object view) {
        // The clicked view argument is never read; only action decides the branch.
        switch (this.action) {
            case 0: {
                ExportSuccessActivity activity = (ExportSuccessActivity) this.owner;
                activity.startActivity(new Intent(activity, AppreciationActivity.class));
                a.a(activity, activity.pageName, "appreciation");
                break;
            }
            case 1: {
                ExportSuccessActivity activity = (ExportSuccessActivity) this.owner;
                activity.setResult(ExportSuccessActivity.RESULT_CANCELED);
                (new File(ExportSuccessActivity.getProduction(activity).path)).delete();
                String path = ExportSuccessActivity.getProduction(activity).path;
                if (activity != null) {
                    if (path != null) {
                        // The file is already gone at this point; the scan broadcast lets the
                        // media store refresh its entry for that path.
                        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                        intent.setData(Uri.fromFile(new File(path)));
                        activity.sendBroadcast(intent);
                        ProductionViewModel productionViewModel = activity.getViewModel();
                        String productionPath = ExportSuccessActivity.getProduction(activity).path;
                        if (productionPath == null) {
                            g_2.a("path");
                            throw null;
                        }
                        // The row is deleted by path on the schedulers that RxSchedulers applies,
                        // the result is ignored, and the disposable is handed to the view model to
                        // hold.
                        Disposable disposable = RxSchedulers.applySchedulers(productionViewModel.productionDao.deleteById(productionPath)).subscribe(NoOpRunnable.INSTANCE);
                        g_2.a(disposable, "productionDao\n          \u2026subscribe {\n            }");
                        productionViewModel.addDisposable(disposable);
                        activity.finish();
                        ExportSuccessActivity exportActivity = activity;
                        a.a(exportActivity, exportActivity.pageName, "delete");
                    } else {
                        g_2.a("filePath");
                        throw null;
                    }
                } else {
                    g_2.a("context");
                    throw null;
                }
                break;
            }
            case 2: {
                ExportSuccessActivity activity = (ExportSuccessActivity) this.owner;
                activity.setResult(ExportSuccessActivity.RESULT_CANCELED);
                activity.finish();
                ExportSuccessActivity exportActivity = activity;
                a.a(exportActivity, exportActivity.pageName, "edit");
                break;
            }
            case 3: {
                ExportSuccessActivity activity = (ExportSuccessActivity) this.owner;
                // A market URI for this app's own package. If no installed app handles it, the
                // exception is printed and the action label is still passed on.
                Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                ExportSuccessActivity exportActivity = activity;
                a.a(exportActivity, exportActivity.pageName, "review");
                break;
            }
            case 4: {
                ExportSuccessActivity activity = (ExportSuccessActivity) this.owner;
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // The authority is the package name plus ".fileprovider" and must match a provider
                // declared for the app, or getUriForFile throws IllegalArgumentException.
                shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider",
                        new File(ExportSuccessActivity.getProduction(activity).path)));
                int type = ExportSuccessActivity.getProduction(activity).type;
                // Production type 1 is shared as an image and any other type as a video, matching
                // how setupViews shows type 1 in the image view.
                String mimeType = type == 1 ? "image/*" : "video/*";
                shareIntent.setType(mimeType);
                activity.startActivity(Intent.createChooser(shareIntent, ""));
                ExportSuccessActivity exportActivity = activity;
                a.a(exportActivity, exportActivity.pageName, "share");
                break;
            }
            default:
                // Action codes outside 0 to 4 reach here and throw a NullPointerException.
                throw null;
        }
        return Unit.INSTANCE;
    }

}
