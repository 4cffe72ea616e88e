/*
 * Holds a horizontal RecyclerView for an ad's cards and exposes it through ViewContainer.
 * setupCards replaces the stored card list and setPromoCardSliderListener stores a listener;
 * neither call touches the RecyclerView itself.
 */
package app.tasks;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** A sideways list of an ad's cards. */
public final class CardSliderView implements ViewContainer {
    public final RecyclerView recyclerView;
    public final LinearLayoutManager layoutManager;
    public final ArrayList<Object> cards = new ArrayList<>();
    public Object listener;

    public CardSliderView(Context context) {
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The view's tag points back to this object, so code that holds only the RecyclerView can
        // still reach its cards and listener.
        recyclerView.setTag(this);
    }

    @Override
    public View getView() {
        return recyclerView;
    }

    @Override
    public void setVisibility(int visibility) {
        recyclerView.setVisibility(visibility);
    }

    public void setupCards(List<?> items) {
        // Clearing first makes this a replace, not an append; a null list leaves no cards.
        cards.clear();
        if (items != null) {
            cards.addAll(items);
        }
    }

    /** Told when a card is shown or clicked. */
    public void setPromoCardSliderListener(Object listener) {
        this.listener = listener;
    }
}
