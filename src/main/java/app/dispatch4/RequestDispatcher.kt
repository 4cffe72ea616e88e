/*
 * Routes calls from several callback interfaces to one of many fixed behaviours, chosen by the
 * integer kind given at construction. handleRequest is the main path. It reads string arguments by
 * position from params and acts on the analytics bridge, the AnalyticsPlugin maps, the language
 * entrance screen or the splash screen. Every outcome is folded into one reply on the
 * RequestHolder. Shared state lives only in static holders (ActivityHolder, SplashHolder,
 * AnalyticsPlugin), so the screen actions do nothing until those holders point at a live activity.
 */
package app.dispatch4

import melbenex.photosrecovery.allrecovery.R
import app.banner.BannerManager
import app.channel.RequestHandler
import app.channel.TriggerListener
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import app.config.RemoteConfig
import ads2.AppHelper
import app.events.EventConsumer
import app.executors.MainThreadExecutor
import app.messaging.EngineChannel
import app.messaging.MessageForwarder
import util.function.AppConfig
import util.function.AppOpenAdWrapper
import app.providers.ProviderListener
import app.result.IntentUtils
import app.splash.FirstSplashPage
import app.splash.SecondSplashPage
import app.util.CollectionUtils
import app.work.RequestHolder
import plugin.analytics.AnalyticsBridge
import plugin.analytics.AnalyticsPlugin
import plugin.analytics.ActivityHolder
import melbenex.photosrecovery.allrecovery.activity.LanguageEntranceActivity
import plugin.analytics.SplashHolder
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.inmobi.media.ub_2

/**
 * Each method switches on kind. A value that no branch names falls to that method's else branch:
 * kind 2 makes dispatch call onResume, and kind 0 makes handleRequest run the show-language query.
 */
class RequestDispatcher(@JvmField val kind: Int) : DispatchTarget, ComponentFactory<Any?>, ProviderListener, MessageForwarder, EventConsumer, OnFailureListener, TriggerListener, RequestHandler {
    /**
     * Kind 0 cancels with the ad wrapper, kind 1 pauses and every other kind resumes. flag is
     * ignored, and a null listener throws NullPointerException.
     */
    override fun dispatch(listener: FadeListener?, value: AppOpenAdWrapper?, flag: Boolean) {
        when (kind) {
            0 -> listener!!.onCancel(value)
            1 -> listener!!.onPause()
            else -> listener!!.onResume()
        }
    }

    override fun onReady(config: AppConfig?) {
    }

    override fun onTrigger(value: Any?) {
        when (kind) {
            13 -> {
                AppHelper.decodeText("", "")
            }
            else -> {
                val screen = ActivityHolder.currentActivity
            }
        }
    }

    /**
     * Kind 5 forwards through ub_2.b and all other kinds through ub_2.a, passing channel and
     * message unchanged.
     */
    override fun forwardMessage(channel: EngineChannel?, message: List<*>?) {
        when (kind) {
            5 -> ub_2.b(channel, message)
            else -> ub_2.a(channel, message)
        }
    }

    /**
     * Reports false for every event, whatever the view type or coordinates.
     */
    override fun consumeEvent(viewType: Int, index: Int, topOffset: Int, left: Int, right: Int): Boolean {
        return false
    }

    override fun onFailure(exception: Exception) {
    }

    /**
     * Kind 3 builds through AbtRegistrar.a with the container. Kinds 7, 8 and 9 each call get on a
     * different ExecutorsRegistrar field.
     */
    override fun create(manager: ComponentContainer): Any? {
        when (kind) {
            3 -> {
                return AbtRegistrar.a(manager)
            }
            7 -> {
                return ExecutorsRegistrar.a.get()
            }
            8 -> {
                return ExecutorsRegistrar.c.get()
            }
            9 -> {
                return ExecutorsRegistrar.b.get()
            }
            else -> {
                val lazyExecutor = ExecutorsRegistrar.a
                // Any other kind, such as 0 or 4, gets the shared MainThreadExecutor instance.
                return MainThreadExecutor.INSTANCE
            }
        }
    }

    /**
     * Each branch runs its action inside runCatching. A success value goes through
     * CollectionUtils.listOf and a thrown exception through IntentUtils.wrapError, and the result
     * is passed to reply. A null request throws before any reply is sent.
     */
    override fun handleRequest(request: RequestHolder?, params: Any?) {
        when (kind) {
            15 -> {
                val bridge = AnalyticsBridge.instance
                AppHelper.decodeText("", "")
                // The cast runs outside runCatching, so a non-list params or a non-string first
                // element throws out of handleRequest instead of producing an error reply.
                val key = (params as List<*>)[0] as String
                request!!.reply(kotlin.runCatching {
                    bridge.fetch(key)
                }.fold(CollectionUtils::listOf, IntentUtils::wrapError))
            }
            16 -> {
                val bridge = AnalyticsBridge.instance
                AppHelper.decodeText("", "")
                val key = (params as List<*>)[0] as String
                request!!.reply(kotlin.runCatching {
                    bridge.load(key)
                    // Returning null makes the success value null, whatever load produced.
                    null
                }.fold(CollectionUtils::listOf, IntentUtils::wrapError))
            }
            17 -> {
                AppHelper.decodeText("", "")
                val list = params as List<*>
                val key = list[0] as String
                val value = list[1] as String
                request!!.reply(kotlin.runCatching {
                    // Writes with plain assignment, so a second call with the same key replaces
                    // the earlier value.
                    AnalyticsPlugin.values[key] = value
                    null
                }.fold(CollectionUtils::listOf, IntentUtils::wrapError))
            }
            18 -> {
                val bridge = AnalyticsBridge.instance
                AppHelper.decodeText("", "")
                val key = (params as List<*>)[0] as String
                request!!.reply(kotlin.runCatching {
                    bridge.lookup(key)
                }.fold(CollectionUtils::listOf, IntentUtils::wrapError))
            }
            19 -> {
                AppHelper.decodeText("", "")
                val list = params as List<*>
                val key = list[0] as String
                val value = list[1] as String
                request!!.reply(kotlin.runCatching {
                    val registry = AnalyticsPlugin.registry
                    // a stored entry for this key is rejected
                    if (registry.containsKey(key) && registry[key] != null) {
                        // runCatching catches this exception and sends it through wrapError, so
                        // the caller gets an error reply and the map keeps its old value. A key
                        // that maps to null passes the check and is overwritten.
                        throw ClassCastException()
                    }
                    registry[key] = value
                    null
                }.fold(CollectionUtils::listOf, IntentUtils::wrapError))
            }
            20 -> {
                val bridge = AnalyticsBridge.instance
                AppHelper.decodeText("", "")
                val key = (params as List<*>)[0] as String
                request!!.reply(kotlin.runCatching {
                    bridge.unload(key)
                    null
                }.fold(CollectionUtils::listOf, IntentUtils::wrapError))
            }
            21 -> {
                AppHelper.decodeText("", "")
                request!!.reply(kotlin.runCatching {
                    // A current activity of any other type makes this cast throw inside
                    // runCatching, which yields an error reply. A null activity skips the banner
                    // and replies with null.
                    val langActivity = ActivityHolder.currentActivity as LanguageEntranceActivity?
                    if (langActivity != null) {
                        val bannerManager = BannerManager.getInstance()
                        bannerManager.show(langActivity, langActivity.menuPanel, langActivity.langPanel, R.color.lang_banner_bg, R.color.lang_banner_bg_dark)
                    }
                    null
                }.fold(CollectionUtils::listOf, IntentUtils::wrapError))
            }
            22 -> {
                AppHelper.decodeText("", "")
                request!!.reply(kotlin.runCatching {
                    val langActivity = ActivityHolder.currentActivity as LanguageEntranceActivity?
                    if (langActivity != null) {
                        val menu = langActivity.menuPanel
                        val lang = langActivity.langPanel
                        // 8 is Android's View.GONE, which hides both panels and removes them from
                        // layout.
                        val gone = 8
                        menu.setVisibility(gone)
                        lang.setVisibility(gone)
                    }
                    null
                }.fold(CollectionUtils::listOf, IntentUtils::wrapError))
            }
            23 -> {
                AppHelper.decodeText("", "")
                request!!.reply(kotlin.runCatching {
                    val splashActivity = SplashHolder.activity
                    if (splashActivity != null) {
                        // canJump is set before jumpToMain, so the jump runs with the flag already
                        // true.
                        splashActivity.canJump = true
                        splashActivity.jumpToMain()
                    }
                    null
                }.fold(CollectionUtils::listOf, IntentUtils::wrapError))
            }
            24 -> {
                AppHelper.decodeText("", "")
                val list = params as List<*>
                val page = list[0] as String
                request!!.reply(kotlin.runCatching {
                    // The page name is checked against two decoded names in turn. The first match
                    // shows FirstSplashPage in slot 0 and the second shows SecondSplashPage in
                    // slot 1. Any other name changes nothing but still replies with success.
                    if (page == AppHelper.decodeText("", "")) {
                        SplashHolder.activity?.showPage(0, FirstSplashPage())
                    } else if (page == AppHelper.decodeText("", "")) {
                        SplashHolder.activity?.showPage(1, SecondSplashPage())
                    }
                    null
                }.fold(CollectionUtils::listOf, IntentUtils::wrapError))
            }
            25 -> {
                AppHelper.decodeText("", "")
                request!!.reply(kotlin.runCatching {
                    val splashActivity = SplashHolder.activity
                    if (splashActivity != null) {
                        // timeUp is set before onTimeUp runs, the same order as the jump branch.
                        splashActivity.timeUp = true
                        splashActivity.onTimeUp()
                    }
                    null
                }.fold(CollectionUtils::listOf, IntentUtils::wrapError))
            }
            else -> {
                AppHelper.decodeText("", "")
                request!!.reply(kotlin.runCatching {
                    // Replies with the remote config show-language flag only while a splash
                    // activity is held. Otherwise the success value is null.
                    val showLanguage = if (SplashHolder.activity != null) {
                        val remoteConfig = RemoteConfig.getInstance()
                        remoteConfig.isShowLanguage
                    } else {
                        null
                    }
                    showLanguage
                }.fold(CollectionUtils::listOf, IntentUtils::wrapError))
            }
        }
    }
}
