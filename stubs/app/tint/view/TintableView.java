// Stands in for a Material internal (renamed in this tree): called members only, no work.
package app.tint.view;

import android.content.res.ColorStateList;

import app.tint.TintItem;

import java.util.List;

public interface TintableView {
    List<TintItem> getTintItems();

    void setTintList(ColorStateList tintList);

    void setTint(int color);
}
