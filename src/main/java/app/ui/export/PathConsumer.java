/*
 * Consumer that casts each value to String and posts it to the view model's pathData, which is
 * exposed as path.
 */
package app.ui.export;

import io.reactivex.functions.Consumer;

public final class PathConsumer<T> implements Consumer {
   public final ExportViewModel viewModel;

   @Override
   public void accept(Object it) {
      String p = (String)it;
      this.viewModel.pathData.postValue(p);
   }

   public PathConsumer(ExportViewModel viewModel) {
      this.viewModel = viewModel;
   }
}
