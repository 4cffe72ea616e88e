/*
 * Adapts one untyped delegate object to several unrelated callback interfaces, and each method
 * casts the delegate to the one type it needs: a zzpf for event logging, a LinkedHashMap for value
 * storage, a PermissionActivity for the dialog and reset callbacks, Resources for the loader
 * factory, and a BuilderState for image results. The constructor that was used fixes the delegate,
 * so only the methods matching its type can run. Any other method fails its cast with a
 * ClassCastException. Apart from the delegate, the methods share no state. The file-level
 * mainHandler builds the handler that the integer constructor stores.
 */
package app.analytics4

import ads2.AppHelper
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.analytics.EventLogger
import androidx.core.os.HandlerCompat
import app.config.ConfigCallback
import app.context.ContextHolder
import app.dialog.StatusDialog
import app.image.BuilderState
import app.image.ImageOptions
import app.image.ImageSource
import app.listener.EventListener
import app.loader.DataModelLoader
import app.loader.FileModelLoader
import app.loader.ModelLoaderFactory
import app.loader.ModelLoaderRegistry
import app.loader.MultiLoaderWrapper
import app.measurement.lifecycle.EventRunnable
import app.measurement.lifecycle.MeasurementHook
import ads.model.PermissionActivity
import app.platform2.Callback
import app.text.StringCodec
import com.google.android.gms.measurement.internal.zzib
import com.google.android.gms.measurement.internal.zzpf
import java.lang.reflect.InvocationTargetException
import java.util.Objects

class EventForwarder(val delegate: Any) : EventListener, MeasurementHook, ModelLoaderFactory, Callback {

    /**
     * requireNonNull rejects a null controller at construction, so logEvent never works on a null
     * delegate.
     */
    constructor(controller: zzpf) : this(Objects.requireNonNull(controller) as Any)

    constructor(context: Context) : this(ContextHolder(context) as Any)

    // 5 wraps an async main-thread handler, anything else a value map
    constructor(mainThread: Int) : this(when(mainThread) {
        5 -> mainHandler()
        else -> LinkedHashMap<String, Any?>()
    })

    /**
     * The event goes to the controller as an EventRunnable that carries this forwarder, the
     * origin, the name and the params, and is handed to f0 of controller.e() instead of being
     * processed here.
     */
    override fun logEvent(origin: String, name: String, params: Bundle?) {
        val controller = delegate as zzpf
        // An empty origin is reported through the controller's component chain if that component
        // exists, and the event is then dropped.
        if(TextUtils.isEmpty(origin)) {
            val component = controller.l
            if (component != null) {
                val logger = component.f
                zzib.k(logger)
                logger.g.b(name, "AppId not known when logging event")
            }
            // No EventRunnable is created for an empty origin, even when the component is null and
            // nothing is reported.
            return
        }
        controller.e().f0(EventRunnable(this, origin, name, params))
    }

    // Primitive arrays are stored as boxed arrays; other unsupported types are rejected
    fun putBoxedValues(valueMap: HashMap<String, Any?>) {
        // Entries are written one at a time, so if a later key throws, the earlier keys are
        // already in the delegate map.
        for (key in valueMap.keys) {
            var boxedValue = valueMap[key]
            // The cast runs once per entry, so an empty input map returns without the delegate
            // having to be a LinkedHashMap.
            delegate as LinkedHashMap<String, Any?>
            // A null value skips the type check and is stored as null under its key.
            if(boxedValue != null) {
                val konstruktor = boxedValue::class
                // Boxed primitives, strings and their boxed arrays are stored unchanged, and
                // anything else must be a primitive array. For example, an IntArray of 1, 2
                // becomes an Array<Int> of 1, 2, while a Short or a CharArray has no branch and
                // throws.
                if(konstruktor !in listOf(Boolean::class, Byte::class, Int::class, Long::class, Float::class, Double::class, String::class, Array<Boolean>::class, Array<Byte>::class, Array<Int>::class, Array<Long>::class, Array<Float>::class, Array<Double>::class, Array<String>::class)) {
                    val value = when(konstruktor) {
                        BooleanArray::class -> (boxedValue as BooleanArray).let { array -> Array(array.size) { array[it] } }
                        ByteArray::class -> (boxedValue as ByteArray).let { array -> Array(array.size) { array[it] } }
                        IntArray::class -> (boxedValue as IntArray).let { array -> Array(array.size) { array[it] } }
                        LongArray::class -> (boxedValue as LongArray).let { array -> Array(array.size) { array[it] } }
                        FloatArray::class -> (boxedValue as FloatArray).let { array -> Array(array.size) { array[it] } }
                        DoubleArray::class -> (boxedValue as DoubleArray).let { array -> Array(array.size) { array[it] } }
                        else -> throw IllegalArgumentException("Key $key has invalid type $konstruktor")
                    }
                    boxedValue = value
                }
            }
            delegate[key] = boxedValue
        }
    }

    override fun onFinished() {
        (delegate as PermissionActivity).run {
            // The dialog is created on the first call and reused after that, and its error code
            // and type are refreshed from the activity every time before it is shown.
            if(settingsDialog == null) {
                settingsDialog = StatusDialog(this)
            }
            errorCode.also { settingsDialog!!.errorCode = it }
            permissionSource.also { settingsDialog!!.type = it }
            // The dismiss listener is rebuilt around this forwarder on every call.
            settingsDialog!!.dismissListener = ConfigCallback(this@EventForwarder)
            AppHelper.showDialogSafely(this, settingsDialog!!)
            // A permission source of 10 logs through logDefault, passing the same decoded string
            // as both arguments, and every other source logs a tab event with code 4.
            if (permissionSource == 10) {
                val eventName = StringCodec.decode("", "")
                EventLogger.logDefault(this, eventName, eventName)
            } else EventLogger.logTabEvent(4, this)
        }
    }

    /**
     * This needs a Resources delegate, and the loader it returns pairs that delegate with the
     * shared FileModelLoader.ANY_INSTANCE.
     */
    override fun build(registry: ModelLoaderRegistry): DataModelLoader = MultiLoaderWrapper(delegate as Resources, FileModelLoader.ANY_INSTANCE)

    override fun build(): Any {
        val state = delegate as BuilderState
        // Each BuilderState field is cast to a non-null type, so a null or differently typed field
        // throws before any ImageResult exists.
        return ImageResult(
            state.firstSource as ImageSource,
            state.secondSource as ImageSource,
            state.thirdSource as ImageSource,
            state.fourthSource as ImageSource,
            state.firstSize as ImageSize2,
            state.secondSize as ImageSize2,
            state.options as ImageOptions
        )
    }

    /**
     * This needs a PermissionActivity delegate and only passes the reset on to its
     * onPermissionFlowFinished.
     */
    override fun onReset() = (delegate as PermissionActivity).onPermissionFlowFinished()
}

// Before API 28 the hidden async constructor is used, falling back to a plain handler
private fun mainHandler(): Handler {
    val mainLooper = Looper.getMainLooper()
    return when {
        // From API 28 the support library creates the asynchronous handler directly.
        Build.VERSION.SDK_INT >= 28 -> HandlerCompat.createAsync(mainLooper)
        else -> try {
            // This reflectively calls the Handler constructor that takes a looper, a null callback
            // and true for the asynchronous flag.
            Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType).newInstance(mainLooper, null, true)
        } catch(exception: IllegalAccessException) {
            mainLooper.let(::Handler)
        } catch(exception: InstantiationException) {
            mainLooper.let(::Handler)
        } catch(exception: NoSuchMethodException) {
            mainLooper.let(::Handler)
        } catch(exception: InvocationTargetException) {
            // An exception thrown inside the constructor is unwrapped: runtime exceptions and
            // errors are rethrown unchanged, and a checked cause is wrapped in a RuntimeException.
            throw when(val cause = exception.cause) {
                is RuntimeException -> cause
                is Error -> cause
                else -> RuntimeException(cause)
            }
        }
    }
}
