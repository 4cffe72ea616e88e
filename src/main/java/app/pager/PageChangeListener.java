package app.pager;

import androidx.viewpager.widget.ViewPager;

/** Told when a tab pager scrolls or settles on a page. */
public interface PageChangeListener extends ViewPager.OnPageChangeListener {
}
