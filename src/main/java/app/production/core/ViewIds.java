package app.production.core;

import mah.production.ve_gif.R;

/**
 * View ids of the home screens (activity_home, activity_main_gif).
 */
public final class ViewIds {
    public static final int lastGenVideoWrapper = R.id.lastGenVideoWrapper;
    public static final int exportRecyclerView = R.id.exportRecyclerView;
    public static final int settings = R.id.settings;
    public static final int filmEditingWrapper = R.id.filmEditingWrapper;
    public static final int filmCropWrapper = R.id.filmCropWrapper;
    public static final int filmSpliceWrapper = R.id.filmSpliceWrapper;
    public static final int filmToGifWrapper = R.id.filmToGifWrapper;
    public static final int adWrapper = R.id.adWrapper;
    public static final int clearExport = R.id.clearExport;
    public static final int getVoiceImage = R.id.getVoiceImage;
    public static final int getVoiceTv = R.id.getVoiceTv;
    public static final int videoRotateImage = R.id.videoRotateImage;
    public static final int videoRotateTv = R.id.videoRotateTv;
    public static final int backRunImage = R.id.backRunImage;
    public static final int backRunTv = R.id.backRunTv;
    public static final int videoSpeedImage = R.id.videoSpeedImage;
    public static final int videoSpeedTv = R.id.videoSpeedTv;
    public static final int videoDpiImage = R.id.videoDpiImage;
    public static final int videoDpiTv = R.id.videoDpiTv;
    public static final int ffmpegImage = R.id.ffmpegImage;
    public static final int ffmpegTv = R.id.ffmpegTv;
    public static final int videoDeleteVoiceImage = R.id.videoDeleteVoiceImage;
    public static final int videoDeleteVoiceTv = R.id.videoDeleteVoiceTv;
    public static final int screenshotIv = R.id.screenshotIv;
    public static final int screenshotTv = R.id.screenshotTv;
    public static final int appreciationIv = R.id.appreciationIv;
    public static final int appreciationTv = R.id.appreciationTv;
    public static final int puzzleIv = R.id.puzzleIv;
    public static final int puzzleTv = R.id.puzzleTv;
    public static final int subtitleIv = R.id.subtitleIv;
    public static final int subtitleTv = R.id.subtitleTv;
    public static final int playerIv = R.id.playerIv;
    public static final int playerTv = R.id.playerTv;
    public static final int addMusicIv = R.id.addMusicIv;
    public static final int addMusicTv = R.id.addMusicTv;
    public static final int emptyImageView = R.id.emptyImageView;
    public static final int tvEmptyHint = R.id.tvEmptyHint;
    public static final int toolbar = R.id.toolbar;
    public static final int createGifIB = R.id.createGifIB;
}
