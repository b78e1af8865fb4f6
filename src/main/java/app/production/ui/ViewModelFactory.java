/*
 * Creates MainViewModel instances that all share the ProductionDao given at construction, and
 * rejects any other requested class with IllegalArgumentException.
 */
package app.production.ui;

import f.n.a0;
import f.n.z;

import app.data.production.ProductionDao;

import k.n.c.g_2;

public final class ViewModelFactory implements a0.b {
    public final ProductionDao productionDao;

    public ViewModelFactory(ProductionDao productionDao) {
        if (productionDao == null) {
            g_2.a("productionDao");
            throw null;
        }
        this.productionDao = productionDao;
    }

    @Override
    public <T extends z> T a(Class<T> modelClass) {
        if (modelClass == null) {
            g_2.a("modelClass");
            throw null;
        }
        // The check is isAssignableFrom, so a request for a supertype of MainViewModel also gets a
        // MainViewModel.
        if (modelClass.isAssignableFrom(MainViewModel.class)) {
            return (T) new MainViewModel(this.productionDao);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
