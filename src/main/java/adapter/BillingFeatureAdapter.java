/*
 * Lists feature texts from the inherited data list, building each row in code as a TextView with
 * the selection check drawn at its start. The large flag picks 16sp text and 10dp padding, else
 * 14sp and 6dp.
 */
package adapter;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import base.BaseListAdapter;
import melbenex.photosrecovery.allrecovery.R;
import model.FeatureItem;

/** The premium features on the subscription page, one checked line each; large rows on long screens. */
public class BillingFeatureAdapter extends BaseListAdapter<FeatureItem> {
    public final boolean large;

    public BillingFeatureAdapter(boolean large) {
        this.large = large;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, large ? 16f : 14f);
        // Converts dp to pixels and truncates: at density 2.75 with large set, 27.5 becomes 27px,
        // used for top and bottom padding and the gap beside the icon.
        int pad = (int) (view.getResources().getDisplayMetrics().density * (large ? 10 : 6));
        view.setPadding(0, pad, 0, pad);
        view.setCompoundDrawablePadding(pad);
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_subscription_select, 0, 0, 0);
        // ViewHolder is abstract, so an empty anonymous subclass wraps the view.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(data.get(position).text);
    }
}
