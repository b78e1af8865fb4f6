/*
 * Receives values addressed by index, as int, float or String, through setValue or updateValue,
 * plus an index-only setValue.
 */
package video.edit.tabs;

public interface ParamSink {
    void setValue(int index);

    void updateValue(int index, int value);

    void updateValue(int index, float value);

    void updateValue(int index, String value);

    void setValue(int index, int value);

    void setValue(int index, String value);

    void setValue(int index, float value);
}
