package app.data.production;

import androidx.lifecycle.LiveData;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public interface ProductionDao {
  LiveData<List<Production>> observeAll();

  Single<List<Production>> observeAllRx();

  Completable insert(Production p);

  Completable deleteAll();

  /**
   * Every caller passes the production's path (its file is deleted with it); rows are matched on
   * that column.
   */
  Completable deleteById(String path);
}
