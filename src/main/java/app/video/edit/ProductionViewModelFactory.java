/*
 * Factory that wraps one ProductionDao, given at construction, into every ProductionViewModel it
 * builds; a null dao or class argument ends in a throw.
 */
package app.video.edit;

import app.data.production.ProductionDao;
import k.n.c.g_2;

public final class ProductionViewModelFactory implements f.n.a0.b {
    public final ProductionDao productionDao;

    public ProductionViewModelFactory(ProductionDao productionDao) {
        if (productionDao == null) {
            g_2.a("productionDao");
            throw null;
        }
        this.productionDao = productionDao;
    }

    @Override
    public <T extends f.n.z> T a(Class<T> cls) {
        if (cls == null) {
            g_2.a("modelClass");
            throw null;
        }
        // Passes when the requested class is ProductionViewModel or a supertype such as
        // ExportViewModel; any other class gets IllegalArgumentException.
        if (!cls.isAssignableFrom(ProductionViewModel.class)) {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
        return (T) new ProductionViewModel(this.productionDao);
    }
}
