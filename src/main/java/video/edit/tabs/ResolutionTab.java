/*
 * Menu tab that picks an output size as a percentage, 1–100, of the selected video's dimensions.
 * Every bar change reaches onRangeChanged, which scales width and height, rounds odd results up to
 * even, shows them on the bar and forwards the event to rangeListener if one is set. Suggestion
 * children, the less and add buttons and bind all move the bar through setProgress, with applyDpi
 * turning a pixel width into a percentage. Size updates and bar moves do nothing while selection
 * is null.
 */
package video.edit.tabs;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;

import k.n.c.g_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.video.VideoInfo;
import mah.production.ve.plugin.menu.VideoEditMenuPlugin;
import mah.production.ve_gif.R;

public final class ResolutionTab extends BaseMenuTab {
    /**
     * Holds the last size computed in onRangeChanged. It stays 0 until that method runs with a
     * selection, and the less and add buttons step from it.
     */
    public int outWidth;
    public int outHeight;
    public final RangeSeekBar rangeSeekBar;
    public final ViewGroup suggestWrapper;
    public final View lessButton;
    public final View addButton;
    /**
     * Optional outside listener; it gets every event except range changes that arrive while
     * selection is null.
     */
    public OnRangeChangedListener rangeListener;

    @Override
    public void bind(VideoInfo info) {
        // Each bind asks for a 240-pixel-wide output instead of keeping the previous percentage.
        applyDpi(240F);
    }

    public final void applyDpi(float dpi) {
        VideoInfo info = selection;
        if (info != null) {
            // The argument is compared with the source width in pixels: at or above it the bar
            // goes to 100, otherwise to its share, so 240 on a 1280-wide video gives 18.75.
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
            // The bar shows half size until bind runs.
            this.rangeSeekBar.setRange(1F, 100F, this.rangeSeekBar.getMinInterval());
            this.rangeSeekBar.setProgress(50F);

            // Each suggestion child carries its dpi value in its tag
            final class TagClickAction extends Lambda<Unit> implements Function1<View, Unit> {
                @Override
                public Unit invoke(View view) {
                    if (view != null) {
                        // A missing tag throws NullPointerException and a non-numeric one throws
                        // NumberFormatException.
                        float parseFloat = Float.parseFloat(view.getTag().toString());
                        applyDpi(parseFloat);
                    }
                    return Unit.INSTANCE;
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
                // Every child gets its own TagClickAction, wrapped in ClickActionB.
                TagClickAction tagAction = new TagClickAction();
                viewAt.setOnClickListener(new ClickActionB(tagAction));
            }

            this.rangeSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
                @Override
                public void onRangeChanged(RangeSeekBar view, float progress, float progress2, boolean flag) {
                    VideoInfo info = selection;
                    if (info != null) {
                        // Values are truncated before the even fix-up: width 1280 and height 720
                        // at 18.75 give 240 and 135, and the height becomes 136, shown as
                        // "240x136".
                        outWidth = (int) (((float) info.width * progress) / 100);
                        outHeight = (int) (((float) info.height * progress) / 100);
                        // Keep the output dimensions even
                        if (outWidth % 2 != 0) outWidth++;
                        if (outHeight % 2 != 0) outHeight++;
                        rangeSeekBar.setIndicatorText(outWidth + "x" + outHeight);
                        OnRangeChangedListener listener = rangeListener;
                        if (listener != null) {
                            listener.onRangeChanged(view, progress, progress2, flag);
                        }
                    }
                }

                @Override
                public void onStopTrackingTouch(RangeSeekBar view, boolean flag) {
                    OnRangeChangedListener listener = rangeListener;
                    if (listener != null) {
                        listener.onStopTrackingTouch(view, flag);
                    }
                }

                @Override
                public void onStartTrackingTouch(RangeSeekBar view, boolean flag) {
                    OnRangeChangedListener listener = rangeListener;
                    if (listener != null) {
                        listener.onStartTrackingTouch(view, flag);
                    }
                }
            });

            // Step the output width down by two pixels, not below 1%
            this.lessButton.setOnClickListener(new ClickActionB(new Function1<View, Unit>() {
                @Override
                public Unit invoke(View view) {
                    float progress;
                    VideoInfo videoInfo = selection;
                    if (videoInfo != null) {
                        // With outWidth 240 on a 1280-wide video this gives 18.59375, which maps
                        // back to 238. While outWidth is still 0 the result is negative and is
                        // clamped to 1.
                        progress = ((float) (outWidth - 2) / ((float) videoInfo.width)) * 100;
                        if (progress > 1) { }
                        else progress = 1F;
                        rangeSeekBar.setProgress(progress);
                    }
                    return Unit.INSTANCE;
                }
            }));
            // Step the output width up by two pixels, not above 100%
            this.addButton.setOnClickListener(new ClickActionB(new Function1<View, Unit>() {
                @Override
                public Unit invoke(View view) {
                    VideoInfo videoInfo = selection;
                    if (videoInfo != null) {
                        // The division comes before the scaling here; outWidth 1278 on a 1280-wide
                        // video gives exactly 100, and anything larger is capped.
                        float progress = (float) (outWidth + 2) / videoInfo.width;
                        progress *= 100;
                        if (!(progress <= 100)) {
                            progress = 100F;
                        }
                        rangeSeekBar.setProgress(progress);
                    }
                    return Unit.INSTANCE;
                }
            }));
        } else {
            g_2.a("view");
            throw null;
        }
    }
}
