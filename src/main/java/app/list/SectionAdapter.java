/*
 * Lists directory groups as rows in one of two layouts chosen by layoutMode. Mode 0 uses
 * item_section_group with a FooterHolder; any other value uses the alt layout with a
 * DirViewHolder. Each row shows the group's name, or the section_other_files string for groups of
 * type 3, and the number of files in the group; the last row gets a bottom margin. Tapping the
 * container sends the position through an IndexClickListener (kind 0 or 2, by layout) to the
 * activity's openItem. items must hold DirGroup entries, otherwise the cast in binding throws.
 */
package app.list;

import melbenex.photosrecovery.allrecovery.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.ViewUtils;
import app.selmevio.BaseScanResultActivity;
import app.ui.AppContextHolder;
import groups.DirGroup;

import java.util.ArrayList;

public final class SectionAdapter extends BaseListAdapter {
    /**
     * Fixed at construction. onCreateViewHolder and onBindViewHolder both switch on it, and each
     * casts to the holder type the other expects.
     */
    public final int layoutMode;

    public SectionAdapter(BaseScanResultActivity baseScanResultActivity, int viewType, BaseScanResultActivity baseScanResultActivity2, int layoutMode) {
        super(baseScanResultActivity, viewType, baseScanResultActivity2);
        this.layoutMode = layoutMode;
    }

    @Override
    // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        switch (this.layoutMode) {
            case 0:
                // Both branches report the full list size.
                return this.items.size();
            default:
                return super.getItemCount();
        }
    }

    @Override
    // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.layoutMode) {
            case 0:
                // Inflated against parent without attaching, so RecyclerView adds the view itself
                // and its params are RecyclerView.LayoutParams, as binding expects.
                View inflate = LayoutInflater.from(this.callback).inflate(R.layout.item_section_group, parent, false);
                FooterHolder footerHolder = new FooterHolder(inflate);
                footerHolder.titleView = (TextView) inflate.findViewById(R.id.section_title);
                footerHolder.countView = (TextView) inflate.findViewById(R.id.section_count);
                ImageView findViewById = (ImageView) inflate.findViewById(R.id.section_icon);
                footerHolder.containerView = (RelativeLayout) inflate.findViewById(R.id.section_container);
                return footerHolder;
            default:
                View inflate2 = LayoutInflater.from(this.callback).inflate(R.layout.item_section_group_alt, parent, false);
                DirViewHolder dirViewHolder = new DirViewHolder(inflate2);
                dirViewHolder.titleView = (TextView) inflate2.findViewById(R.id.section_alt_title);
                dirViewHolder.countView = (TextView) inflate2.findViewById(R.id.section_alt_count);
                ImageView iconView = (ImageView) inflate2.findViewById(R.id.section_alt_icon);
                dirViewHolder.containerView = (RelativeLayout) inflate2.findViewById(R.id.section_alt_container);
                return dirViewHolder;
        }
    }

    @Override
    // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.layoutMode) {
            case 0: {
                FooterHolder footerHolder = (FooterHolder) holder;
                ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) footerHolder.itemView.getLayoutParams();
                // Non-last rows are reset to 0, so a recycled holder that was once last does not
                // keep the bottom margin.
                if (position == this.items.size() - 1) {
                    params.bottomMargin = this.callback.getResources().getDimensionPixelSize(R.dimen.list_bottom_margin);
                } else {
                    params.bottomMargin = 0;
                }
                footerHolder.itemView.setLayoutParams(params);
                DirGroup dirGroup = (DirGroup) this.items.get(position);
                // A null entry leaves the row unbound, with whatever text its recycled views last
                // held.
                if (dirGroup != null) {
                    String value = dirGroup.type == 3 ? AppContextHolder.getAppContext().getString(R.string.section_other_files) : dirGroup.name;
                    int size = 0;
                    // A group with a null file list counts as 0 files.
                    if (dirGroup.items != null) {
                        size = ((ArrayList) dirGroup.items).size();
                    }
                    String concat = ViewUtils.concat("", value);
                    footerHolder.titleView.setText(concat);

                    // Shown as a plain decimal number, so a group of 12 files displays 12.
                    String value2 = "" + size;
                    footerHolder.countView.setText(value2);

                    // A listener is created per bind so the position matches the row now shown;
                    // kind 0 reaches openItem through the SectionAdapter's selectListener.
                    IndexClickListener listener = new IndexClickListener(this, position, 0);
                    footerHolder.containerView.setOnClickListener(listener);
                    return;
                }
                return;
            }
            default: {
                DirViewHolder dirViewHolder = (DirViewHolder) holder;
                ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) dirViewHolder.itemView.getLayoutParams();
                // Same bottom-margin rule as layout mode 0: only the last row keeps the extra
                // space.
                if (position == this.items.size() - 1) {
                    params.bottomMargin = this.callback.getResources().getDimensionPixelSize(R.dimen.list_bottom_margin);
                } else {
                    params.bottomMargin = 0;
                }
                dirViewHolder.itemView.setLayoutParams(params);
                DirGroup dirGroup = (DirGroup) this.items.get(position);
                if (dirGroup != null) {
                    String value = dirGroup.type == 3 ? AppContextHolder.getAppContext().getString(R.string.section_other_files) : dirGroup.name;
                    int size = 0;
                    if (dirGroup.items != null) {
                        size = ((ArrayList) dirGroup.items).size();
                    }
                    String concat = ViewUtils.concat("", value);
                    dirViewHolder.titleView.setText(concat);

                    String value2 = "" + size;
                    dirViewHolder.countView.setText(value2);

                    // Kind 2 is used here and kind 0 in mode 0. Both take the same SectionAdapter
                    // path to openItem.
                    IndexClickListener listener = new IndexClickListener(this, position, 2);
                    dirViewHolder.containerView.setOnClickListener(listener);
                    return;
                }
                return;
            }
        }
    }
}
