package video.edit.tabs;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.jaygoo.widget.RangeSeekBar;

import k.i_2;
import k.n.b.l_2;
import k.n.c.g_2;
import k.n.c.h_2;

import app.video.VideoInfo;
import mah.production.ve.plugin.menu.VideoEditMenuPlugin;
import mah.production.ve_gif.R;

/**
 * Picks the output size as a percentage of the source. outWidth and outHeight hold the last values
 * derived from the bar, rounded up to even numbers.
 */
public final class ResolutionTab extends BaseMenuTab {
    public int outWidth;
    public int outHeight;
    public final RangeSeekBar rangeSeekBar;
    public final ViewGroup suggestWrapper;
    public final View lessButton;
    public final View addButton;
    public h.i.a.a rangeListener;

    @Override
    public void bind(VideoInfo info) {
        // Every bind resets the bar to 240 px wide. For example, a 1920 px source gives 12.5%.
        applyDpi(240F);
    }

    /**
     * The value is compared with the source width in pixels; at or above it the progress clamps to
     * 100. Nothing happens while no video is selected.
     */
    public final void applyDpi(float dpi) {
        VideoInfo info = selection;
        if (info != null) {
            if (dpi >= (float) info.width) {
                rangeSeekBar.setProgress(100F);
                return;
            }
            rangeSeekBar.setProgress(dpi / (float) info.width * 100);
        }
    }

    public ResolutionTab(VideoEditMenuPlugin.MenuTab type, View tabView, ViewStub view) {
        super(type, tabView, view);
        if (type == null) {
            g_2.a("type");
            throw null;
        } else if (tabView == null) {
            g_2.a("tabView");
            throw null;
        } else if (view != null) {
            View seekBarView = getRootView().findViewById(R.id.rangeSeekBarDpi);
            g_2.a(seekBarView, "findViewById(id)");
            this.rangeSeekBar = (RangeSeekBar) seekBarView;
            View wrapperView = getRootView().findViewById(R.id.suggestDpiWrapper);
            g_2.a(wrapperView, "findViewById(id)");
            this.suggestWrapper = (ViewGroup) wrapperView;
            View lessView = getRootView().findViewById(R.id.less);
            g_2.a(lessView, "findViewById(id)");
            this.lessButton = lessView;
            View addView = getRootView().findViewById(R.id.add);
            g_2.a(addView, "findViewById(id)");
            this.addButton = addView;

            this.rangeSeekBar.setIndicatorTextDecimalFormat("0");
            this.rangeSeekBar.a(1F, 100F, this.rangeSeekBar.x);
            // Initial position until bind sets it from the source width.
            this.rangeSeekBar.setProgress(50F);

            // Each suggestion child carries its dpi value in its tag
            final class TagClickAction extends h_2 implements l_2<View, i_2> {
                @Override
                public i_2 a(View view) {
                    if (view != null) {
                        // Each child needs a numeric tag. A null tag throws NullPointerException,
                        // and non-numeric text throws NumberFormatException.
                        float parseFloat = Float.parseFloat(view.getTag().toString());
                        applyDpi(parseFloat);
                    }
                    return i_2.a;
                }

                TagClickAction() {
                    super(1);
                }
            }

            ViewGroup viewGroup = this.suggestWrapper;
            int count = viewGroup.getChildCount();
            for (int index = 0; index < count; index++) {
                View viewAt = viewGroup.getChildAt(index);
                g_2.a(viewAt, "getChildAt(index)");
                // Listeners go only to the children present now; children added later get none.
                TagClickAction tagAction = new TagClickAction();
                viewAt.setOnClickListener(new ClickActionB(tagAction));
            }

            this.rangeSeekBar.setOnRangeChangedListener(new h.i.a.a() {
                @Override
                public void a(RangeSeekBar view, float progress, float progress2, boolean flag) {
                    VideoInfo info = selection;
                    if (info != null) {
                        // Sizes are truncated and then bumped to even. For example, 1280x720 at
                        // 33.3% gives 426x239, which becomes 426x240.
                        outWidth = (int) (((float) info.width * progress) / 100);
                        outHeight = (int) (((float) info.height * progress) / 100);
                        // Keep the output dimensions even
                        if (outWidth % 2 != 0) outWidth++;
                        if (outHeight % 2 != 0) outHeight++;
                        rangeSeekBar.setIndicatorText(outWidth + "x" + outHeight);
                        // The outer listener is called after outWidth/outHeight are updated, so it
                        // sees the new size. Change events are dropped while no video is selected.
                        h.i.a.a listener = rangeListener;
                        if (listener != null) {
                            listener.a(view, progress, progress2, flag);
                        }
                    }
                }

                @Override
                public void b(RangeSeekBar view, boolean flag) {
                    h.i.a.a listener = rangeListener;
                    if (listener != null) {
                        listener.b(view, flag);
                    }
                }

                @Override
                public void a(RangeSeekBar view, boolean flag) {
                    h.i.a.a listener = rangeListener;
                    if (listener != null) {
                        listener.a(view, flag);
                    }
                }
            });

            // Step the output width down by two pixels, not below 1%
            this.lessButton.setOnClickListener(new ClickActionB(new l_2<View, i_2>() {
                @Override
                public i_2 a(View view) {
                    float progress;
                    VideoInfo videoInfo = selection;
                    if (videoInfo != null) {
                        // One step lowers the width by 2 px. For example, 426 of 1280 gives
                        // 424/1280 = 33.125%; the change listener then recomputes and re-evens the
                        // sizes.
                        progress = ((float) (outWidth - 2) / ((float) videoInfo.width)) * 100;
                        if (progress > 1) { }
                        else progress = 1F;
                        rangeSeekBar.setProgress(progress);
                    }
                    return i_2.a;
                }
            }));
            // Step the output width up by two pixels, not above 100%
            this.addButton.setOnClickListener(new ClickActionB(new l_2<View, i_2>() {
                @Override
                public i_2 a(View view) {
                    VideoInfo videoInfo = selection;
                    if (videoInfo != null) {
                        // Same step upward; the change listener recomputes the sizes from the new
                        // progress.
                        float progress = (float) (outWidth + 2) / videoInfo.width;
                        progress *= 100;
                        if (!(progress <= 100)) {
                            progress = 100F;
                        }
                        rangeSeekBar.setProgress(progress);
                    }
                    return i_2.a;
                }
            }));
        } else {
            g_2.a("view");
            throw null;
        }
    }
}
