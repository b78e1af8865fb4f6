/*
 * Supplies the production DAO to daoLazy. Each invoke gets the singleton database for the App
 * instance's context and asks it for its DAO.
 */
package mah.production.ve.repository.db;

import app.data.production.ProductionDao;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import mah.production.ve.App;

public final class ProductionDaoProvider extends Lambda<ProductionDao> implements Function0<ProductionDao> {

    public static final ProductionDaoProvider INSTANCE = new ProductionDaoProvider();

    public ProductionDaoProvider() {
        super(0);
    }

    @Override
    public ProductionDao invoke() {
        return ProDatabase.companion.getInstance(App.getInstance()).getProductionDao();
    }
}
