package app.editor.core.widget.drag;

/**
 * An item placed on a DragView; the view gives it its own size on every draw.
 */
public class DragItem {
    public int parentWidth;
    public int parentHeight;
}
