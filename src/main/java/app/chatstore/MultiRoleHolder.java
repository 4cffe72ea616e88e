/*
 * Packs many unrelated roles into one class, and the kind field together with the constructor used
 * decides which role an instance plays. The two untyped slots, primary and secondary, hold
 * different objects for each role, and each method casts them to what it expects. Calling a method
 * that belongs to another role therefore fails with ClassCastException. The roles include a
 * download-file table with lazy reopening, a bitmap encoder, a 4-byte-entry section parser that
 * fills a SlotTable, ad callbacks filtered by slot, an int lookup array whose ranges shift with a
 * list of positioned items, and an installation record persisted as a JSON file.
 */
package app.chatstore;

import app.tasks.StatsUrlBuilder;
import app.tasks.DbCallback;
import app.tasks.AdSession2;
import app.tasks.NoAdResult;
import app.tasks.AdEngine;
import app.tasks.AdNetworkData;
import app.tasks.ApiConfig;

import app.work.DispatchListener;

import app.media.BitReader;
import app.media.SwitchViewHolder;

import app.section.PrepareCallback;
import app.section.SlotHolder;
import app.section.SlotTable;

import app.callback2.CursorUtils;

import app.codec.StandardCodec;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.recyclerview.widget.s0_2;

import com.google.android.gms.internal.measurement.zzda;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzgt;
import com.google.android.gms.measurement.internal.zzib;
import com.google.android.gms.measurement.internal.zzjo;

import app.loader.UriLoader;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.analytics4.Task2;


import app.util.CodecParams;
import app.util.CodecStringBuilder;

import app.util4.AppUtils;

import app.ui.AppContextHolder;

import app.tagged.TaggedWrapper;

import app.cleaner.MultiRoleHandler;

import app.config.AppConfig;

import app.referrer.ReferrerDisconnectCoroutine;

import app.coroutine.ValuePair;
import app.coroutine.ValueProvider;

import app.encoder.EncodeOptions;
import app.encoder.ResourceEncoder;

import app.ads.AdInstance;
import app.ads.AdListener;
import app.ads.RewardData;

import app.adstatus.AdResult;

import app.adslot.AdSlotKey;

import app.jobs.WorkStarter;

import app.inject.ValueSupplier;

import app.lazy.ProviderLazy;

import app.bitmap.BitmapEncoder;
import app.bitmap.BitmapResource;

import app.pool.BitmapPool;

import app.manifest.TransformOptions;

import app.source.LoadOptions;

import app.output.OutputProvider;

import app.appcore.InstallationContext;

import app.installation.InstallationInfo;

import app.bits.SectionReader;

import app.tsreader.SlotSource;

public final class MultiRoleHolder implements ResourceEncoder, AdListener, PrepareCallback, UriLoader, WorkStarter, ValueSupplier, zzjo {
    /**
     * Shared instance created by getInstance with kind 0, which reaches the default constructor
     * branch and opens the database.
     */
    public static MultiRoleHolder instance;
    // Selects which of the roles this instance plays.
    public final int kind;
    /**
     * Meaning depends on the role: for example the database helper, the int[] lookup array, the
     * cached installation File, the ad session or the section reader.
     */
    public Object primary;
    /**
     * Paired with primary: for example the open database, the item list, the InstallationContext,
     * the ad slot key or the SlotTable.
     */
    public Object secondary;

    public MultiRoleHolder(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override // app.encoder.ResourceEncoder
    public int getStrategyType(EncodeOptions encodeOptions) {
        return 2;
    }

    @Override // app.encoder.ResourceEncoder
    public boolean encode(Object data, File file, EncodeOptions encodeOptions) {
        Task2 task = (Task2) data;
        return ((BitmapEncoder) this.secondary).encode(new BitmapResource(((BitmapDrawable) task.get()).getBitmap(), (BitmapPool) this.primary), file, encodeOptions);
    }

    /**
     * Reopens through the helper in primary whenever the cached database is null or closed, and is
     * synchronized so that two threads cannot both replace secondary at once.
     */
    public synchronized SQLiteDatabase getDatabase() {
        SQLiteDatabase database = (SQLiteDatabase) this.secondary;
        if (database == null || !database.isOpen()) {
            this.secondary = ((AppDatabaseHelper) this.primary).getWritableDatabase();
        }
        return (SQLiteDatabase) this.secondary;
    }

    /**
     * Lazily creates the shared instance under the class lock, so the first call also opens the
     * database file.
     */
    public static synchronized MultiRoleHolder getInstance() {
        if (instance == null) {
            instance = new MultiRoleHolder(0);
        }
        return instance;
    }

    /**
     * Kind 10 leaves both slots null. Kind 14 makes secondary a DataOutputStream over the
     * 512-byte-initial buffer in primary, so whatever is written through secondary accumulates in
     * primary. Every other kind builds the database helper and opens it for writing at once.
     */
    public MultiRoleHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 10:
                return;
            case 14:
                ByteArrayOutputStream buffer = new ByteArrayOutputStream(512);
                this.primary = buffer;
                this.secondary = new DataOutputStream(buffer);
                return;
            default:
                SQLiteOpenHelper helper = new AppDatabaseHelper(AppContextHolder.getAppContext(), "WhatsDownload.db", null, 1, 1);
                this.primary = helper;
                this.secondary = helper.getWritableDatabase();
                return;
        }
    }

    @Override // app.section.PrepareCallback
    public void onPrepare(SwitchViewHolder switchViewHolder, OutputProvider outputProvider, AppConfig appConfig) {
    }

    @Override // app.jobs.WorkStarter
    public void startWork(int code) {
        ReferrerDisconnectCoroutine.launchReferrerDisconnect(code, (DbCallback) this.primary, (Context) this.secondary);
    }

    /**
     * Reads the cursor's current row, so the cursor must already be positioned on a row. Each
     * field comes from the same column name that insertFile writes, except that the generated _id
     * becomes downloadId.
     */
    public static DownloadFile fromCursor(Cursor cursor) {
        DownloadFile downloadFile = new DownloadFile();
        downloadFile.fileName = CursorUtils.getString(cursor, "fileName");
        downloadFile.filePath = CursorUtils.getString(cursor, "filePath");
        downloadFile.fileType = CursorUtils.getInt(cursor, "fileType");
        downloadFile.fileSuffix = CursorUtils.getString(cursor, "fileSuffix");
        downloadFile.fileDownloadTime = CursorUtils.getLong(cursor, "file_download_time");
        downloadFile.fileSourceFrom = CursorUtils.getInt(cursor, "file_source_from");
        downloadFile.fileSize = CursorUtils.getLong(cursor, "file_size");
        downloadFile.downloadId = CursorUtils.getInt(cursor, "_id");
        downloadFile.downloadUrl = CursorUtils.getString(cursor, "file_download_url");
        downloadFile.duration = CursorUtils.getInt(cursor, "file_duration");
        downloadFile.textExtend1 = CursorUtils.getString(cursor, "text_extend_1");
        downloadFile.textExtend2 = CursorUtils.getString(cursor, "text_extend_2");
        downloadFile.textExtend3 = CursorUtils.getString(cursor, "text_extend_3");
        downloadFile.integerExtend1 = CursorUtils.getInt(cursor, "integer_extend_1");
        downloadFile.integerExtend2 = CursorUtils.getInt(cursor, "integer_extend_2");
        downloadFile.integerExtend3 = CursorUtils.getInt(cursor, "integer_extend_3");
        downloadFile.textExtendJson = CursorUtils.getString(cursor, "text_extend_json");
        return downloadFile;
    }

    @Override // app.section.PrepareCallback
    public void parseTable(BitReader reader) {
        if (reader.readByte() != 0) {
            return;
        }
        // For example, a second byte of 0xB0 has bit 128 set and parsing goes on, while 0x30
        // returns at once.
        if ((reader.readByte() & 128) == 0) {
            return;
        }
        reader.skip(6);
        // Integer division drops a partial entry; for example, 11 remaining bytes give 2 entries
        // and 3 ignored bytes.
        int entryCount = reader.remainingBytes() / 4;
        int index = 0;
        while (true) {
            SlotTable slotTable = (SlotTable) this.secondary;
            if (index < entryCount) {
                SectionReader sectionReader = (SectionReader) this.primary;
                // Copies each entry into the 4-byte scratch array that the SlotTable constructor
                // gave the reader, then rewinds so the bit reads start at the entry's first bit.
                reader.readBytes(0, 4, sectionReader.data);
                sectionReader.setPosition(0);
                int entryId = sectionReader.readBits(16);
                sectionReader.skipBits(3);
                // Entries with id 0 only have their 13 key bits consumed, so they register no
                // slot.
                if (entryId == 0) {
                    sectionReader.skipBits(13);
                } else {
                    int slotKey = sectionReader.readBits(13);
                    // A key seen more than once creates only one holder, and slotCount rises only
                    // when a new holder is added.
                    if (slotTable.slots.get(slotKey) == null) {
                        slotTable.slots.put(slotKey, new SlotHolder(new SlotSource(slotTable, slotKey)));
                        slotTable.slotCount++;
                    }
                }
                index++;
            } else {
                // Once all entries are read, key 0 is removed from the slots unless the table's
                // type is 2.
                if (slotTable.type != 2) {
                    slotTable.slots.remove(0);
                    return;
                }
                return;
            }
        }
    }

    @Override // zzjo
    public void f(String origin, String name, Bundle params, long timestamp) {
        try {
            ((zzda) this.primary).zze(origin, name, params, timestamp);
        } catch (RemoteException e) {
            zzib measurement = ((AppMeasurementDynamiteService) this.secondary).a;
            if (measurement != null) {
                zzgt logger = measurement.f;
                zzib.k(logger);
                logger.j.b(e, "Event interceptor threw exception");
            }
        }
    }

    @Override // app.ads.AdListener
    public void onClick(AdInstance adInstance) {
        AppUtils.debugLog(null, "MyTargetRewardedAdAdapter$AdListener: Ad clicked");
        AdSession2 session = (AdSession2) this.primary;
        AdEngine engine = (AdEngine) session.engine;
        if (engine.slot == ((AdSlotKey) this.secondary)) {
            Context context = engine.getContext();
            if (context != null) {
                StatsUrlBuilder.reportEvent(((AdNetworkData) session.network).placement, "click", 2, context);
            }
            ((DispatchListener) engine.listener).onHide();
        }
    }

    @Override // app.ads.AdListener
    public void onDismiss(AdInstance adInstance) {
        AppUtils.debugLog(null, "MyTargetRewardedAdAdapter$AdListener: Ad dismissed");
        AdEngine engine = (AdEngine) ((AdSession2) this.primary).engine;
        if (engine.slot == ((AdSlotKey) this.secondary)) {
            ((DispatchListener) engine.listener).onError();
        }
    }

    @Override // app.ads.AdListener
    public void onDisplay(AdInstance adInstance) {
        AppUtils.debugLog(null, "MyTargetRewardedAdAdapter$AdListener: Ad displayed");
        AdSession2 session = (AdSession2) this.primary;
        AdEngine engine = (AdEngine) session.engine;
        if (engine.slot == ((AdSlotKey) this.secondary)) {
            Context context = engine.getContext();
            if (context != null) {
                StatsUrlBuilder.reportEvent(((AdNetworkData) session.network).placement, "show", 1, context);
            }
            ((DispatchListener) engine.listener).onClose();
        }
    }

    @Override // app.ads.AdListener
    public void onFailedToShow(AdInstance adInstance) {
        AppUtils.debugLog(null, "MyTargetRewardedAdAdapter$AdListener: Ad failed to show");
        AdEngine engine = (AdEngine) ((AdSession2) this.primary).engine;
        if (engine.slot == ((AdSlotKey) this.secondary)) {
            ((DispatchListener) engine.listener).onShowFailed();
        }
    }

    @Override // app.ads.AdListener
    public void onLoad(AdInstance adInstance) {
        AppUtils.debugLog(null, "MyTargetRewardedAdAdapter$AdListener: Ad loaded");
        AdSession2 session = (AdSession2) this.primary;
        AdEngine engine = (AdEngine) session.engine;
        if (engine.slot == ((AdSlotKey) this.secondary)) {
            AdNetworkData networkData = (AdNetworkData) session.network;
            AppUtils.debugLog(null, "MediationRewardedAdEngine$AdapterListener: Data from " + networkData.networkName + " ad network loaded successfully");
            engine.deliverNetworkData(networkData, true);
            ((DispatchListener) engine.listener).onLoadEvent();
        }
    }

    @Override // app.ads.AdListener
    public void onNoAd(AdResult adResult, AdInstance adInstance) {
        AppUtils.debugLog(null, "MyTargetRewardedAdAdapter$AdListener: No ad (" + ((NoAdResult) adResult).code + ")");
        ((AdSession2) this.primary).handleNoAd(adResult, (AdSlotKey) this.secondary);
    }

    @Override // app.ads.AdListener
    public void onReward(RewardData rewardData, AdInstance adInstance) {
    }

    // Grows the lookup array so that index is valid; new cells are -1.
    public void ensureCapacity(int index) {
        int[] values = (int[]) this.primary;
        if (values == null) {
            // A first allocation holds at least 11 cells: index 3 gives max(3, 10) + 1 = 11 cells,
            // and index 20 gives 21.
            int[] created = new int[Math.max(index, 10) + 1];
            this.primary = created;
            Arrays.fill(created, -1);
        } else if (index >= values.length) {
            int length = values.length;
            // Doubles until the length exceeds index; for example, length 8 and index 20 grow
            // through 16 to 32.
            while (length <= index) {
                length *= 2;
            }
            this.primary = new int[length];
            // Old cells keep their values and only the new tail is set to -1.
            System.arraycopy(values, 0, (int[]) this.primary, 0, values.length);
            int[] grown = (int[]) this.primary;
            Arrays.fill(grown, values.length, grown.length, -1);
        }
    }

    /**
     * Reads the whole file in 16 KiB chunks and parses it as JSON. Any IOException or
     * JSONException, a missing file included, falls back to an empty object, so every field takes
     * its default: null strings, zero longs and status 0.
     */
    public InstallationInfo readInstallation() {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[16384];
        JSONObject jsonObject;
        try (FileInputStream fileInputStream = new FileInputStream(getInstallationFile())) {
            while (true) {
                int read = fileInputStream.read(buffer, 0, 16384);
                if (read < 0) {
                    jsonObject = new JSONObject(byteArrayOutputStream.toString());
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
        } catch (IOException | JSONException e) {
            jsonObject = new JSONObject();
        }
        String fid = jsonObject.optString("Fid", null);
        int status = jsonObject.optInt("Status", 0);
        String authToken = jsonObject.optString("AuthToken", null);
        String refreshToken = jsonObject.optString("RefreshToken", null);
        long tokenCreationEpochInSecs = jsonObject.optLong("TokenCreationEpochInSecs", 0L);
        long expiresInSecs = jsonObject.optLong("ExpiresInSecs", 0L);
        String fisError = jsonObject.optString("FisError", null);
        // The stored status is used as an index into the array returned by
        // registrationStatusValues(5); a value outside that array throws
        // ArrayIndexOutOfBoundsException, and an entry of 0 throws NullPointerException.
        int registrationStatus = CodecStringBuilder.registrationStatusValues(5)[status];
        if (registrationStatus == 0) {
            throw new NullPointerException("Null registrationStatus");
        }
        String missing = registrationStatus == 0 ? " registrationStatus" : "";
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        return new InstallationInfo(fid, registrationStatus, authToken, refreshToken, expiresInSecs, tokenCreationEpochInSecs, fisError);
    }

    @Override // app.inject.ValueSupplier
    public Object get() {
        ValueProvider first = (ValueProvider) ((ProviderLazy) this.primary).get();
        ValueProvider second = (ValueProvider) ((ProviderLazy) this.secondary).get();
        return new ValuePair(first, second);
    }

    /**
     * Keeps the array's length but resets every cell to -1, and drops the item list entirely.
     */
    public void clear() {
        int[] values = (int[]) this.primary;
        if (values != null) {
            Arrays.fill(values, -1);
        }
        this.secondary = null;
    }

    /**
     * Writes every field except downloadId into download_file. On a normal return the row id, or
     * -1 on failure, is stored in downloadId and true means a row was added. If the insert throws,
     * the trace is printed, false is returned and downloadId is left as it was.
     */
    public boolean insertFile(DownloadFile downloadFile) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("fileName", downloadFile.fileName);
        contentValues.put("filePath", downloadFile.filePath);
        contentValues.put("fileSuffix", downloadFile.fileSuffix);
        contentValues.put("fileType", Integer.valueOf(downloadFile.fileType));
        contentValues.put("file_download_time", Long.valueOf(downloadFile.fileDownloadTime));
        contentValues.put("file_source_from", Integer.valueOf(downloadFile.fileSourceFrom));
        contentValues.put("file_size", Long.valueOf(downloadFile.fileSize));
        contentValues.put("file_duration", Integer.valueOf(downloadFile.duration));
        contentValues.put("file_download_url", downloadFile.downloadUrl);
        contentValues.put("text_extend_1", downloadFile.textExtend1);
        contentValues.put("text_extend_2", downloadFile.textExtend2);
        contentValues.put("text_extend_3", downloadFile.textExtend3);
        contentValues.put("integer_extend_1", Integer.valueOf(downloadFile.integerExtend1));
        contentValues.put("integer_extend_2", Integer.valueOf(downloadFile.integerExtend2));
        contentValues.put("integer_extend_3", Integer.valueOf(downloadFile.integerExtend3));
        contentValues.put("text_extend_json", downloadFile.textExtendJson);
        try {
            long rowId = getDatabase().insert("download_file", null, contentValues);
            downloadFile.downloadId = rowId;
            return rowId != -1L;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Does nothing when the array is missing or start lies past its end. Example with length 10,
     * start 2 and count 3: end is 5 and no growth is needed, cells 2 to 6 move to 5 to 9, the old
     * cells 7 to 9 fall off, cells 2 to 4 become -1, and an item at position 4 moves to 7.
     */
    public void insertRange(int start, int count) {
        int[] values = (int[]) this.primary;
        if (values != null && start < values.length) {
            int end = start + count;
            ensureCapacity(end);
            int[] grown = (int[]) this.primary;
            System.arraycopy(grown, start, grown, end, (grown.length - start) - count);
            Arrays.fill((int[]) this.primary, start, end, -1);
            List items = (ArrayList) this.secondary;
            if (items != null) {
                for (int position = items.size() - 1; position >= 0; position--) {
                    s0_2 item = (s0_2) items.get(position);
                    int itemPosition = item.a;
                    if (itemPosition >= start) {
                        item.a = itemPosition + count;
                    }
                }
            }
        }
    }

    /**
     * Double-checked lazy initialization: the path is built once under the lock, inside the app's
     * files directory and named after the app id, and the context is initialized before its
     * directory and id are read.
     */
    public File getInstallationFile() {
        if (((File) this.primary) == null) {
            synchronized (this) {
                if (((File) this.primary) == null) {
                    InstallationContext installationContext = (InstallationContext) this.secondary;
                    installationContext.ensureInitialized();
                    File file = new File(installationContext.appContext.getFilesDir(), "PersistedInstallation." + ((InstallationContext) this.secondary).getAppId() + ".json");
                    this.primary = file;
                }
            }
        }
        return (File) this.primary;
    }

    /**
     * Example with length 10, start 2 and count 3: cells 5 to 9 move to 2 to 6 and cells 7 to 9
     * become -1. Items at positions 2 to 4 are removed and later ones move down by 3. The list is
     * walked backwards so that a removal never skips the next item.
     */
    public void removeRange(int start, int count) {
        int[] values = (int[]) this.primary;
        if (values != null && start < values.length) {
            int end = start + count;
            ensureCapacity(end);
            int[] grown = (int[]) this.primary;
            System.arraycopy(grown, end, grown, start, grown.length - start - count);
            Arrays.fill(grown, grown.length - count, grown.length, -1);
            List items = (ArrayList) this.secondary;
            if (items != null) {
                for (int position = items.size() - 1; position >= 0; position--) {
                    s0_2 item = (s0_2) items.get(position);
                    int itemPosition = item.a;
                    if (itemPosition >= start) {
                        if (itemPosition < end) {
                            items.remove(position);
                        } else {
                            item.a = itemPosition - count;
                        }
                    }
                }
            }
        }
    }

    /**
     * Gives parseTable its 4-byte scratch reader, one entry's worth of bits.
     */
    public MultiRoleHolder(SlotTable slotTable) {
        this.kind = 5;
        this.secondary = slotTable;
        this.primary = new SectionReader(new byte[4], 4);
    }

    /**
     * Leaves primary null, so getInstallationFile and ensureCapacity build it on first use.
     */
    public MultiRoleHolder(Object secondary, int kind) {
        this.kind = kind;
        this.secondary = secondary;
    }

    public MultiRoleHolder(Object secondary, Object primary, boolean flag, int kind) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    /**
     * Writes the JSON to a temp file in the files directory and then renames it onto the
     * installation file, so the target is replaced in one step rather than rewritten in place. A
     * failed write deletes the temp file and rethrows, but that exception, like a JSON error or a
     * failed rename, ends in the outer catch and the method simply returns.
     */
    public void writeInstallation(InstallationInfo info) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("Fid", info.fid);
            jsonObject.put("Status", CodecStringBuilder.statusToString(info.registrationStatus));
            jsonObject.put("AuthToken", info.authToken);
            jsonObject.put("RefreshToken", info.refreshToken);
            jsonObject.put("TokenCreationEpochInSecs", info.tokenCreationEpochInSecs);
            jsonObject.put("ExpiresInSecs", info.expiresInSecs);
            jsonObject.put("FisError", info.fisError);
            InstallationContext installationContext = (InstallationContext) this.secondary;
            installationContext.ensureInitialized();
            File tempFile = File.createTempFile("PersistedInstallation", "tmp", installationContext.appContext.getFilesDir());
            try (FileOutputStream fileOutputStream = new FileOutputStream(tempFile)) {
                fileOutputStream.write(jsonObject.toString().getBytes("UTF-8"));
            } catch (IOException e) {
                tempFile.delete();
                throw e;
            }
            if (!tempFile.renameTo(getInstallationFile())) {
                throw new IOException("unable to rename the tmpfile to PersistedInstallation");
            }
        } catch (JSONException | IOException e) {
        }
    }

    @Override // app.loader.UriLoader
    public TransformOptions loadResource(Uri uri, LoadOptions loadOptions) throws IOException {
        TransformOptions result = ((UriLoader) this.primary).loadResource(uri, loadOptions);
        List list = (List) this.secondary;
        return (list == null || list.isEmpty()) ? result : (TransformOptions) result.transform(list);
    }

    /**
     * Stores the package manager and registers a wrapper of this instance with a handler on the
     * named channel, so requests on that channel reach this object.
     */
    public MultiRoleHolder(ApiConfig apiConfig, PackageManager packageManager) {
        this.kind = 6;
        TaggedWrapper wrapper = new TaggedWrapper(this, 9);
        this.primary = packageManager;
        new MultiRoleHandler(apiConfig, "flutter/processtext", StandardCodec.instance, 16).requestData(wrapper);
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 3:
                String text = "[ ";
                CodecParams params = (CodecParams) this.primary;
                if (params != null) {
                    for (int index = 0; index < 9; index++) {
                        text = CodecStringBuilder.newStringBuilder(text).append(params.values[index]).append(" ").toString();
                    }
                }
                return CodecStringBuilder.appendString(text, "] ").append((CodecParams) this.primary).toString();
            default:
                return super.toString();
        }
    }
}
