package app.production.ui;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.base.rx.RxSchedulers;
import app.data.production.Production;
import app.data.production.ProductionDao;
import app.ui.export.EmptyAction;
import app.ui.export.ErrorLogger;
import app.video.ThumbnailSize;
import app.video.VideoInfo;
import app.video.VideoInfoTask;
import base.BaseViewModel;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

/**
 * Home model: the recent exports as VideoInfo items, and `completed` once the exports are cleared
 * (hideExports is the same holder).
 */
public final class MainViewModel extends BaseViewModel {
    public final ProductionDao productionDao;
    public final MutableLiveData<List<VideoInfo>> exportList = new MutableLiveData();
    public final MutableLiveData<Boolean> completed = new MutableLiveData();
    public final LiveData<Boolean> hideExports = completed;
    public final LiveData<List<Production>> productions;

    // Maps the rows off the main thread into exportList.
    public final Observer<List<Production>> productionObserver = new Observer<List<Production>>() {
        @Override
        public void onChanged(final List<Production> list) {
            addDisposable(RxSchedulers.applySchedulers(Single.fromCallable(new Callable<List<VideoInfo>>() {
                @Override
                public List<VideoInfo> call() {
                    return toVideos(list);
                }
            })).subscribe(new Consumer() {
                @Override
                public void accept(Object videos) {
                    exportList.postValue((List<VideoInfo>) videos);
                }
            }, ErrorLogger.instance));
        }
    };

    public MainViewModel(ProductionDao productionDao) {
        this.productionDao = productionDao;
        this.productions = productionDao.observeAll();
    }

    // A video is listed with its first frame (the adapter shows it), one that can't be read is left
    // out; the other types through VideoInfoCallable.
    public static List<VideoInfo> toVideos(List<Production> list) {
        List<VideoInfo> videos = new ArrayList<>();
        for (Production production : list) {
            if (production.type != 0) {
                videos.add((VideoInfo) new VideoInfoCallable(production).call());
                continue;
            }
            try {
                VideoInfo info = new VideoInfoTask(production.path, 1, ThumbnailSize.SMALL).call();
                if (!info.frames.isEmpty()) {
                    videos.add(info);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return videos;
    }

    // Follows the table while the owner lives; LiveData ignores a repeated call with the same owner.
    public final void attach(LifecycleOwner owner) {
        productions.observe(owner, productionObserver);
    }

    // Reads the table once more.
    public final void refresh() {
        addDisposable(RxSchedulers.applySchedulers(productionDao.observeAllRx()).subscribe(new Consumer() {
            @Override
            public void accept(Object list) {
                productionObserver.onChanged((List<Production>) list);
            }
        }, ErrorLogger.instance));
    }

    // The adapter has already deleted the file; this deletes its row.
    public final void onExportSelected(String path) {
        addDisposable(RxSchedulers.applySchedulers(productionDao.deleteById(path)).subscribe(EmptyAction.instance));
    }
}
