/*
 * Runs one of many unrelated jobs behind a single Runnable. The constructor stores a target object
 * and an integer id, and run() switches on that id, casts the target to the type that job expects
 * and works on it. The secondary constructors fix the id from their argument type: 25 for a
 * ScanState, 26 for a zzne and 29 for a zzpf. The jobs cover measurement setup and background
 * handling, list regrouping, file and contact deletion, vault PIN entry, permission lists, contact
 * and file loading, and a batch database insert. Several jobs hand follow-up work to handlers,
 * executors or the UI thread, and the scroll job reposts this same instance so that it repeats.
 */
package app.task;

import melbenex.photosrecovery.allrecovery.R;
import androidx.core.app.ActivityCompat;

import app.list.MainListAdapter;

import app.analytics.AnalyticsConstants;
import app.analytics.AppConfig;
import app.analytics.EventLogger;

import app.ui.AppContextHolder;

import app.ui.support.BaseActivity;

import results.ResultCallback;
import picker.YearSelectListener;

import cards.PermissionItem;

import cleaning.DeepCleanTask;

import app.core.TextCodec;

import com.android.lib.libbase.zjuibase.SelectableItem;

import app.config.RemoteConfig;

import app.contacts.ContactSyncUtils;
import app.contacts.MediaInfo;

import androidx.core.content.ContextCompat;

import app.dialogs.ContactDeleteListener;
import app.dialogs.ProgressTaskDialog;
import app.dialogs.ScanProgressDialog;

import app.dispatch3.DispatchTask;

import drawables.DrawableWrapper;

import app.tagged.TaggedWrapper;

import executors.AdCallback;

import app.core2.UtilsKt;

import app.recovery.ui.ContactRecoveryFragment;
import app.recovery.ui.ContactsFragment;
import app.recovery.ui.RecoveryResultFragment;
import app.recovery.ui.WhatsAppRecoveryFragment;

import ads2.AppHelper;
import ads2.PrefsHelper;
import ads2.ViewHolderBinder;

import app.filelist2.BaseScanListFragment;
import app.filelist2.PendingAction;

import app.util3.SynchronizedLazy;

import app.util.ListUtils;

import app.platform2.LocaleUtils;

import measurement.BackgroundEvent;
import measurement.ReceiverTask;
import measurement.ServiceHolder;
import measurement.SessionState;
import measurement.SubmissionTask;
import app.measurement.lifecycle.TaskWithResult;
import measurement.TimerTask;
import measurement.UploadHandler;
import measurement.UploadHelper;

import app.chatstore.DeleteMediaBean;
import app.chatstore.HeaderItem2;

import androidx.appcompat.view.menu.MenuBuilder;

import app.melbenex.storage.StorageHelper;

import posting.ListUpdateTask;

import app.preview.BasePreviewActivity;
import app.preview.PreviewActivity;
import app.preview.PreviewRunnable;

import app.storage.RecordDao;
import records.RecordDatabase;
import app.storage.RecordStore;
import app.storage.ScanResultItem;
import app.storage.SqlScriptHelper;

import app.work.ButtonActionRunnable;

import scheduling.FlushScheduler;

import app.tasks.AdManager;
import app.tasks.ContactAdapter;
import app.tasks.RunnableTask;

import app.media.adapter.SimilarMediaAdapter;

import app.activity.actions.CleanSimilarMediaDialogAction;

import app.callback.IndexComparator;

import app.cleanup.SummaryHolder;

import app.util.CodecStringBuilder;
import app.util.SortComparator;

import throttling.ProgressThrottle;

import toolbar.MenuCallbackHolder;
import toolbar.MenuPresenter;

import app.billing.holder.ActivityLifecycleTracker;

import upload.ScanState;

import app.vault.VaultPinManager;

import weakrefs.ReferenceHolder;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.measurement.internal.zzal;
import com.google.android.gms.measurement.internal.zzfw;
import com.google.android.gms.measurement.internal.zzfx;
import com.google.android.gms.measurement.internal.zzgt;
import com.google.android.gms.measurement.internal.zzhd;
import com.google.android.gms.measurement.internal.zzhj;
import com.google.android.gms.measurement.internal.zzhs;
import com.google.android.gms.measurement.internal.zzhy;
import com.google.android.gms.measurement.internal.zzib;
import com.google.android.gms.measurement.internal.zzli;
import com.google.android.gms.measurement.internal.zzne;
import com.google.android.gms.measurement.internal.zznk;
import com.google.android.gms.measurement.internal.zznm;
import com.google.android.gms.measurement.internal.zzob;
import com.google.android.gms.measurement.internal.zzoj;
import com.google.android.gms.measurement.internal.zzpf;
import com.google.android.gms.measurement.internal.zzpg;
import com.google.android.gms.measurement.internal.zzpo;
import com.google.android.gms.measurement.internal.zzr;

import melbenex.photosrecovery.allrecovery.PhotoApplication;
import melbenex.photosrecovery.allrecovery.activity.CleanSimilarMediaActivity;
import melbenex.photosrecovery.allrecovery.activity.CommonPreScanActivity;
import melbenex.photosrecovery.allrecovery.activity.LanguageEntranceActivity;
import melbenex.photosrecovery.allrecovery.activity.RecoveryHistoryActivity;
import melbenex.photosrecovery.allrecovery.activity.VaultListActivity;
import melbenex.photosrecovery.allrecovery.activity.VaultPinActivity;
import melbenex.photosrecovery.allrecovery.activity.VaultSecurityQuestionActivity;
import melbenex.photosrecovery.allrecovery.manager.contact.ContactModel;
import melbenex.photosrecovery.allrecovery.ui.act.ContactDeletedActivity;
import melbenex.photosrecovery.allrecovery.ui.widget.SmartRecyclerView;

import android.content.ComponentName;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteFullException;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

// Runs one of several background or UI tasks, chosen by the task id.
public final class BackgroundTask implements Runnable {
	/**
	 * Chooses the branch in run(). It is final, so an instance runs the same job every time it is
	 * executed or reposted.
	 */
	public final int taskId;

	/**
	 * The object the chosen job works on. Each case casts it to its own type, so a target whose
	 * type does not match the id fails with a ClassCastException inside run().
	 */
	public final Object target;

	// Primary constructor
	public BackgroundTask(Object target, int taskId) {
		this.taskId = taskId;
		this.target = target;
	}

	/**
	 * Fixes id 25, whose case reads the ScanState's controller, casts it to zzpf and calls K() on
	 * it.
	 */
	public BackgroundTask(ScanState interactor, boolean flag) {
		this(interactor, 25);
	}

	/**
	 * Fixes id 26, which builds a service ComponentName from this target. requireNonNull makes a
	 * null argument fail here, at construction, rather than later when run() executes.
	 */
	public BackgroundTask(zzne service) {
		this(Objects.requireNonNull(service), 26);
	}

	/**
	 * Fixes id 29 and makes the controller the target. requireNonNull makes a null controller fail
	 * at construction.
	 */
	public BackgroundTask(zzpf controller, zzpg eventHandler) {
		this(Objects.requireNonNull(controller), 29);
	}

	@Override
	public final void run() {
		// There is no default branch, so an id without a matching case does nothing.
		switch (taskId) {
			case 28: {
				onAppBackgrounded();
				break;
			}
				
			case 29: {
				zzpf controller = (zzpf) target;
				controller.e().W();
				// Builds the helper objects in a fixed order. Each one is created with the
				// controller, has Y() called on it and is then stored in a controller field. The
				// steps further down read these fields back, in particular c and i, so they must
				// already be set when those steps run.
				controller.k = new zzhj(controller);
				UploadHandler handler = new UploadHandler(controller);
				handler.Y();
				controller.c = handler;

				// Passes the controller's zzhs to the zzal returned by c0(). checkNotNull throws
				// if that field is null, which stops the rest of the setup.
				zzal config = controller.c0();
				zzhs service = controller.a;
				Preconditions.checkNotNull(service);
				config.e = service;

				zznm scheduler = new zznm(controller);
				scheduler.Y();
				controller.i = scheduler;
				UploadHelper helper = new UploadHelper(controller);
				helper.Y();
				controller.f = helper;
				SubmissionTask task = new SubmissionTask(controller);
				task.Y();
				controller.h = task;
				zzoj receiver = new zzoj(controller);
				receiver.Y();
				controller.e = receiver;
				controller.d = new ScanState(controller);
				// When r and s differ, both values are logged together with the message, and setup
				// still goes on to set m.
				if (controller.r != controller.s) {
					zzgt logger = controller.d();

					Integer initialized = controller.r;
					Integer expected = controller.s;

					logger.g.c(initialized, "Not all upload components initialized", expected);
				}
				// m becomes true only after every field above has been assigned.
				controller.m.set(true);
				controller.d().o.a("UploadController is now fully initialized");
				controller.e().W();

				UploadHandler uploadHandler = controller.c;
				zzpf.R(uploadHandler);
				// The handler is prepared first, and the field is read again below before the
				// stale-row cleanup uses it.
				uploadHandler.prepare();

				UploadHandler preparedHandler = controller.c;
				zzpf.R(preparedHandler);

				preparedHandler.W();
				preparedHandler.X();
				
				// The stale-row purge runs only when the handler reports that it is available and
				// the w0 age flag reads non-zero. A value of zero turns the purge off entirely.
				if (preparedHandler.isAvailable()) {
					zzfw staleAge = zzfx.w0;
					if (((Long) staleAge.a(null)).longValue() != 0L) {
						SQLiteDatabase db = preparedHandler.getDatabase();
						zzib component = (zzib) preparedHandler.b;
						component.k.getClass();
						
						// The current time and the limit are bound as string arguments, and the
						// SQL casts the limit back to an integer. A row is deleted when its
						// timestamp lies further than the limit from now, in either direction.
						// Example: with a limit of 1000 and now at 50000, rows stamped 48000 and
						// 52500 are removed and a row stamped 49500 is kept.
						String now = String.valueOf(System.currentTimeMillis());
						String maxAge = String.valueOf(staleAge.a(null));
						
						int deleted = db.delete(
							"trigger_uris",
							"abs(timestamp_millis - ?) > cast(? as integer)",
							new String[]{now, maxAge}
							);

						// Nothing is logged when no rows matched.
						if (deleted > 0 ) {
							zzgt logger = component.f;
							zzib.k(logger);
							Integer value = deleted;
							logger.o.b(value, "Deleted stale trigger uris. rowsDeleted");
						}
					}
				}
				
				// The stored timestamp in i.i is set to the current time only while it still reads
				// zero, so a value that is already stored is never overwritten here.
				if (controller.i.i.a() == 0L) {
					zzhd timestamp = controller.i.i;
					((DefaultClock) controller.j()).getClass();
					timestamp.b(System.currentTimeMillis());
				}

				controller.K();
				break;
			}

			case 27: {
				dispatchBatchUpload();
				break;
			}

			case 26: {
				startMeasurementService();
				break;
			}

			case 25: {
				ScanState state = (ScanState) target;
				((zzpf) state.controller).K();
				break;
			}

			case 24: {
				// Sets the drawable's animating flag and then invalidates it, so that the next
				// draw pass runs with the flag on.
				DrawableWrapper drawable = (DrawableWrapper) target;
				drawable.setAnimating(true);
				drawable.invalidateSelf();
				break;
			}

			case 23: {
				// This loop has no exit. Each pass waits on the runnable's queue and hands the
				// dequeued ReferenceHolder to handle(). An interrupt is caught, the thread's
				// interrupt flag is restored and the loop continues, so this case needs a thread
				// of its own.
				while (true) {
					try {
						ButtonActionRunnable runnable = (ButtonActionRunnable) target;
						ReferenceHolder finalizeReference = (ReferenceHolder) runnable.queue.remove();
						runnable.handle(finalizeReference);
					} catch (InterruptedException e) {
						Thread.currentThread().interrupt();
					}
				}
			}

			case 22: {
				// The active flag is cleared first, so refresh() runs with the task already marked
				// inactive.
				DeepCleanTask task = (DeepCleanTask) target;
				task.active = false;
				task.refresh();
				break;
			}

			case 21: {
				((ViewHolderBinder) target).helper.refresh();
				break;
			}

			case 20: {
				// the pager ends its own scroll and lays out its pages again
				ViewPager viewPager = (ViewPager) target;
				break;
			}

			case 19: {
				SmartRecyclerView recyclerView = (SmartRecyclerView) target;

				// Keep scrolling while one of the directions is active
				boolean scrollUp = recyclerView.scrollingUp;
				if (scrollUp || recyclerView.scrollingDown) {
					long delay = recyclerView.scrollDelay;

					// Up wins when both flags are set. Each step scrolls by scrollStep (negated
					// for up) and reposts this same runnable on scrollHandler after scrollDelay,
					// so scrolling repeats until both flags are false. Example: a step of 20 with
					// a delay of 16 moves the list 20 units every 16 ms.
					if (recyclerView.scrollingUp) {
						recyclerView.scrollBy(0, -recyclerView.scrollStep);
						recyclerView.scrollHandler.postDelayed(this, delay);
					} else if (recyclerView.scrollingDown) {
						recyclerView.scrollBy(0, recyclerView.scrollStep);
						recyclerView.scrollHandler.postDelayed(this, delay);
					}
				}
				break;
			}

			case 18: {
				// drainTo moves everything queued so far into a local list in one call. When the
				// batch is empty, the case posts nothing.
				ArrayList items = new ArrayList();
				RecoveryResultFragment fragment = (RecoveryResultFragment) target;
				fragment.pendingQueue.drainTo(items);

				MainListAdapter adapter = fragment.resultsAdapter;
				if (!ListUtils.isEmpty(items)) {
					// Copies the header-to-children map so that headers can be added and reordered
					// without touching the adapter's own map. The copy is shallow: the child lists
					// are shared, so the matched-header branch appends straight into the adapter's
					// list.
					Map headers = new LinkedHashMap(adapter.headerChildrenMap);
					// The whole batch goes under a single header. That header is chosen by testing
					// only the first item against each existing header.
					SelectableItem firstItem = (SelectableItem) items.get(0);

					boolean foundMatch = false;
					for (Object key : headers.keySet()) {
						SelectableItem header = (SelectableItem) key;
						// On the first header that claims the item, each batch item is pointed at
						// that header, the batch is appended to its children and the children are
						// re-sorted with comparator 23. The header's selection is also cleared.
						if (adapter.belongsToHeader(header, firstItem)) {
							foundMatch = true;
							List children = (List) headers.get(header);
							if (children != null) {
								header.setSelect(false);
								Iterator iterator = items.iterator();
								while (iterator.hasNext()) {
									SelectableItem child = (SelectableItem) iterator.next();
									child.setHeader(header);
								}
								children.addAll(items);

								Collections.sort(children, new IndexComparator(23));
							}
							break;
						}
					}

					ArrayList result = new ArrayList();
					// With no matching header, a new one is created. Only a DeleteMediaBean first
					// item gets a dated header, labelled with its date in the app's header format
					// and locale and stamped with that date. For any other item the header stays
					// null, and the batch is stored under a null key.
					if (!foundMatch) {
						SimpleDateFormat dateFormat = new SimpleDateFormat(AppContextHolder.getAppString(R.string.header_date_format), LocaleUtils.getLocale(AppContextHolder.getAppContext()));
						HeaderItem2 newHeader = null;

						if (firstItem instanceof DeleteMediaBean) {
							newHeader = new HeaderItem2();
							DeleteMediaBean deleteBean = (DeleteMediaBean) firstItem;
							long timestamp = deleteBean.date;

							Calendar calendar = Calendar.getInstance();
							calendar.setTimeInMillis(timestamp);

							Date date = calendar.getTime();
							String formattedDate = dateFormat.format(date);
							newHeader.label = formattedDate;
							newHeader.timestamp = deleteBean.date;
						}

						// Assign new header to items
						Iterator iterator = items.iterator();
						while (iterator.hasNext()) {
							SelectableItem child = (SelectableItem) iterator.next();
							child.setHeader(newHeader);
						}

						headers.put(newHeader, items);

						// Sort headers
						ArrayList sortedHeaders = new ArrayList(headers.keySet());
						// LinkedHashMap iterates in insertion order. Rebuilding the map from the
						// headers sorted with comparator 22 is therefore what puts the headers in
						// order.
						Collections.sort(sortedHeaders, new IndexComparator(22));

						Map sortedMap = new LinkedHashMap();
						Iterator headerIterator = sortedHeaders.iterator();
						while (headerIterator.hasNext()) {
							SelectableItem header = (SelectableItem) headerIterator.next();
							List children = (List) headers.get(header);
							sortedMap.put(header, children);
						}

						headers.clear();
						headers.putAll(sortedMap);

						// Flattens the map into display rows, each header followed by its
						// children. Example: header A with [a1, a2] and header B with [b1] give
						// [A, a1, a2, B, b1].
						Set entries = headers.entrySet();
						Iterator entryIterator = entries.iterator();
						while (entryIterator.hasNext()) {
							Map.Entry entry = (Map.Entry) entryIterator.next();
							SelectableItem key = (SelectableItem) entry.getKey();
							result.add(key);
							Collection values = (Collection) entry.getValue();
							result.addAll(values);
						}
					} else {
						Set entries = headers.entrySet();
						Iterator entryIterator = entries.iterator();
						while (entryIterator.hasNext()) {
							Map.Entry entry = (Map.Entry) entryIterator.next();
							SelectableItem key = (SelectableItem) entry.getKey();
							result.add(key);
							Collection values = (Collection) entry.getValue();
							result.addAll(values);
						}
					}

					// Both the flat rows and the header map are applied on the adapter's handler
					// thread through ListUpdateTask id 5.
					adapter.handler.post(new ListUpdateTask(adapter, result, headers, false, 5));
				}
				break;
			}

			case 17: {
				refreshPermissionStatus();
				break;
			}

			case 16: {
				loadScannedFiles();
				break;
			}

			case 15: {
				loadContacts();
				break;
			}

			case 14: {
				MenuPresenter presenter = (MenuPresenter) target;
				MenuCallbackHolder callback = presenter.callback;
				Menu menu = presenter.getMenu();

				// While the menu is rebuilt, item-change dispatch on MenuBuilder is paused, so
				// observers get one change instead of one per item. The finally block resumes
				// dispatch even if a callback throws.
				MenuBuilder menuWrapper = (menu instanceof MenuBuilder) ? (MenuBuilder) menu : null;
				if (menuWrapper != null) {
					menuWrapper.stopDispatchingItemsChanged();
				}

				try {
					menu.clear();
					// The menu keeps its items only when both onCreatePanelMenu and onPreparePanel
					// return true. In every other outcome it is cleared and left empty.
					if (callback.onCreatePanelMenu(0, menu)) {
						if (!callback.onPreparePanel(0, null, menu)) {
							menu.clear();
						}
					} else {
						menu.clear();
					}
				} finally {
					if (menuWrapper != null) {
						menuWrapper.startDispatchingItemsChanged();
					}
				}
				break;
			}

			case 13: {
				PreviewRunnable previewRunnable = (PreviewRunnable) target;
				BasePreviewActivity activity = previewRunnable.owner;
				String message = activity.getString(R.string.preview_delete_message);
				// The toast shows the delete message on one line and the preview's category on the
				// other.
				String title = previewRunnable.owner.category;
				AppHelper.showTwoLineToast(activity, message, title);
				break;
			}

			case 12: {
				PreviewRunnable previewRunnable = (PreviewRunnable) target;
				BasePreviewActivity activity = previewRunnable.owner;
				String message = activity.getString(R.string.vault_move_failed);
				AppHelper.showWarningIconToast(activity, message);
				// After a failed vault move, the preview returns result code 504 to its caller and
				// closes.
				previewRunnable.owner.setResult(504);
				previewRunnable.owner.finish();
				break;
			}

			case 11: {
				DispatchTask task = (DispatchTask) target;
				// The DispatchTask carries the preview activity in first and its adapter in
				// second. The rows are rebuilt from the activity's current item before
				// onPreviewReady() is called.
				ContactAdapter adapter = (ContactAdapter) task.second;
				PreviewActivity activity = (PreviewActivity) task.first;

				List items = activity.buildAdapterData(activity.item);

				ArrayList adapterItems = adapter.items;
				adapterItems.clear();
				adapterItems.addAll(items);
				adapter.notifyDataSetChanged();

				activity.onPreviewReady();
				break;
			}

			case 10: {
				ScanProgressDialog dialog = (ScanProgressDialog) target;
				// Deletes the listed files in order. The moment the dialog's executor is shut
				// down, the dialog is dismissed and the job returns without calling markFinished.
				// Null entries are skipped and do not advance the progress index.
				int index = 0;

				ArrayList items = dialog.items;
				Iterator iterator = items.iterator();
				while (iterator.hasNext()) {
					ScanResultItem item = (ScanResultItem) iterator.next();
					if (dialog.executor.isShutdown()) {
						AppHelper.dismissDialogSafely(dialog);
						return;
					}

					if (item == null) {
						continue;
					}

					boolean removed = false;
					try {
						String path = item.path;
						File file = new File(path);

						// Only a file that exists is touched. Its records are removed from
						// RecordDao and RecordStore only when deleteFileOrDocument succeeds, while
						// deleteMediaFile is called for the path whatever that result was. Any
						// exception is printed and the item counts as not removed.
						if (file.exists()) {
							if (UtilsKt.deleteFileOrDocument(dialog.owner2, file)) {
								removed = true;
								RecordDao.getInstance().deleteByKey(path);
								RecordStore.getInstance().deleteRecord(path);
							}

							AppHelper.deleteMediaFile(path);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					// Only successful deletes report freed bytes. Example: a 2048-byte item that
					// was deleted sends 2048 in message 111, and an item that failed sends 0.
					long freed = removed ? item.sizeBytes : 0L;
					int total = dialog.items.size();
					ProgressThrottle.throttle(total);
					// Progress is sent before the index is incremented. For a list of three, the
					// updates therefore read 0, 1 and 2 of 3.
					dialog.sendProgress(index, dialog.items.size());

					Handler handler = dialog.handler;
					Message message = handler.obtainMessage();
					message.obj = freed;
					message.what = 111;
					handler.sendMessage(message);
					index++;

					ResultCallback callback = (ResultCallback) dialog.callback;
					if (callback != null) {
						callback.onItemDeleted(item);
					}

					// The summary update has its own try block, so a failure there does not stop
					// the remaining deletes.
					try {
						SummaryHolder.summary.addItem(dialog.summaryTitle, dialog.summaryType, item);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				dialog.markFinished();
				com.bumptech.glide.d_2.k(true, false);
				break;
			}

			case 9: {
				ProgressTaskDialog dialog = (ProgressTaskDialog) target;
				// Each contact gets its own single-operation batch update against the raw-contacts
				// URI, selected by the contact's id. selectedCount restarts at zero and counts
				// contacts whose update reports zero affected rows. A dismissed dialog stops the
				// loop before the next contact, which also skips markFinished and the AdManager
				// load.
				dialog.selectedCount = 0;
				int index = 0;

				ArrayList items = dialog.items;
				Iterator iterator = items.iterator();
				while (iterator.hasNext()) {
					ContactModel contact = (ContactModel) iterator.next();
					if (dialog.dismissed) {
						return;
					}

					ArrayList<ContentProviderOperation> operations = new ArrayList<>();
					try {
						Uri baseUri = ContactsContract.RawContacts.CONTENT_URI;
						Uri.Builder builder = baseUri.buildUpon();
						String callerParam = TextCodec.decodeText("", "");
						String hiddenParam = TextCodec.decodeText("", "");
						Uri uri = builder.appendQueryParameter(callerParam, hiddenParam).build();

						ContentProviderOperation update = ContentProviderOperation.newUpdate(uri)
							.withSelection(TextCodec.decodeText("", ""), new String[]{String.valueOf(contact.getContactId())})
							.withValue(TextCodec.decodeText("", ""), 0)
							.withYieldAllowed(true)
							.build();

						operations.add(update);

						ContentResolver resolver = AppContextHolder.getAppContext().getContentResolver();
						ContentProviderResult[] results = resolver.applyBatch(TextCodec.decodeText("", ""), operations);

						int count = 0;
						// An empty result array or a null count is treated as zero, so such
						// contacts are counted as well. An exception skips the counting for that
						// contact only.
						if (results.length > 0 && results[0].count != null) {
							count = results[0].count;
						}
						if (count == 0) {
							dialog.selectedCount++;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					// The contact is removed from the listener activity's list only while that
					// activity is still alive. Any failure there, including a listener that is not
					// a ContactDeletedActivity, is ignored so the loop goes on.
					ContactDeleteListener listener = (ContactDeleteListener) dialog.listener;
					if (listener != null) {
						try {
							ContactDeletedActivity activity = (ContactDeletedActivity) listener;
							if (!AppHelper.isActivityGone(activity)) {
								activity.contacts.remove(contact);
							}
						} catch (Exception ignored) {
						}
					}

					int total = dialog.totalCount;
					ProgressThrottle.throttle(total);
					// Here the index is incremented before sending, so the third contact reports 3
					// of totalCount.
					index++;
					dialog.sendProgress(index, total);
				}

				dialog.markFinished();
				// The AdManager load runs only after every contact has been processed.
				AdManager.forContext(dialog.getContext()).load();
				break;
			}

			case 8: {
				ProgressTaskDialog dialog = (ProgressTaskDialog) target;
				int index = 0;

				ArrayList items = dialog.items;
				Iterator iterator = items.iterator();
				while (iterator.hasNext()) {
					ContactModel contact = (ContactModel) iterator.next();
					if (dialog.dismissed) {
						return;
					}

					String name = contact.getName();
					List phones = contact.getMobileNumbers();
					List emails = contact.getEmails();
					// Each contact's name, phone list and email list go to mergeContactDetails.
					// Every true result adds one to selectedCount, and progress is updated after
					// each contact.
					boolean merged = ContactSyncUtils.mergeContactDetails(name, phones, emails);
					if (merged) {
						dialog.selectedCount++;
					}

					index++;
					dialog.updateProgress(index, dialog.totalCount);
				}

				dialog.markFinished();
				AdManager.forContext(dialog.getContext()).load();
				break;
			}

			case 7: {
				String tag = VaultPinActivity.LOG_TAG;
				VaultPinActivity activity = (VaultPinActivity) target;

				// Nothing happens until the field holds exactly four characters. A missing field
				// or missing text counts as an empty PIN, so it never acts.
				if (!AppHelper.isActivityGone(activity)) {
					String pin;
					EditText pinInput = activity.pinInput;
					if (pinInput != null) {
						Editable text = pinInput.getText();
						if (text != null) {
							pin = text.toString();
						} else {
							pin = "";
						}
					} else {
						pin = "";
					}

					if (pin.length() == 4) {
						// Mode 1 takes the first entry, mode 2 confirms it and mode 3 checks it
						// against the saved PIN. Any other mode ignores the input.
						int mode = activity.mode;
						if (mode == 1) {
							// For the first entry and for the confirmation, an event is logged
							// only when the screen was not opened from settings. Mode 3 logs on
							// every match.
							if (!activity.fromSettings) {
								String tagId = TextCodec.decodeText("", "");
								String eventId = TextCodec.decodeText("", "");
								EventLogger.logKeyed(activity, tagId, eventId);
							}
							// The first entry is kept in enteredPin and the field is cleared, so
							// the same field can take the confirmation once mode 2 is shown.
							activity.enteredPin = pin;
							activity.mode = 2;
							if (activity.pinInput != null) {
								activity.pinInput.setText("");
							}
							activity.refreshModeUi();
						} else if (mode == 2) {
							// On a match the PIN is saved under PIN_KEY. The user then goes to the
							// vault list if all three stored security answers are non-empty, and
							// to the security-question screen otherwise. Example: answers "a", "b"
							// and an empty third one lead to the question screen. The PIN screen
							// finishes in both cases.
							if (pin.equals(activity.enteredPin)) {
								VaultPinManager manager = VaultPinManager.INSTANCE;
								String key = VaultPinManager.PIN_KEY;
								VaultPinManager.save(key, pin);

								SynchronizedLazy prefsLazy = VaultPinManager.prefsLazy;

								String q1 = VaultPinManager.Q1_KEY;
								String answer1 = ((PrefsHelper) prefsLazy.getValue()).getString(q1);
								String q2 = VaultPinManager.Q2_KEY;
								String answer2 = ((PrefsHelper) prefsLazy.getValue()).getString(q2);
								String q3 = VaultPinManager.Q3_KEY;
								String answer3 = ((PrefsHelper) prefsLazy.getValue()).getString(q3);

								boolean hasQuestions;
								if (answer1 != null && answer1.length() != 0 && answer2 != null && answer2.length() != 0 && answer3 != null) {
									hasQuestions = answer3.length() != 0;
								} else {
									hasQuestions = false;
								}

								if (hasQuestions) {
									Intent intent = new Intent(activity, VaultListActivity.class);
									activity.startActivity(intent);
								} else {
									Intent intent = new Intent(activity, VaultSecurityQuestionActivity.class);
									activity.startActivity(intent);
								}

								if (!activity.fromSettings) {
									String tagId = TextCodec.decodeText("", "");
									String eventId = TextCodec.decodeText("", "");
									EventLogger.logKeyed(activity, tagId, eventId);
								}

								activity.finish();
							} else {
								// A mismatch shows the not-match text in descriptionView and makes
								// it visible (0 is View.VISIBLE). It also hides subtitleView (8 is
								// View.GONE) and then calls shakeAndReset().
								TextView errorView = activity.descriptionView;
								if (errorView != null) {
									errorView.setText(R.string.pin_not_match);
								}

								View descriptionView = activity.descriptionView;
								if (descriptionView != null) {
									descriptionView.setVisibility(0);
								}

								View subtitleView = activity.subtitleView;
								if (subtitleView != null) {
									subtitleView.setVisibility(8);
								}

								activity.shakeAndReset();
							}
						} else if (mode == 3) {
							VaultPinManager manager = VaultPinManager.INSTANCE;
							PrefsHelper prefs = (PrefsHelper) VaultPinManager.prefsLazy.getValue();
							String pinKey = VaultPinManager.PIN_KEY;
							String savedPin = prefs.getString(pinKey);

							// The entry is checked with VaultPinManager.matches against the PIN
							// string stored under PIN_KEY. A match opens the vault list and
							// finishes, and a mismatch shows the same error state as in mode 2.
							boolean pinMatches = VaultPinManager.matches(savedPin, pin);
							if (pinMatches) {
								String tagId = TextCodec.decodeText("", "");
								String eventId = TextCodec.decodeText("", "");
								EventLogger.logKeyed(activity, tagId, eventId);

								Intent intent = new Intent(activity, VaultListActivity.class);
								activity.startActivity(intent);
								activity.finish();
							} else {
								TextView errorView = activity.descriptionView;
								if (errorView != null) {
									errorView.setText(R.string.pin_not_match);
								}

								View descriptionView = activity.descriptionView;
								if (descriptionView != null) {
									descriptionView.setVisibility(0);
								}

								View subtitleView = activity.subtitleView;
								if (subtitleView != null) {
									subtitleView.setVisibility(8);
								}

								activity.shakeAndReset();
							}
						}
					}
				}
				break;
			}

			case 6: {
				RecoveryHistoryActivity activity = (RecoveryHistoryActivity) target;
				Iterator iterator = activity.fragments.iterator();
				while (iterator.hasNext()) {
					// Null or unattached fragments are skipped. RunnableTask 26 is queued on the
					// AdCallback executor only when the fragment is attached and not detached and
					// its activity exists and is not finishing. PendingAction 1 is posted to the
					// fragment's list whenever that list exists and the fragment is attached and
					// not detached.
					BaseScanListFragment fragment = (BaseScanListFragment) iterator.next();
					if (fragment != null && fragment.isAdded()) {
						if (fragment.isAdded() && !fragment.isDetached() && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
							RunnableTask task = new RunnableTask(fragment, 26);
							AdCallback.getInstance().execute(task);
						}

						if (fragment.recyclerView != null && fragment.isAdded() && !fragment.isDetached()) {
							PendingAction pendingAction = new PendingAction(fragment, 1);
							fragment.recyclerView.post(pendingAction);
						}
					}
				}
				break;
			}

			case 5: {
				LanguageEntranceActivity activity = (LanguageEntranceActivity) target;

				int sdkInt = Build.VERSION.SDK_INT;
				// Only on API 33 and later, where POST_NOTIFICATIONS is a runtime permission, is
				// the permission requested with code 100. This happens when checkSelfPermission
				// returns -1, which is PERMISSION_DENIED. The outcome arrives in the activity's
				// permission-result callback with that code.
				if (sdkInt > 32) {
					String permission = "android.permission.POST_NOTIFICATIONS";
					int permissionStatus = ContextCompat.checkSelfPermission(activity, permission);
					if (permissionStatus == -1) {
						String[] permissions = {"android.permission.POST_NOTIFICATIONS"};
						int requestCode = 100;
						ActivityCompat.requestPermissions(activity, permissions, requestCode);
					}
				}
				break;
			}

			case 4: {
				CommonPreScanActivity activity = (CommonPreScanActivity) target;
				// While the activity is paused, the scan is deferred by setting pendingResume.
				// Otherwise startPendingScan() runs at once.
				if (activity.paused4) {
					activity.pendingResume = true;
				} else {
					activity.startPendingScan();
				}
				break;
			}

			case 3: {
				CleanSimilarMediaDialogAction action = null;
				YearSelectListener callback = (YearSelectListener) target;
				action = (CleanSimilarMediaDialogAction) callback.target;
				CleanSimilarMediaActivity activity = action.activity;
				// Replaces the adapter's rows with the activity's newItems, then refreshes the
				// title and turns loading off.
				SimilarMediaAdapter adapter = activity.adapter;
				ArrayList newItems = activity.newItems;
				ArrayList adapterItems = adapter.items;
				adapterItems.clear();
				adapterItems.addAll(newItems);
				adapter.notifyDataSetChanged();
				activity.refreshTitle();
				activity.setLoading(false);
				action = (CleanSimilarMediaDialogAction) callback.target;
				boolean empty = action.activity.newItems.isEmpty();
				// When no items are left and the decoded name is non-empty, d_2.p is called with
				// the activity, eventNameFor(4) and that name.
				if (empty) {
					CleanSimilarMediaActivity resultActivity = action.activity;
					String sourceEventTag = EventLogger.sourceEvent;
					String eventName = TextCodec.decodeText("", "");
					if (!TextUtils.isEmpty(eventName)) {
						com.bumptech.glide.d_2.p(resultActivity, EventLogger.eventNameFor(4), eventName, eventName);
					}
				}
				CleanSimilarMediaActivity finishingActivity = action.activity;
				// While saving is set, finishing is deferred through pendingFinish. Otherwise
				// finishWithResult() closes the activity at once.
				if (finishingActivity.saving) {
					finishingActivity.pendingFinish = true;
				} else {
					CleanSimilarMediaActivity.finishWithResult(finishingActivity);
				}
				break;
			}

			case 2: {
				// One tracker receives both the per-activity callbacks and the process-wide
				// lifecycle events. Its Handler binds to the looper of the thread running this
				// case, so that thread must have a looper.
				ActivityLifecycleTracker tracker = new ActivityLifecycleTracker();
				tracker.handler = new Handler();
				PhotoApplication app = (PhotoApplication) target;
				app.registerActivityLifecycleCallbacks(tracker);
				ProcessLifecycleOwner.get().getLifecycle().addObserver(tracker);
				break;
			}

			case 1: {
				BaseActivity activity = (BaseActivity) target;
				// needsRefresh is cleared before initView() runs.
				activity.needsRefresh = false;
				activity.initView();
				break;
			}

			case 0: {
				ThumbnailLoader loader = (ThumbnailLoader) target;
				// The loader's snapshot is copied first, so the inserts run over a fixed list. An
				// empty snapshot returns without opening the database.
				ArrayList records = new ArrayList(loader.snapshot);

				SQLiteOpenHelper dbHelper = (SQLiteOpenHelper) TaggedWrapper.getInstance().value;
				if (!records.isEmpty()) {
					SQLiteDatabase database = null;

					try {
						database = dbHelper.getWritableDatabase();
						// All rows go into one transaction. A failure on a single row is caught
						// inside the loop, so the other rows are still inserted and committed.
						database.beginTransaction();
						Iterator iterator = records.iterator();
						while (true) {
							if (!iterator.hasNext()) {
								break;
							}

							ImageRecord record = (ImageRecord) iterator.next();
							if (record != null) {
								try {
									// Each row stores the record's path, size and timestamp as
									// strings, together with the fingerprint, width, height and
									// file name. The spare other* columns are filled with empty
									// text, false or zero.
									ContentValues values = new ContentValues();
									values.put("", record.path);
									values.put("", record.size + "");
									values.put("", record.timestamp + "");
									values.put("grayStr", record.fingerprint);
									values.put("fileWith", record.width);
									values.put("fileHeight", record.height);
									values.put("fileName", record.fileName);
									values.put("otherStrOne", "");
									values.put("otherStrTwo", "");
									values.put("otherStrThree", "");
									values.put("otherStrAll", "");
									values.put("otherBoolOne", false);
									values.put("otherBoolTwo", false);
									values.put("otherBoolThree", false);
									values.put("otherBoolFour", false);
									values.put("otherIntOne", 0);
									values.put("otherIntTwo", 0);
									values.put("otherIntThree", 0);
									values.put("otherIntFour", 0);
									database.insert("duplicate_info", null, values);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
						database.setTransactionSuccessful();
					} catch (Exception e) {
						e.printStackTrace();
						// A full disk ends the process with System.exit(0). Any other error is
						// only printed. In both cases setTransactionSuccessful is skipped, so
						// endTransaction rolls back all inserts.
						if (e.getClass() == SQLiteFullException.class) {
							System.exit(0);
						}
					} finally {
						// endTransaction commits or rolls back, and then the database and its
						// helper are both closed. Each failure is printed on its own, so one close
						// failing does not stop the other.
						if (database != null && database.isOpen()) {
							try {
								database.endTransaction();
								database.close();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						if (dbHelper != null) {
							try {
								dbHelper.close();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Runs for task 28. It logs that the app is going to the background, sets the inBackground
	 * flag and marks the session's e field. Unless k0() holds, it also passes the event's elapsed
	 * time to the flush scheduler and cancels that scheduler's timer. It then logs the
	 * backgrounding timestamp, may queue a request through zznk and, when the O0 flag is on,
	 * schedules a batch upload with a minimum latency.
	 */
	private void onAppBackgrounded() {
		BackgroundEvent event = (BackgroundEvent) target;
		zzob session = (zzob) event.holder.b;
		session.W();

		zzib component = (zzib) session.b;
		zzgt logger = component.f;
		zzib.k(logger);
		logger.n.a("Application going to the background");

		SessionState sessionState = component.e;
		zzib.h(sessionState);
		sessionState.inBackground.b(true);

		session.W();
		session.e = true;

		zzal config = component.d;
		if (!config.k0()) {
			long timestamp = event.elapsedMillis;
			FlushScheduler scheduler = session.g;
			scheduler.onBackground(timestamp, false, false);

			TimerTask task = (TimerTask) scheduler.timer;
			task.cancel();
		}

		zzgt logger2 = component.f;
		zzib.k(logger2);
		Long timestampBoxed = event.timestampMillis;
		logger2.m.b(timestampBoxed, "Application backgrounded at: timestamp_millis");

		zzli sessionController = component.m;
		zzib.i(sessionController);
		sessionController.W();
		sessionController.X();

		zzib component2 = (zzib) sessionController.b;
		zznk service = component2.n();
		service.W();
		service.X();

		// No request when d0() holds and the service version is below 242600
		sendRequest: {
			if (service.d0()) {
				zzpo deviceInfo = ((zzib) service.b).i;
				zzib.h(deviceInfo);
				int expectedVersion = 242600;
				if (deviceInfo.C0() < expectedVersion) {
					break sendRequest;
				}
			}

			zznk service2 = component2.n();
			service2.W();
			service2.X();

			// The request returned by m0(true) is wrapped in TaskWithResult id 2 and handed to k0.
			zzr request = service2.m0(true);
			TaskWithResult task = new TaskWithResult(service2, request, 2);
			service2.k0(task);
		}

		if (config.g0(null, zzfx.O0)) {
			zzpo deviceInfo = component.i;
			zzib.h(deviceInfo);

			Context context = component.a;
			long latencyMillis;
			// The latency is 1000 ms when w0 holds for this package. Otherwise it is the E value
			// that d0 returns for the package. It is logged and then passed to a0 on component u.
			if (deviceInfo.w0(context.getPackageName(), config.d)) {
				latencyMillis = 1000L;
			} else {
				latencyMillis = config.d0(context.getPackageName(), zzfx.E);
			}

			zzib.k(logger2);
			Long latencyBoxed = latencyMillis;
			logger2.o.b(latencyBoxed, "[sgtm] Scheduling batch upload with minimum latency in millis");

			zzib.f(component.u);
			component.u.a0(latencyMillis);
		}
	}

	/**
	 * Task 26 builds a ComponentName for the AppMeasurementService class inside this app's own
	 * package and passes it to h0 on the zzne's client.
	 */
	private void startMeasurementService() {
		zznk client = ((zzne) target).c;
		Context context = ((zzib) client.b).a;
		ComponentName name = new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService");
		client.h0(name);
	}

	/**
	 * Task 27 reaches the executor stored in the client component's g field and hands it
	 * ReceiverTask id 0 for the client through f0.
	 */
	private void dispatchBatchUpload() {
		ServiceHolder serviceHolder = (ServiceHolder) target;
		zznk client = ((zzne) serviceHolder.service).c;
		zzhy executor = ((zzib) client.b).g;
		zzib.k(executor);
		executor.f0(new ReceiverTask(client, 0));
	}

	/**
	 * Task 17 builds the permission rows for the fragment and hands them to the UI thread. A
	 * missing context ends the job without posting anything, and any exception is printed and
	 * dropped.
	 */
	private void refreshPermissionStatus() {
		WhatsAppRecoveryFragment fragment = (WhatsAppRecoveryFragment) target;
		
		try {
			Context context = fragment.getContext();
			
			if (context != null) {
				ArrayList permissionList = new ArrayList();
				boolean notificationAccessGranted = StorageHelper.isNotificationAccessGranted(context);
				
				// A row is listed when the user is not pro or the permission is still missing, so
				// pro users see only what is missing. Example: a pro user who has notification
				// access gets no notification row.
				if (!fragment.isProUser || !notificationAccessGranted) {
					PermissionItem permissionItem = new PermissionItem(notificationAccessGranted, 901, AppContextHolder.getAppString(R.string.perm_notification_title), R.drawable.ic_perm_notification, AppContextHolder.getAppString(R.string.perm_notification_desc));
					permissionList.add(permissionItem);
				}
				
				// A pending dialog flag logs the grant event only if access was granted, and the
				// flag is cleared in either case, so the event fires at most once per dialog.
				if (fragment.isDialogShown) {
					if (notificationAccessGranted) {
						String notificationGrantedEvent = AppConfig.getTag().concat(TextCodec.decodeText("", ""));
						EventLogger.logDefault(context, notificationGrantedEvent, notificationGrantedEvent);
					}
					fragment.isDialogShown = false;
				}
				
				boolean hasStoragePermission = AppHelper.hasStoragePermission(context);
				
				// API 30 and later list full-storage access with code 903 and storage with code
				// 902. Older versions list one legacy storage row, also with code 902.
				if (Build.VERSION.SDK_INT >= 30) {
					boolean hasFullStorageAccess = StorageHelper.hasFullStorageAccess(context);
					
					if (!fragment.isProUser || !hasFullStorageAccess) {
						int manageStorageRequestCode = 903;
						String manageStorageTitle = AppContextHolder.getAppString(R.string.perm_media_folder_title);
						int manageStorageIcon = R.drawable.ic_perm_manage_storage;
						String manageStorageSubtitle = AppContextHolder.getAppString(R.string.perm_media_folder_desc);
						PermissionItem manageStorageItem = new PermissionItem(hasFullStorageAccess, manageStorageRequestCode, manageStorageTitle, manageStorageIcon, manageStorageSubtitle);
						permissionList.add(manageStorageItem);
					}
					
					if (!fragment.isProUser || !hasStoragePermission) {
						int storageRequestCode = 902;
						String storageTitle = AppContextHolder.getAppString(R.string.perm_storage_title);
						int storageIcon = R.drawable.ic_perm_storage;
						String storageSubtitle = AppContextHolder.getAppString(R.string.perm_storage_desc);
						PermissionItem storageItem = new PermissionItem(hasStoragePermission, storageRequestCode, storageTitle, storageIcon, storageSubtitle);
						permissionList.add(storageItem);
					}
					
					// The first-scan flag works the same way: it logs an event if storage is
					// granted and is then cleared.
					if (fragment.isFirstScan) {
						if (hasStoragePermission) {
							int storagePermissionEvent = AppConfig.code;
							String storagePermissionEventTag = TextCodec.decodeText("", "");
							EventLogger.logDefault(context, storagePermissionEventTag, storagePermissionEventTag);
						}
						fragment.isFirstScan = false;
					}
				} else {
					if (!fragment.isProUser || !hasStoragePermission) {
						int legacyStorageRequestCode = 902;
						String legacyStorageTitle = AppContextHolder.getAppString(R.string.perm_legacy_storage_title);
						int legacyStorageIcon = R.drawable.ic_perm_legacy_storage;
						String legacyStorageSubtitle = AppContextHolder.getAppString(R.string.perm_storage_desc);
						PermissionItem legacyStorageItem = new PermissionItem(hasStoragePermission, legacyStorageRequestCode, legacyStorageTitle, legacyStorageIcon, legacyStorageSubtitle);
						permissionList.add(legacyStorageItem);
					}
					
					if (fragment.isPermissionGranted) {
						if (hasStoragePermission) {
							int legacyStorageEvent = AppConfig.code;
							String legacyStorageEventTag = TextCodec.decodeText("", "");
							EventLogger.logDefault(context, legacyStorageEventTag, legacyStorageEventTag);
						}
						fragment.isPermissionGranted = false;
					}
				}
				
				if (fragment.getActivity() != null) {
					// The list reaches the UI thread through DispatchTask id 28. Without an
					// activity, the list is dropped.
					fragment.getActivity().runOnUiThread(new DispatchTask(this, permissionList, false, 28));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Task 16 lists the files in an app-specific external directory and reads a type value for
	 * each file from the record database. It then replaces the fragment's list and signals the UI
	 * handler with message 10.
	 */
	private void loadScannedFiles() {
		ContactRecoveryFragment fragment = (ContactRecoveryFragment) target;

		int offset = ContactRecoveryFragment.defaultOffset;
		
		ArrayList mediaList = new ArrayList();
		File externalFilesDir = null;
		
		if (fragment.getContext() != null) {
			Context context = fragment.getContext();
			// getExternalFilesDir returns null when external storage is unavailable. In that case,
			// or when there is no context, the list is cleared but message 10 is still sent.
			externalFilesDir = context.getExternalFilesDir(TextCodec.decodeText("", "") + File.separator + TextCodec.decodeText("", ""));
			
			if (externalFilesDir != null) {
				if (!externalFilesDir.exists()) {
					externalFilesDir.mkdirs();
				}
				
				if (externalFilesDir.isDirectory()) {
					File[] files = externalFilesDir.listFiles();
					
					if (files != null) {
						// Files are sorted with comparator 16 before they are queried, so the list
						// keeps that order.
						Arrays.sort(files, new SortComparator(16));
						
						SQLiteOpenHelper scriptHelper = (SqlScriptHelper) RecordDatabase.getInstance().sqlScriptHelper;
						ArrayList localMediaList = new ArrayList();
						SQLiteDatabase database = null;
						Cursor cursor = null;
						
						try {
							database = scriptHelper.getReadableDatabase();
							
							for (File file : files) {
								// Close the previous file's cursor before querying the next one
								if (cursor != null && !cursor.isClosed()) {
									cursor.close();
								}
								cursor = database.rawQuery(TextCodec.decodeText("", ""), new String[]{file.getPath(), String.valueOf(file.lastModified())});
								MediaInfo mediaInfo = new MediaInfo();
								new ArrayList();
								mediaInfo.displayName = file.getName();
								mediaInfo.filePath = file.getPath();
								// durationMillis holds the file's last-modified time.
								mediaInfo.durationMillis = file.lastModified();
								
								if (cursor != null) {
									// When the query returns several rows, the last row's value is
									// the one kept. A value that is not a number throws, which
									// ends the loop for all remaining files and keeps only those
									// already added.
									while (cursor.moveToNext()) {
										String dataIndex = TextCodec.decodeText("", "");
										int columnIndex = cursor.getColumnIndexOrThrow(dataIndex);
										String columnValue = cursor.getString(columnIndex);
										mediaInfo.mediaType = Integer.parseInt(columnValue);
									}
								}
								
								localMediaList.add(mediaInfo);
							}
						} catch (Exception e) {
							e.printStackTrace();
						} finally {
							if (cursor != null && !cursor.isClosed()) {
								try {
									cursor.close();
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							
							if (database != null && database.isOpen()) {
								try {
									database.close();
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							
							try {
								if (scriptHelper != null) {
									scriptHelper.close();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						
						mediaList.addAll(localMediaList);
					}
				}
			}
		}
		
		ArrayList recoveryList = fragment.contacts;
		recoveryList.clear();
		recoveryList.addAll(mediaList);
		
		// Runs on the first load only. If the first-open flag is clear, an event is logged with a
		// bucket for the file count: 0, 1–3, 4–6, 7–10, 11–20 or more than 20. Example: 5 files
		// fall in the 4–6 bucket. If the flag is set, it is cleared and saved instead, and no
		// event is logged.
		if (fragment.firstLoad) {
			fragment.firstLoad = false;
			
			RemoteConfig remoteConfig = RemoteConfig.getInstance();
			if (!remoteConfig.isFirstOpenContactBackup) {
				Context context = fragment.getContext();
				int totalCount = recoveryList.size();
				int eventCode = AnalyticsConstants.code;
				String logEvent = TextCodec.decodeText("", "");
				
				String level;
				if (totalCount == 0) {
					level = TextCodec.decodeText("", "");
				} else if (totalCount >= 1 && totalCount <= 3) {
					level = TextCodec.decodeText("", "");
				} else if (totalCount >= 4 && totalCount <= 6) {
					level = TextCodec.decodeText("", "");
				} else if (totalCount >= 7 && totalCount <= 10) {
					level = TextCodec.decodeText("", "");
				} else if (totalCount >= 11 && totalCount <= 20) {
					level = TextCodec.decodeText("", "");
				} else {
					level = TextCodec.decodeText("", "");
				}
				
				String coreParam = TextCodec.decodeText("", "");
				
				String finalEvent = CodecStringBuilder.create(logEvent).append(coreParam).append(level).toString();
				AnalyticsConstants.logEvent(context, logEvent, finalEvent);
			} else {
				RemoteConfig.getInstance().isFirstOpenContactBackup = false;
				RemoteConfig.getInstance().saveConfig();
			}
		}
		
		fragment.uiHandler.sendEmptyMessage(10);
	}

	/**
	 * Task 15 records the current contact ids and reloads every contact that has a phone number
	 * from the provider. It attaches phones and emails looked up in chunks of ids, replaces the
	 * fragment's list and signals the UI handler with message 10.
	 */
	private void loadContacts() {
		ContactsFragment contactsFragment = (ContactsFragment) target;
		contactsFragment.previousContactIds.clear();
		
		ArrayList contacts = contactsFragment.contacts;
		boolean hasContacts = ListUtils.isNotEmpty(contacts);
		ArrayList previousIds = contactsFragment.previousContactIds;
		
		if (hasContacts) {
			for (ContactModel contact : (ArrayList<ContactModel>) contacts) {
				if (contact == null) {
					continue;
				}
				previousIds.add(contact.getContactId());
			}
		}
		
		contactsFragment.hasNewContacts = false;
		ArrayList contactModels = new ArrayList();
		ArrayList idList = new ArrayList();
		
		if (contactsFragment.contentResolver == null) {
			contactsFragment.contentResolver = AppContextHolder.getAppContext().getContentResolver();
		}
		
		try {
			Cursor cursor = contactsFragment.contentResolver.query(
				ContactsContract.Contacts.CONTENT_URI,
				null,
				null,
				null,
				TextCodec.decodeText("", "")
			);
			
			if (cursor != null) {
				if (cursor.getCount() > 0) {
					while (cursor.moveToNext()) {
						String contactId = cursor.getString(cursor.getColumnIndex(TextCodec.decodeText("", "")));
						int hasPhoneNumber = cursor.getInt(cursor.getColumnIndex(TextCodec.decodeText("", "")));
						
						if (hasPhoneNumber > 0) {
							long idLong = Long.parseLong(contactId);
							Uri contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, idLong);
							Uri photoUri = Uri.withAppendedPath(contactUri, TextCodec.decodeText("", ""));
							
							ContactModel contactModel = new ContactModel();
							contactModel.setContactId(contactId);
							
							String nameColumn = TextCodec.decodeText("", "");
							contactModel.setName(cursor.getString(cursor.getColumnIndex(nameColumn)));
							contactModel.setPhotoURI(photoUri);
							
							contactModels.add(contactModel);
							idList.add(contactId);
							
							// hasNewContacts can turn true only after an earlier load. It is set
							// at the first id that is not in the recorded snapshot, and once set
							// the remaining contacts are not checked.
							if (contactsFragment.loaded && !contactsFragment.hasNewContacts) {
								if (!previousIds.contains(contactModel.getContactId())) {
									contactsFragment.hasNewContacts = true;
								}
							}
						}
					}
					
					// Splits the ids into sub-lists of at most 500 for the phone and email
					// queries. Example: 1201 ids give 0–499, 500–999 and 1000–1200.
					ArrayList chunks = new ArrayList();
					int chunkSize = 500;
					int idListSize = idList.size();
					
					for (int start = 0; start < idListSize; start += chunkSize) {
						int end = Math.min(start + chunkSize, idListSize);
						chunks.add(idList.subList(start, end));
					}
					
					HashMap phoneMap = contactsFragment.queryPhones(chunks);
					HashMap emailMap = contactsFragment.queryEmails(chunks);
					
					for (ContactModel contactModel : (ArrayList<ContactModel>) contactModels) {
						String contactId = contactModel.getContactId();
						// A contact with no entry in a map gets a null list for that field.
						contactModel.setMobileNumbers((List) phoneMap.get(contactId));
						contactModel.setEmails((List) emailMap.get(contactId));
					}
				}
				
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// If the query throws partway through, the list is replaced with whatever contacts were
		// built before the error, which may be none.
		contacts.clear();
		contacts.addAll(contactModels);
		
		contactsFragment.uiHandler.sendEmptyMessage(10);
	}
}
