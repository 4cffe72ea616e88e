package app.selmevio

import melbenex.photosrecovery.allrecovery.ui.act.WaChatDetailActivity

/** Holds the chat page whose messages SwitchTask lays out again (kind 5 all, kind 6 deleted only). */
class EnhanceTaskState(@JvmField val chatActivity: WaChatDetailActivity)
