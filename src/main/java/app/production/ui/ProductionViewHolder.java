/*
 * Holds one production row's views and its current VideoInfo, and serves that row's long-press
 * menu. ProductionAdapter creates it and sets item on each bind. The menu's share entry sends the
 * file through a FileProvider URI, and its delete entry calls back into the adapter's deleteVideo.
 * Both menu entries route their clicks to onMenuItemClick on this same holder.
 */
package app.production.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

import app.video.VideoInfo;

import k.n.c.g_2;

import mah.production.ve_gif.R;

public final class ProductionViewHolder extends RecyclerView.ViewHolder implements View.OnCreateContextMenuListener, MenuItem.OnMenuItemClickListener {
    public final ProductionAdapter adapter;

    public final ImageView deleteButton;
    /**
     * Set by ProductionAdapter.onBindViewHolder; while it is null, menu clicks do nothing.
     */
    public VideoInfo item;
    /**
     * Read by the adapter when binding type 2 items to decide whether the delete button is
     * visible.
     */
    public final boolean showDeleteButton;
    public final ImageView thumbnail;

    public final ImageView typeIcon;

    public ProductionViewHolder(boolean showDeleteButton, View itemView, ProductionAdapter adapter) {
        super(checkArguments(itemView, adapter));
        this.showDeleteButton = showDeleteButton;
        this.adapter = adapter;
        // Both item_gif and item_production must contain imageView, typeIcon and delete views,
        // since either layout can be inflated.
        View findViewById = itemView.findViewById(R.id.imageView);
        g_2.a(findViewById, "findViewById(id)");
        this.thumbnail = (ImageView) findViewById;
        View findViewById2 = itemView.findViewById(R.id.typeIcon);
        g_2.a(findViewById2, "findViewById(id)");
        this.typeIcon = (ImageView) findViewById2;
        View findViewById3 = itemView.findViewById(R.id.delete);
        g_2.a(findViewById3, "findViewById(id)");
        this.deleteButton = (ImageView) findViewById3;
    }

    // Rejects null arguments before the view reaches the superclass constructor.
    private static View checkArguments(View itemView, ProductionAdapter adapter) {
        if (itemView == null) {
            g_2.a("itemView");
            throw null;
        }
        if (adapter == null) {
            g_2.a("adapter");
            throw null;
        }
        return itemView;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Menu entries are added only when the view, its context and its resources are all
        // present.
        if (v != null) {
            Context context = v.getContext();
            if (context != null) {
                Resources resources = context.getResources();
                if (resources != null) {
                    MenuItem menuItemShare = menu != null ? menu.add(0, R.id.production_share, 0, resources.getString(R.string.share)) : null;
                    if (menuItemShare != null) {
                        // Both entries use this holder as their click listener, so onMenuItemClick
                        // tells them apart by id.
                        menuItemShare.setOnMenuItemClickListener(this);
                    }
                    MenuItem menuItemDelete = menu != null ? menu.add(0, R.id.production_delete, 0, resources.getString(R.string.delete)) : null;
                    if (menuItemDelete != null) {
                        menuItemDelete.setOnMenuItemClickListener(this);
                    }
                }
            }
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem != null) {
            VideoInfo videoInfo = this.item;
            if (videoInfo != null) {
                switch (menuItem.getItemId()) {
                    case R.id.production_delete:
                        // Delegates to the adapter, which deletes the file, drops the row and
                        // notifies onItemRemoved.
                        this.adapter.deleteVideo(videoInfo.videoPath);
                        break;
                    case R.id.production_share:
                        Intent intent = new Intent("android.intent.action.SEND");
                        View view = this.itemView;
                        g_2.a((Object) view, "itemView");
                        Context context = view.getContext();
                        View view2 = this.itemView;
                        g_2.a((Object) view2, "itemView");
                        Context context2 = view2.getContext();
                        g_2.a((Object) context2, "itemView.context");
                        String packageName = context2.getPackageName();
                        // The URI authority is the app's package name plus ".fileprovider", which
                        // must match a FileProvider declared with that authority.
                        intent.putExtra("android.intent.extra.STREAM",
                                FileProvider.getUriForFile(context, packageName + ".fileprovider", new File(videoInfo.videoPath)));
                        Integer num = videoInfo.type;
                        intent.setType((num == null || num.intValue() != 1) ? "video/*" : "image/*");
                        View view3 = this.itemView;
                        g_2.a((Object) view3, "itemView");
                        // Opens a chooser with an empty title instead of sending to one fixed app.
                        view3.getContext().startActivity(Intent.createChooser(intent, ""));
                        break;
                    default:
                        break;
                }
            }
        }
        // Returns true even when the item is null or the id is unknown, so the click is always
        // reported as handled.
        return true;
    }
}
