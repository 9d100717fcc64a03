package fensatix

import android.os.Handler
import android.os.Looper
import com.facebook.j_2
import instrument.CrashReport
import instrument.ExceptionAnalyzer
import java.util.Collections
import java.util.WeakHashMap

object FensaTix {

    /**
     * Weak keys keep recorded objects collectable, and a set stores repeated guards once.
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
        // Before enable(), guard records and reports nothing.
        if (!enabled) {
            return
        }

        shieldedObjects.add(o)

        // The object is recorded regardless; analysis and saving depend on j_2.j().
        if (j_2.j()) {
            ExceptionAnalyzer.analyze(t)
            CrashReport.Builder
                .build(t, CrashReport.Type.FensaTix)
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
                        throw RuntimeException(t)
                    }
                },
            )
        }
    }
}
