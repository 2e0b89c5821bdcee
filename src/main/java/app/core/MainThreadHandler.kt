package app.core

import android.os.Handler
import android.os.Looper

/**
 * Provides a dispatcher which runs on the main Android thread.
 */
object MainThreadHandler {
    /**
     * The dispatcher targeting the main Android thread, or `null` if it could not be created.
     */
    val handler: HandlerDispatcher? = runCatching {
        // Any failure while building the dispatcher, including the reflective lookup below, leaves
        // handler null.
        HandlerContext(createHandler(Looper.getMainLooper(), true))
    }.getOrNull()

    /**
     * Creates a [Handler] for [looper]; an asynchronous one is obtained through `Handler.createAsync` where available.
     */
    fun createHandler(looper: Looper, async: Boolean): Handler {
        return if (async) {
            // If createAsync is absent, the async constructor is used, and failing that a plain handler.
            try {
                Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                    .invoke(null, looper) as Handler
            } catch (e: NoSuchMethodException) {
                try {
                    Handler::class.java.getDeclaredConstructor(
                        Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType
                    ).newInstance(looper, null, true)
                } catch (e2: NoSuchMethodException) {
                    Handler(looper)
                }
            }
        } else {
            Handler(looper)
        }
    }
}
