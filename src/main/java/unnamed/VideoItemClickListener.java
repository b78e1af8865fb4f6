/*
 * Handles a click on one production list item with one of four actions on a VideoInfo, chosen by
 * kind. Kinds 0 and 1 both open BigImageViewActivity with the video path, kind 2 asks the holder's
 * adapter to delete that path, and kind 3 starts PlayerActivity with the path as the video_path
 * extra. The Context comes from the holder's itemView.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.video.VideoInfo;
import app.production.ui.ProductionViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import mah.production.ve.ui.common.BigImageViewActivity;
import mah.production.ve.ui.player.PlayerActivity;

/** Click actions on a video item; {@code kind} selects the action. */
public final class VideoItemClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    public final int kind;

    /**
     * Cast to ProductionViewHolder in every branch.
     */
    public final Object holder;

    /**
     * Cast to VideoInfo in every branch; only its videoPath is read.
     */
    public final Object video;

    @Override
    public final Unit invoke(View view) {
        int kind = this.kind;
        // Tests 0, 1, 2 and 3 in turn; any other value ends at throw null, which raises a
        // NullPointerException.
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    if (kind != 3) {
                        throw null;
                    }
                    View itemView = ((ProductionViewHolder) this.holder).itemView;
                    Context context = itemView.getContext();
                    String str2 = ((VideoInfo) this.video).videoPath;
                    context.startActivity(new Intent(context, PlayerActivity.class).putExtra("video_path", str2));
                    return Unit.INSTANCE;
                }
                ((ProductionViewHolder) this.holder).adapter.deleteVideo(((VideoInfo) this.video).videoPath);
                return Unit.INSTANCE;
            }
            View itemView2 = ((ProductionViewHolder) this.holder).itemView;
            Context context2 = itemView2.getContext();
            BigImageViewActivity.start(context2, ((VideoInfo) this.video).videoPath);
            return Unit.INSTANCE;
        }
        View itemView3 = ((ProductionViewHolder) this.holder).itemView;
        Context context3 = itemView3.getContext();
        BigImageViewActivity.start(context3, ((VideoInfo) this.video).videoPath);
        return Unit.INSTANCE;
    }

    /**
     * Stores holder and video without casting, so wrong types fail only on a click.
     */
    public VideoItemClickListener(int kind2, Object obj, Object obj2) {
        super(1);
        this.kind = kind2;
        this.holder = obj;
        this.video = obj2;
    }
}
