package app.video.editor.ui.edit

import base.BaseViewModel

/**
 * The command console's view model; the screen keeps its state in its views.
 */
class FFmpegCommandViewModel : BaseViewModel()
