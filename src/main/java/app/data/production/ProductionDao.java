package app.data.production;

import androidx.lifecycle.LiveData;

import i.b.l_2;

import java.util.List;

public interface ProductionDao {
  LiveData<List<Production>> observeAll();

  l_2<List<Production>> observeAllRx();

  i.b.b insert(Production p);

  i.b.b deleteAll();

  /**
   * Every caller passes the production's path (its file is deleted with it); rows are matched on
   * that column.
   */
  i.b.b deleteById(String path);
}
