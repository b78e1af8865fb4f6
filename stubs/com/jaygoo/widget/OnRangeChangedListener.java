// Stand-in for jaygoo RangeSeekBar's OnRangeChangedListener (not served): the real-named side of
// the one listener type whose shrunk name is h.i.a.a.
package com.jaygoo.widget;

public interface OnRangeChangedListener extends h.i.a.a {
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);

    @Override
    default void a(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
        onRangeChanged(view, leftValue, rightValue, isFromUser);
    }

    @Override
    default void a(RangeSeekBar view, boolean isLeft) {
        onStartTrackingTouch(view, isLeft);
    }

    @Override
    default void b(RangeSeekBar view, boolean isLeft) {
        onStopTrackingTouch(view, isLeft);
    }
}
