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
   * The id here is the primary key column of the production table.
   */
  i.b.b deleteById(String id);
}
