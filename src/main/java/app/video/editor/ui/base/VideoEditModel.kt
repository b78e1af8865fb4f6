package app.video.editor.ui.base

import app.ui.export.ExportViewModel

/**
 * The extract-sound screen's view model: the video info loading of ExportViewModel.
 */
class VideoEditModel : ExportViewModel()
