package app.video.editor;

import mah.production.ve_gif.R;

/**
 * View ids looked up by the home menu and the trim/GIF seek listeners.
 */
public final class ViewIds {
    public static final int playerIv = R.id.playerIv;
    public static final int movieCropDurationTextView = R.id.movieCropDurationTextView;
}
