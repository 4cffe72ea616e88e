/*
 * Adapts a list to a RecyclerView, with a fixed type that selects one of three row kinds. Type 0
 * shows NamedItem rows as labels enabled or disabled by their code, type 1 shows plain strings,
 * and any other type shows BooleanItem rows coloured by their state. onCreateViewHolder and
 * onBindViewHolder switch on the same type, so the holder created always matches the cast made
 * when binding. Clicks go to ClickDispatcher or ActionClickListener objects that receive this
 * adapter, so they can reach its callback fields.
 */
package app.ads.callbacks;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ads2.AppHelper;
import melbenex.photosrecovery.allrecovery.R;

import java.util.List;

public final class OptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Must be set before the adapter is attached and must hold only the element class its type
     * expects. A null list makes getItemCount throw, and a wrong element class makes binding throw
     * ClassCastException.
     */
    public List items;
    public Object callback;
    public final int type;

    public OptionAdapter(int type) {
        this.type = type;
    }

    @Override
    public final int getItemCount() {
        // Every branch returns the list size, so the count never depends on type.
        int count;
        switch (this.type) {
            case 0:
                count = items.size();
                break;
            case 1:
                count = items.size();
                break;
            default:
                count = items.size();
                break;
        }
        return count;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.type) {
            case 0:
                Context context = parent.getContext();
                LayoutInflater inflater = LayoutInflater.from(context);
                // Inflated with attachToRoot false because the RecyclerView adds the row itself.
                View view = inflater.inflate(R.layout.dialog_multichoice_item, parent, false);
                return new ItemViewHolder(view);

            case 1:
                View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_option_list, parent, false);
                TextHolder textHolder = new TextHolder(inflatedView);
                // TextHolder gets its title view here rather than in its constructor.
                textHolder.title = (TextView) inflatedView.findViewById(R.id.item_text);
                return textHolder;

            default:
                // Uses the same row layout as type 0 but wraps it in a SwitchViewHolder.
                return new SwitchViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.dialog_multichoice_item, parent, false));
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.type) {
            case 0:
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                final NamedItem item = (NamedItem) items.get(position);
                // A negative code marks an item that cannot be picked, so its label is disabled
                // and gets the plain background. A code of zero or more enables the label with the
                // selected background.
                if (item.code < 0) {
                    itemViewHolder.label.setEnabled(false);
                    itemViewHolder.label.setBackgroundResource(R.color.option_label_bg);
                } else {
                    itemViewHolder.label.setEnabled(true);
                    itemViewHolder.label.setBackgroundResource(R.color.option_label_bg_selected);
                }
                itemViewHolder.label.setText(item.name);
                // A new listener is made on every bind and carries the current position and item,
                // so a recycled row reports its present content.
                itemViewHolder.label.setOnClickListener(new ClickDispatcher(this, position, item, 0));
                break;
            case 1:
                TextHolder textViewHolder = (TextHolder) holder;
                final String currentItem = (String) items.get(position);
                textViewHolder.title.setText(currentItem);
                textViewHolder.itemView.setOnClickListener(new ClickDispatcher(1, this, currentItem));
                break;
            default:
                SwitchViewHolder switchViewHolder = (SwitchViewHolder) holder;
                final BooleanItem booleanItem = (BooleanItem) items.get(position);
                String status = booleanItem.enabled
                        ? AppHelper.decode("qbyA", "s9naeKUL")
                        : AppHelper.decode("k4Wz", "pobgP4Od");
                switchViewHolder.label.setText(booleanItem.name.concat(status));
                // Color.parseColor throws IllegalArgumentException if the decoded string is not a
                // colour it can parse.
                int color = Color.parseColor(booleanItem.enabled
                        ? AppHelper.decode("bzELM0RGRQ==", "g0eCvcaY")
                        : AppHelper.decode("bzl2OU85OQ==", "i4iEK34S"));
                switchViewHolder.label.setBackgroundColor(color);
                switchViewHolder.label.setOnClickListener(new ActionClickListener(this, switchViewHolder, booleanItem, 0));
                break;
        }
    }

    // Told when a debug switch of the list changes.
    public app.listener.SwitchCallback switchCallback;

    public Object getDialog() {
        return switchCallback;
    }

    // Told which option of the list was picked.
    public Object data;

    // The helper that runs the picked debug action.
    public Object controller;
}
