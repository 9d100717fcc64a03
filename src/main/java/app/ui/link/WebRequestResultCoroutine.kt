/*
 * Suspends until loadAndAwait returns, then passes its result through unchanged.
 */
package app.ui.link

suspend fun WebLinkParseHelper.webRequestResultCoroutine(): Any? {
	return loadAndAwait()
}
