package app.ui.export;

/**
 * Stores each emitted path in viewModel.pathData. The cast requires a String.
 */
public final class PathConsumer<T> implements i.b.r.b {
   public final ExportViewModel viewModel;

   @Override
   public void a(Object it) {
      String p = (String)it;
      this.viewModel.pathData.a(p);
   }

   public PathConsumer(ExportViewModel viewModel) {
      this.viewModel = viewModel;
   }
}
