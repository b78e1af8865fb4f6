/*
 * ExportViewModel variant that also holds the ProductionDao it was built with; passing a null dao
 * ends construction in a throw.
 */
package app.video.edit;

import app.data.production.ProductionDao;
import app.ui.export.ExportViewModel;
import k.n.c.g_2;

public final class ProductionViewModel extends ExportViewModel {
    public final ProductionDao productionDao;

    public ProductionViewModel(ProductionDao productionDao) {
        super();
        if (productionDao == null) {
            g_2.a("productionDao");
            throw null;
        }
        this.productionDao = productionDao;
    }
}
