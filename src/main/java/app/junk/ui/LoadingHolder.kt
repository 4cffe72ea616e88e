package app.junk.ui

import android.view.View
import app.recycler.GridItemViewHolder

/** The row shown at the end of the junk list while the scan still runs. */
class LoadingHolder(view: View) : GridItemViewHolder(view)
