/*
 * Feeds a RecyclerView with VideoInfo items, one ProductionViewHolder per row. setVideos replaces
 * the list and refreshes everything, and onBindViewHolder chooses how each row loads its thumbnail
 * and which click action it gets, based on the item's type. deleteVideo removes the file and the
 * matching row, then reports the path to onItemRemoved. The view holder's context menu calls back
 * into deleteVideo.
 */
package app.production.ui;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.video.VideoInfo;

import k.n.c.g_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import mah.production.ve_gif.R;

import unnamed.VideoItemClickListener;

public final class ProductionAdapter extends RecyclerView.Adapter {
    /**
     * Chooses the smaller item_gif layout and hides the type icon on every row.
     */
    public final boolean compactMode;

    public List<VideoInfo> items;
    /**
     * Optional; it is called with each path passed to deleteVideo, and may be null when
     * defaultsMask bit 4 is set.
     */
    public final Function1<String, Unit> onItemRemoved;
    public final boolean showDeleteButton;

    // Each set bit in defaultsMask replaces the matching argument with its default value.
    public ProductionAdapter(boolean showDeleteButton, boolean compactMode, Function1 onItemRemoved, int defaultsMask) {
        boolean showDelete = (defaultsMask & 1) != 0 ? false : showDeleteButton;
        boolean compact = (defaultsMask & 2) != 0 ? false : compactMode;
        Function1 listener = (defaultsMask & 4) != 0 ? null : onItemRemoved;
        this.showDeleteButton = showDelete;
        this.compactMode = compact;
        this.onItemRemoved = listener;
        // Stable ids come from getItemId, which hashes videoPath, so a row keeps its id while its
        // path is unchanged.
        setHasStableIds(true);
        this.items = new ArrayList();
    }

    /**
     * The backing list is mutated in place rather than replaced, and every row is redrawn.
     */
    public final void setVideos(List<VideoInfo> value) {
        if (value == null) {
            g_2.a("value");
            throw null;
        }
        this.items.clear();
        this.items.addAll(value);
        Log.d("ExportProductionAdapter", "notifyDataSetChanged before");
        notifyDataSetChanged();
        Log.d("ExportProductionAdapter", "notifyDataSetChanged after");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductionViewHolder viewHolder = (ProductionViewHolder) holder;
        if (viewHolder == null) {
            g_2.a("holder");
            throw null;
        }
        Log.d("ExportProductionAdapter", "onBindViewHolder ");
        VideoInfo videoInfo = this.items.get(position);
        boolean compact = this.compactMode;
        if (videoInfo == null) {
            g_2.a("videoInfo");
            throw null;
        }
        viewHolder.item = videoInfo;
        // Holders are recycled, so the icon and delete button are reset before each type sets only
        // what it needs.
        viewHolder.typeIcon.setImageBitmap(null);
        viewHolder.deleteButton.setVisibility(View.GONE);
        Integer num = videoInfo.type;
        // Type 1 loads through GlideThumbnailTarget, so a GIF shows its first frame and gets the
        // GIF icon; its click passes kind 0.
        if (num != null && num.intValue() == 1) {
            Glide.with(viewHolder.itemView.getContext()).load(videoInfo.videoPath).into(new GlideThumbnailTarget(viewHolder));
            viewHolder.typeIcon.setImageResource(R.drawable.ic_video_gif);
            viewHolder.itemView.setOnClickListener(new ActionClickHandler(new VideoItemClickListener(0, viewHolder, videoInfo)));
        } else if (num != null && num.intValue() == 2) {
            Glide.with(viewHolder.itemView.getContext()).load(videoInfo.videoPath).into(viewHolder.thumbnail);
            viewHolder.itemView.setOnClickListener(new ActionClickHandler(new VideoItemClickListener(1, viewHolder, videoInfo)));
            viewHolder.deleteButton.setVisibility(viewHolder.showDeleteButton ? View.VISIBLE : View.GONE);
            viewHolder.deleteButton.setOnClickListener(new ActionClickHandler(new VideoItemClickListener(2, viewHolder, videoInfo)));
        } else {
            // Any other type, including a null type, shows the first stored frame, so frames must
            // hold at least one bitmap here.
            viewHolder.thumbnail.setImageBitmap(videoInfo.frames.get(0));
            viewHolder.typeIcon.setImageResource(R.drawable.ic_play_button);
            viewHolder.itemView.setOnClickListener(new ActionClickHandler(new VideoItemClickListener(3, viewHolder, videoInfo)));
        }
        ImageView imageView = viewHolder.typeIcon;
        // This runs after the type branches, so compact mode hides the icon whatever was set
        // above.
        imageView.setVisibility(!compact ? View.VISIBLE : View.GONE);
        // Long-press menus (share and delete) are built by the holder itself.
        viewHolder.itemView.setOnCreateContextMenuListener(viewHolder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            g_2.a("parent");
            throw null;
        }
        Log.d("ExportProductionAdapter", "onCreateViewHolder ");
        boolean showDelete = this.showDeleteButton;
        // Inflating with a null root and no attach leaves attaching the row to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(this.compactMode ? R.layout.item_gif : R.layout.item_production, null, false);
        g_2.a(view, "LayoutInflater.from(pare\u2026      false\n            )");
        return new ProductionViewHolder(showDelete, view, this);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the path's hash code, matching setHasStableIds in the constructor.
        return (long) this.items.get(position).videoPath.hashCode();
    }

    /**
     * Deletes the file if it exists, removes the first row whose videoPath equals the path, and
     * then notifies the listener. For paths [a, b, c], deleting "b" finds index 1, removes it and
     * calls notifyItemRemoved(1).
     */
    public final void deleteVideo(String imagePath) {
        if (imagePath == null) {
            g_2.a("imagePath");
            throw null;
        }
        File file = new File(imagePath);
        if (file.exists()) {
            file.delete();
        }
        int index = 0;
        Iterator<VideoInfo> iterator = this.items.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                // If no path matches, the index becomes -1 and the list is left unchanged.
                index = -1;
                break;
            } else if (g_2.a((Object) iterator.next().videoPath, (Object) imagePath)) {
                break;
            } else {
                index++;
            }
        }
        if (index > -1 && this.items.size() > index) {
            this.items.remove(index);
            notifyItemRemoved(index);
        }
        // The listener is called even when no row matched the path.
        Function1<String, Unit> listener = this.onItemRemoved;
        if (listener != null) {
            listener.invoke(imagePath);
        }
    }
}
