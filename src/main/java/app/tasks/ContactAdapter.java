/*
 * RecyclerView adapter over one mixed list. getItemViewType picks a row type from each item's
 * class, onCreateViewHolder inflates the matching layout and onBindViewHolder fills it from the
 * item. Whitelist rows send switch changes to SwitchCheckListener and avatar taps to
 * ActionClickListener, and both receive this adapter. A tap on a junk row opens that category's
 * page.
 */
package app.tasks;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ads2.AppHelper;
import app.ads.callbacks.ActionClickListener;
import app.list.SwitchCheckListener;
import app.list.SwitchHolder;
import app.whitelist.WhitelistItem;
import junk.JunkItem;
import launcher.PageLauncher;
import melbenex.photosrecovery.allrecovery.R;

/**
 * One list for the cleaner pages: white-listed apps (switch rows with a remove button) and the
 * cleanup categories left after a clean (a tap opens that category's scan). Other rows show their text.
 */
public class ContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These view type codes must match between getItemViewType and onCreateViewHolder.
     */
    static final int TYPE_TEXT = 0;
    static final int TYPE_JUNK = 1;
    static final int TYPE_WHITELIST = 2;

    public final Context context;
    /**
     * A raw list, so rows of any class can share it. Any item that is not a JunkItem or
     * WhitelistItem becomes a text row.
     */
    public final ArrayList items = new ArrayList();
    public Object callback;
    public String fromSource;

    public ContactAdapter(Context context) {
        this.context = context;
    }

    /**
     * The given items are copied in, so later changes to that list are not seen here; a null list
     * gives an empty adapter.
     */
    public ContactAdapter(Context context, List list) {
        this.context = context;
        if (list != null) {
            items.addAll(list);
        }
    }

    /** The page told when a list changes; the same slot as callback. */
    public Object getListener() {
        return callback;
    }

    public void setListener(Object listener) {
        this.callback = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        // For example, [JunkItem, WhitelistItem, "x"] gives the types 1, 2 and 0.
        if (item instanceof JunkItem) {
            return TYPE_JUNK;
        }
        return item instanceof WhitelistItem ? TYPE_WHITELIST : TYPE_TEXT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_WHITELIST) {
            return new SwitchHolder(inflater.inflate(R.layout.item_white_list, parent, false));
        }
        if (viewType == TYPE_JUNK) {
            // Junk rows keep no holder fields, so an anonymous ViewHolder is enough;
            // onBindViewHolder finds their views by id on every bind.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_junk_finish, parent, false)) {
            };
        }
        // Text rows are built in code, full width and as tall as their text.
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        if (item instanceof WhitelistItem) {
            WhitelistItem app = (WhitelistItem) item;
            SwitchHolder switchHolder = (SwitchHolder) holder;
            switchHolder.label.setText(app.getAppName());
            try {
                PackageManager pm = context.getPackageManager();
                // An app that is no longer installed throws NameNotFoundException. The icon is
                // then cleared, so a recycled row does not keep another app's icon.
                switchHolder.icon.setImageDrawable(pm.getApplicationIcon(app.getPackageName()));
            } catch (PackageManager.NameNotFoundException e) {
                switchHolder.icon.setImageDrawable(null);
            }
            // The old listener is removed before setChecked. Otherwise, restoring this app's
            // blocked state on a recycled row would fire the previous row's listener and change
            // that app.
            switchHolder.toggle.setOnCheckedChangeListener(null);
            switchHolder.toggle.setChecked(app.getBlocked());
            // A new listener is set on each bind, so the switch acts on this row's app.
            switchHolder.toggle.setOnCheckedChangeListener(new SwitchCheckListener(this, app, switchHolder));
            switchHolder.avatar.setOnClickListener(new ActionClickListener(this, app, switchHolder, 4));
        } else if (item instanceof JunkItem) {
            JunkItem junk = (JunkItem) item;
            View view = holder.itemView;
            ((ImageView) view.findViewById(R.id.junk_item_icon)).setImageResource(junk.getIconRes());
            ((TextView) view.findViewById(R.id.junk_item_title)).setText(junk.getTitle());
            ((TextView) view.findViewById(R.id.junk_item_size)).setText(AppHelper.formatSize(junk.getSize()));
            // Starting the page needs an Activity; with any other Context, such as the application
            // context, the tap does nothing.
            view.setOnClickListener(v -> {
                if (context instanceof Activity) {
                    PageLauncher.launch((Activity) context, junk.getType(), false);
                }
            });
        } else {
            ((TextView) holder.itemView).setText(String.valueOf(item));
        }
    }
}
