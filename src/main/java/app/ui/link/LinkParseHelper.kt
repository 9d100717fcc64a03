/*
 * Resolves video links for one request: startProcess launches a main-thread coroutine in the
 * activity's lifecycle scope, loads the action list, and hands it with request-derived options to
 * a LinkParseHelperInternal. Each per-link result passes through handleLinkCallback, which appends
 * any parsed model to the shared links list and forwards the result with that list to callback.
 * When parsing ends, a closing report carries all collected links, and release tears everything
 * down.
 */
package app.ui.link

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import api.repo.AnimeRepository
import callbacks.LinkDetailListener
import app.billing.PreferenceStore
import com.calbetor.animapp.helper.link.LinkModel
import com.calbetor.animapp.helper.link.LinkWithDetail
import com.calbetor.animapp.model.link.LinkRequest
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber
import org.json.JSONArray
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class LinkParseHelper(
	private val activity: AppCompatActivity,
	val request: LinkRequest,
	private var container: ViewGroup? = null
) {
	private var internal: LinkParseHelperInternal? = null
	private var processing = false
	private val links = CopyOnWriteArrayList<LinkModel>()
	private var job: Job? = null

	var callback: LinkDetailListener? = null

	fun getLinksSnapshot(): List<LinkModel> = links.toList()

	/**
	 * Before startProcess, internal and job are null, so only links.clear() has any effect.
	 */
	fun release() {
		links.clear()
		internal?.dispose()
		runCatching {
			job?.cancel()
		}
		internal = null
	}

	fun startProcess() {
		job = activity.lifecycleScope.launch(Dispatchers.Main) {
			Timber.d("#process startProcess")
			// 1. Fetch Actions Code (CodeActions), falling back to the repository when the stored copy is missing or invalid
			val codeActionsStr = PreferenceStore.getInstance().getCodeActions()
			val actions = codeActionsStr?.let { runCatching { JSONArray(it) }.getOrNull() }
				?: AnimeRepository.getCodeActions() // Suspension call

			// A failed lookup is reported as a failure result, but execution still falls through
			// to the closing report below.
			if (actions == null) {
				callback?.onLinkDetail(
					LinkWithDetail(
						request.videoId,
						request.videoType,
						Result.failure(Exception("Error fetching actions code!"))
					)
				)
			} else {
				// 2. Prepare Options
				val options = ConcurrentHashMap<String, Any>(
					mapOf(
						"video" to Gson().toJson(request.episode),
						"videoId" to request.videoId,
						"animefanz.local.request_type" to request.videoType,
						"animefanz.local.request_quality" to request.quality.toString(),
						"animefanz.local.download_link" to request.downloadLink
					)
				)

				options["animefanz.callback"] = { res: LinkWithDetail ->
					handleLinkCallback(res)
					Unit
				}

				// Disposes a parser left by an earlier startProcess before replacing it.
				internal?.dispose()

				internal = LinkParseHelperInternal(
					activity,
					this.coroutineContext,
					options,
					actions,
					null,
					container,
					null,
				)

				// join keeps this coroutine suspended until parsing ends, so the closing report
				// comes after it.
				internal?.startParsing(true)?.join()
			}

			processing = true

			callback?.onLinkDetail(LinkWithDetail(request.videoId, request.videoType, null, links))

			Timber.d("#process endProcess")
		}
	}

	/**
	 * A null or failed linkModel adds nothing, yet the listener still receives the result along
	 * with the links gathered so far.
	 */
	private fun handleLinkCallback(res: LinkWithDetail) {
		val model = res.linkModel?.getOrNull()
		if (model != null) {
			addLink(model)
		}

		callback?.onLinkDetail(res.copy(parseLinks = links))
		Timber.d("===>> linkCallBack: $res")
	}

	private fun addLink(linkModel: LinkModel) {
		links.add(linkModel)
	}
}
