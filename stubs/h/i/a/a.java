// Stand-in for jaygoo RangeSeekBar's listener under its shrunk name (h.i.a.a =
// com.jaygoo.widget.OnRangeChangedListener, not served): a = onRangeChanged and
// onStartTrackingTouch, b = onStopTrackingTouch. OnRangeChangedListener extends it, so both names
// are one listener type.
package h.i.a;

import com.jaygoo.widget.RangeSeekBar;

public interface a {
    void a(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void a(RangeSeekBar view, boolean isLeft);

    void b(RangeSeekBar view, boolean isLeft);
}
