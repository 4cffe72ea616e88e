package base;

import ads.model.BaseStorageActivity;

/** A page whose data step is initData, run once its views are set up. */
public abstract class BaseActivity extends BaseStorageActivity {
    public abstract void initData();

    @Override
    public void loadData() {
        initData();
    }
}
