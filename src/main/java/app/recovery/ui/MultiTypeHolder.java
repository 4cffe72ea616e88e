/*
 * Holds a kind number and an untyped value, with kind choosing what the int constructor creates,
 * how toString renders and which loader build returns. Kind 3 keeps an EnumMap from zzjj to
 * ConsentStatus that setConsentFromCode and putConsent fill and toString encodes. The other
 * callbacks ignore kind and cast value directly, so the value supplied at construction must match
 * the callback that will be invoked.
 */
package app.recovery.ui;

import app.analytics.AnalyticsConstants;
import app.analytics.EventLogger;
import app.compat.PermissionCompat;
import app.contacts.MultiTypeAdapter;
import ads2.AppHelper;
import app.dialog.DismissCallback;
import app.dialogs.PanelDialog;
import app.duplicates.DuplicateRecord;
import app.loader.DataModelLoader;
import app.loader.ForwardingModelLoader;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import app.loader.ModelLoaderFactory;
import app.loader.ModelLoaderRegistry;
import app.loader.RecycledPool;
import app.loader.UriDataFactory;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;
import app.measurement.lifecycle.ConsentStatus;
import app.measurement.lifecycle.DialogHelper;
import app.work.NetworkRequest;
import ads.model.PermissionActivity;
import app.ui.ResultCallback;
import app.view.ViewCommand;

import android.content.ContentResolver;
import android.net.Uri;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.measurement.internal.zzjj;

import java.util.EnumMap;

public final class MultiTypeHolder implements ViewCommand, ResultCallback, ModelLoaderFactory, UriDataFactory, DismissCallback {
    public final int kind;
    public Object value;
    /**
     * Copies the given map into a fresh EnumMap keyed by zzjj, so later puts never touch the
     * caller's map; a null map throws NullPointerException.
     */
    public MultiTypeHolder(java.util.EnumMap initial) {
        this.kind = 3;
        java.util.EnumMap fresh = new java.util.EnumMap(zzjj.class);
        value = fresh;
        fresh.putAll(initial);
    }

    /**
     * Kind 4 leaves value null, 5 stores a RecycledPool(7), 7 a DialogHelper whose imageSize is a
     * ModelCache of size 500 used by build, and any other kind, including 3, an empty EnumMap
     * keyed by zzjj.
     */
    public MultiTypeHolder(int i) {
        this.kind = i;
        switch (i) {
            case 4:
                break;
            case 5:
                value = new RecycledPool(7);
                break;
            case 7: {
                final DialogHelper defaultParserAndDialog = new DialogHelper();
                defaultParserAndDialog.imageSize = new ModelCache(500L);
                value = defaultParserAndDialog;
                break;
            }
            default:
                value = new java.util.EnumMap<>(zzjj.class);
                break;
        }
    }

    public MultiTypeHolder(Object parent, int i) {
        this.kind = i;
        value = parent;
    }

    /**
     * Maps -30 to TCF, both -20 and 0 to API, -10 to MANIFEST and 30 to INITIALIZATION; any other
     * code, e.g. 10, stores UNSET. Value must be the EnumMap.
     */
    public void setConsentFromCode(zzjj type, int code) {
        ConsentStatus status = ConsentStatus.UNSET;
        ConsentStatus status2;
        switch (code) {
            case -30:
                status2 = ConsentStatus.TCF;
                break;
            case -20:
                status2 = ConsentStatus.API;
                break;
            case -10:
                status2 = ConsentStatus.MANIFEST;
                break;
            case 0:
                status2 = ConsentStatus.API;
                break;
            case 30:
                status2 = ConsentStatus.INITIALIZATION;
                break;
            default:
                status2 = status;
                break;
        }
        ((java.util.EnumMap) value).put(type, status2);
    }

    public void putConsent(zzjj type, ConsentStatus status) {
        ((java.util.EnumMap)value).put(type, status);
    }

    /**
     * For kind 3, emits "1" followed by each zzjj constant's status code in declaration order,
     * using UNSET's code for types never set, so every type contributes an entry. Other kinds fall
     * back to Object.toString.
     */
    @Override
    public String toString() {
        switch (kind) {
            case 3: {
                final StringBuilder consentString = new StringBuilder("1");
                for (zzjj type : zzjj.values()) {
                    ConsentStatus consent = (ConsentStatus) ((java.util.EnumMap) value).get(type);
                    if (consent == null) {
                        consent = ConsentStatus.UNSET;
                    }
                    consentString.append(consent.code);
                }
                return consentString.toString();
            }
            default:
                return super.toString();
        }
    }

    /**
     * The next index is read from the view passed in but applied, with smooth scrolling, to the
     * pager held by the NetworkRequest in value, and only while that pager accepts user input;
     * true is returned either way.
     */
    @Override
    public boolean advancePage(View view) {
        ViewPager2 pager = (ViewPager2) view;
        final int nextIndex = pager.getCurrentItem() + 1;
        if (((ViewPager2) ((NetworkRequest) value).pager).isUserInputEnabled()) {
            ((ViewPager2) ((NetworkRequest) value).pager).setCurrentItem(nextIndex, true);
        }
        return true;
    }

    /**
     * Value must be a PanelDialog and data a DuplicateRecord; the record's position is selected in
     * the dialog's MultiTypeAdapter.
     */
    @Override
    public void onResult(Object data) {
        final PanelDialog itemSelectDialog = (PanelDialog) value;
        final DuplicateRecord pair = (DuplicateRecord) data;
        final MultiTypeAdapter adapter = (MultiTypeAdapter) itemSelectDialog.adapter;
        adapter.selectPosition(pair.position);
    }

    /**
     * The registry argument is unused. Kind 6 wraps this object in a ForwardingModelLoader, kind 5
     * returns the data-URL stream loader, and any other kind builds an HttpGlideUrlLoader from
     * value's DialogHelper cache, so those kinds need a DialogHelper value such as kind 7 creates.
     */
    @Override
    public ModelLoader build(final ModelLoaderRegistry multiFactory) {
        switch (this.kind) {
            case 6:
                return new ForwardingModelLoader(this);
            case 5:
                return new com.bumptech.glide.load.model.DataUrlLoader.StreamFactory<Object>().build(null);
            default:
                return new HttpGlideUrlLoader((ModelCache) ((DialogHelper) this.value).imageSize);
        }
    }

    /**
     * Value must be a ContentResolver, supplied through the two-argument constructor.
     */
    @Override
    public com.bumptech.glide.load.data.DataFetcher buildFetcher(final Uri uri) {
        return new com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher((ContentResolver) this.value, uri);
    }

    /**
     * Value must be a PermissionActivity; two permissions are requested with request code 40,
     * which its permission-result callback receives, then one event is logged with the same string
     * passed twice.
     */
    @Override
    public void onDismissed() {
        final PermissionActivity act_contacts = (PermissionActivity) value;
        PermissionCompat.requestPermissions(act_contacts,
                new String[]{AppHelper.decodeText("", ""),
                AppHelper.decodeText("", "")}, 40);
        int level = AnalyticsConstants.level;
        String eventName = AppHelper.decodeText("", "");
        EventLogger.logDefault(act_contacts, eventName, eventName);
    }
}
