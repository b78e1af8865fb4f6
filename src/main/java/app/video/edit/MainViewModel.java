/*
 * Adds no members to ExportViewModel, only a distinct type of its own.
 */
package app.video.edit;

import app.ui.export.ExportViewModel;

public final class MainViewModel extends ExportViewModel {
}
