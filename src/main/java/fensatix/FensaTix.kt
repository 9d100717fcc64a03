/*
 * Records objects whose code threw and can forward the error to the Facebook SDK's crash
 * instrumentation. Until enable is called, guard ignores every call. shieldedObjects holds its
 * keys weakly, so an entry disappears once its object is otherwise unreachable; isShielded reports
 * membership. rethrowOnMain posts to the main looper only when isRethrowEnabled returns true.
 */
package fensatix

import android.os.Handler
import android.os.Looper
import com.facebook.FacebookSdk
import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.InstrumentData
import java.util.Collections
import java.util.WeakHashMap

object FensaTix {

    /**
     * Backed by a WeakHashMap, so recording an object never keeps it alive.
     */
    private val shieldedObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap())

    private var enabled: Boolean = false

    @JvmStatic
    fun enable() {
        enabled = true
    }

    // Remembers the object whose code threw and reports the error when reporting is available.
    @JvmStatic
    fun guard(
        t: Throwable?,
        o: Any,
    ) {
        if (!enabled) {
            return
        }

        shieldedObjects.add(o)

        // The object is recorded regardless; analysis and saving depend on FacebookSdk.getAutoLogAppEventsEnabled().
        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            ExceptionAnalyzer.execute(t)
            InstrumentData.Builder
                .build(t, InstrumentData.Type.CrashShield)
                .save()
        }

        rethrowOnMain(t)
    }

    @JvmStatic
    fun isShielded(o: Any): Boolean {
        return shieldedObjects.contains(o)
    }

    @JvmStatic
    fun isRethrowEnabled(): Boolean {
        return false
    }

    @JvmStatic
    fun rethrowOnMain(t: Throwable?) {
        if (isRethrowEnabled()) {
            Handler(Looper.getMainLooper()).post(
                object : Runnable {
                    override fun run() {
                        // Wrapping t in a RuntimeException lets it be thrown from run on the main
                        // thread.
                        throw RuntimeException(t)
                    }
                },
            )
        }
    }
}
