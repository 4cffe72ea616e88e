package refresh

import android.content.Context
import com.scwang.smart.refresh.header.ClassicsHeader

/** The pull-down header of a refreshable contact list. */
class RefreshListener(context: Context) : ClassicsHeader(context)
