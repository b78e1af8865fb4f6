// Stand-in for jaygoo RangeSeekBar's thumb (com.jaygoo.widget.SeekBar, not served), with the
// shrunk members callers read: t = left, x = currPercent, g() = thumb width.
package com.jaygoo.widget;

public class SeekBar {
    int t;
    float x;
    int thumbWidth;

    SeekBar(float percent, int thumbWidth) {
        this.x = percent;
        this.thumbWidth = thumbWidth;
    }

    public int g() {
        return this.thumbWidth;
    }
}
