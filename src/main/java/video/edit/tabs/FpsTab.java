/*
 * Menu tab that sets an output frame rate with a RangeSeekBar limited to 1–60 and shows a hint
 * built from the source video's average frame rate. The constructor looks up both views under the
 * root view and configures the bar. Each bind call resets the bar to 7 and rewrites the hint for
 * the given VideoInfo.
 */
package video.edit.tabs;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.jaygoo.widget.RangeSeekBar;

import k.n.c.g_2;

import app.video.VideoInfo;
import mah.production.ve.plugin.menu.VideoEditMenuPlugin;
import mah.production.ve_gif.R;

public final class FpsTab extends BaseMenuTab {
    public final RangeSeekBar rangeSeekBar;
    public final TextView fpsHint;

    @Override
    public void bind(VideoInfo info) {
        this.rangeSeekBar.setProgress(7.0F);
        Object fps;
        if (info != null) {
            String frameRate = info.averageFrameRate;
            if (frameRate != null) {
                // The rate string is parsed as a float and truncated, so "29.97" becomes 29; a
                // non-numeric string makes Float.parseFloat throw NumberFormatException.
                fps = (int) Float.parseFloat(frameRate);
            } else {
                // A missing info or rate falls back to the string "0", so fps holds either an
                // Integer or a String.
                fps = "0";
            }
        } else {
            fps = "0";
        }
        TextView hint = this.fpsHint;
        Context context = tabView.getContext();
        g_2.a(context, "tabView.context");
        // The same value fills both format arguments of set_fps_hint.
        hint.setText(context.getResources().getString(R.string.set_fps_hint, fps, fps));
    }

    public FpsTab(VideoEditMenuPlugin.MenuTab type, View tabView, ViewStub view) {
        super(type, tabView, view);
        // Each null argument calls g_2.a with its name and then throw null, raising
        // NullPointerException.
        if (type == null) {
            g_2.a("type");
            throw null;
        } else if (tabView == null) {
            g_2.a("tabView");
            throw null;
        } else if (view != null) {
            View findViewById = getRootView().findViewById(R.id.rangeSeekBar);
            g_2.a(findViewById, "findViewById(id)");
            this.rangeSeekBar = (RangeSeekBar) findViewById;
            View findViewById2 = this.getRootView().findViewById(R.id.fpsHint);
            g_2.a(findViewById2, "findViewById(id)");
            this.fpsHint = (TextView) findViewById2;
            this.rangeSeekBar.setIndicatorTextDecimalFormat("0");
            this.rangeSeekBar.setRange(1F, 60F, this.rangeSeekBar.getMinInterval());
            this.rangeSeekBar.setProgress(7.0F);
        } else {
            g_2.a("view");
            throw null;
        }
    }
}
