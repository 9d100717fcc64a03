package launch

import org.junit.runner.JUnitCore
import kotlin.system.exitProcess

/** main(): boots Robolectric through JUnit's runner and runs [AppLaunch]. */
object Launch {
    @JvmStatic
    fun main(args: Array<String>) {
        val result = JUnitCore.runClasses(AppLaunch::class.java)
        result.failures.forEach { System.err.println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}
