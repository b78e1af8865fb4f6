/*
 * Drag-reorderable RecyclerView adapter over its own videos list. The drag library calls
 * onMoveItem to reorder the list as an item is dragged, drag start and finish each rebind every
 * row, and each row shows its 1-based position and the video's first frame. Stable ids let rows be
 * tracked while they move.
 */
package app.video.edit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.video.VideoInfo;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import k.n.c.g_2;
import mah.production.ve_gif.R;

public final class VideoAdapter extends RecyclerView.Adapter implements DraggableItemAdapter {
    public final List<VideoInfo> videos = new ArrayList<>();

    @Override
    public int getItemCount() {
        return this.videos.size();
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(RecyclerView.ViewHolder holder, int i) {
        VideoItemViewHolder videoItemViewHolder = (VideoItemViewHolder) holder;
        if (videoItemViewHolder == null) {
            g_2.a("holder");
            throw null;
        }
        return null;
    }

    /**
     * Moves one element: in [A, B, C], moving 0 to 2 removes A to give [B, C], then inserts it at
     * index 2 to give [B, C, A]. No notify call is made here.
     */
    @Override
    public void onMoveItem(int i, int i2) {
        VideoInfo videoInfo = this.videos.get(i);
        this.videos.remove(i);
        this.videos.add(i2, videoInfo);
    }

    /**
     * Rebinding every row once a drag ends renumbers the labels, since each label comes from the
     * row's position at bind time.
     */
    @Override
    public void onItemDragFinished(int i, int i2, boolean z) {
        notifyDataSetChanged();
    }

    @Override
    public void onItemDragStarted(int i) {
        notifyDataSetChanged();
    }

    /**
     * Any row may start a drag from any touch point, and onCheckCanDrop accepts every target.
     */
    @Override
    public boolean onCheckCanStartDrag(RecyclerView.ViewHolder holder, int i, int i2, int i3) {
        VideoItemViewHolder videoItemViewHolder = (VideoItemViewHolder) holder;
        if (videoItemViewHolder == null) {
            g_2.a("holder");
            throw null;
        }
        return true;
    }

    @Override
    public boolean onCheckCanDrop(int i, int i2) {
        return true;
    }

    public VideoAdapter() {
        setHasStableIds(true);
    }

    /**
     * Ids come from each VideoInfo's hashCode, not from the index, so an id follows its item when
     * the list is reordered.
     */
    @Override
    public long getItemId(int i) {
        return (long) this.videos.get(i).hashCode();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (viewGroup == null) {
            g_2.a("parent");
            throw null;
        }
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_video, viewGroup, false);
        g_2.a(view, "LayoutInflater.from(pare\u2026      false\n            )");
        return new VideoItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        VideoItemViewHolder videoItemViewHolder = (VideoItemViewHolder) holder;
        if (videoItemViewHolder == null) {
            g_2.a("holder");
            throw null;
        }
        // Every bind sets the row's content, whatever its drag state, so a recycled row shows its
        // new position's video.
        VideoInfo videoInfo = this.videos.get(i);
        if (videoInfo == null) {
            g_2.a("video");
            throw null;
        }
        // Labels are 1-based: the row at index 0 shows 1.
        videoItemViewHolder.nameTextView.setText(String.valueOf(i + 1));
        boolean hasFrames = !videoInfo.frames.isEmpty();
        ImageView imageView = videoItemViewHolder.imageView;
        // Only the first frame is used as the thumbnail; an empty frame list clears the image so a
        // recycled row keeps no earlier picture.
        if (hasFrames) {
            imageView.setImageBitmap(videoInfo.frames.get(0));
        } else {
            imageView.setImageBitmap(null);
        }
    }
}
