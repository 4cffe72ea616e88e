/*
 * Supplies a list of text buttons, one for each NamedCount entry. Each button is built fresh in
 * getView, and its clicks go through a ButtonClickListener that holds this adapter and the row
 * index. Every button has a white background that turns light gray when pressed, with a ripple,
 * and the first row also rounds its top corners.
 */
package app.tasks;

import androidx.recyclerview.widget.RecyclerView;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.StateSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;


import java.lang.ref.WeakReference;
import java.util.ArrayList;

import model.NamedCount;

public final class ButtonListAdapter extends BaseAdapter {

	/**
	 * Held weakly, so the adapter does not keep the callback reachable.
	 */
	public final WeakReference callback;
	public final ArrayList items;

	public ButtonListAdapter(ArrayList items, WeakReference callback) {
		this.items = items;
		this.callback = callback;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int i) {
		return items.get(i);
	}

	@Override
	public final long getItemId(int i) {
		return i;
	}

	@Override
	public final View getView(int i, View view, ViewGroup viewGroup) {
		// convertView is ignored, so every call allocates a new Button and a new listener.
		ButtonClickListener listener = new ButtonClickListener(this, i, 0);
		String name = ((NamedCount) items.get(i)).name;
		boolean isFirst = i == 0;
		Context context = viewGroup.getContext();

		Button button = new Button(context);
		button.setOnClickListener(listener);

		// Unit 1 is dip, giving 24dp of horizontal padding, which is 48px at density 2.0; the
		// vertical padding stays as the theme set it.
		int px = (int) TypedValue.applyDimension(1, 24, context.getResources().getDisplayMetrics());
		button.setPadding(px, button.getPaddingTop(), px, button.getPaddingBottom());

		button.setAllCaps(false);
		button.setStateListAnimator(null); // disable state-list animator
		button.setLines(1);
		button.setTextColor(0xFF000000);
		button.setEllipsize(TextUtils.TruncateAt.END);
		button.setTypeface(null, Typeface.NORMAL);
		// 8388627 is START combined with CENTER_VERTICAL.
		button.setGravity(8388627);


		button.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));

		GradientDrawable normal = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-1, -1});
		// -1 is opaque white and -3158065 is 0xFFCFCFCF, the same gray as the pressed ripple tint.
		GradientDrawable pressed = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-3158065, -3158065});

		if (isFirst) {
			int r = (int) TypedValue.applyDimension(1, 8, context.getResources().getDisplayMetrics());
			// Radii come in x/y pairs for each corner, starting top-left, so only the two top
			// corners are rounded, 8dp each.
			float topOnly[] = {r, r, r, r, 0, 0, 0, 0};
			normal.setCornerRadii(topOnly);
			pressed.setCornerRadii(topOnly);
		}

		StateListDrawable stateDrawable = new StateListDrawable();
		// Pressed must be added first, because StateListDrawable uses the first matching state and
		// the wildcard matches every state.
		stateDrawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
		stateDrawable.addState(StateSet.WILD_CARD, normal);

		ColorStateList tint = new ColorStateList(
				new int[][]{new int[]{android.R.attr.state_pressed}, StateSet.WILD_CARD},
				new int[]{ImageResolver.resolve(0xFFCFCFCF), ImageResolver.resolve(0xFFFFFFFF)});

		RippleDrawable ripple = new RippleDrawable(tint, stateDrawable, null);

		button.setBackground(ripple);
		button.setText(name);
		return button;
	}

}
