/*
 * Lets the user pick an app language: subclasses supply the list adapter and react once the choice
 * is stored. initViews binds the list and back button and builds the adapter through
 * createAdapter. loadData then attaches that adapter to the list. saveLanguage reads the adapter's
 * selection, stores it under KEY_LANGUAGE, sets the shared languageChanged flag and hands control
 * to onLanguageSaved. initViews must run before loadData and saveLanguage, since both use the
 * adapter it creates.
 */
package app.activity.actions;

import android.os.Build;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.media.adapter.VaultBaseAdapter;
import ads.model.BaseStorageActivity;
import app.color.ClickDispatcher;
import ads2.AdsSettings;
import melbenex.photosrecovery.allrecovery.R;
import app.platform2.ConfigPrefs;
import app.platform2.LocaleUtils;

public abstract class BaseLanguageListActivity extends BaseStorageActivity {

    public RecyclerView recyclerView;
    public ImageView backView;
    public VaultBaseAdapter languageAdapter;

    public abstract VaultBaseAdapter createAdapter();

    public abstract void onLanguageSaved(boolean restart);

    @Override
    public void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.fsdfsdfs);
        backView = (ImageView) findViewById(R.id.ivZoom);
        languageAdapter = createAdapter();
        backView.setOnClickListener(new ClickDispatcher(this, 25));
    }

    public void saveLanguage(boolean restart) {
        // selectedId is cast to String, so the adapter must hold a language code string or null
        // there.
        String selectedLanguage = (String) languageAdapter.selectedId;
        String[] languageList = LocaleUtils.supportedLanguages;
        try {
            ConfigPrefs.getConfigPrefs(this).putString2("KEY_LANGUAGE", selectedLanguage);
            // Below API 24 LocaleUtils updates the locale at once; on newer levels only the stored
            // preference changes here.
            if (Build.VERSION.SDK_INT < 24) {
                LocaleUtils.updateLocale(this);
            }
        } catch (Exception e) {
            // A failure while storing or updating is only printed; the flag and the callback below
            // still run.
            e.printStackTrace();
        }
        AdsSettings.getInstance().languageChanged = true;
        onLanguageSaved(restart);
    }

    @Override
    public final void loadData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(languageAdapter);
    }
}
