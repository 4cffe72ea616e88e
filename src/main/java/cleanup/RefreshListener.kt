package cleanup

/** Marks a preview page that the other open previews update after a restore (it joins SummaryHolder's refreshListeners). */
interface RefreshListener
