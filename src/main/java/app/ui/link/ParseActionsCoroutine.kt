package app.ui.link

import com.calbetor.animapp.helper.link.SpecialEvent
import timber.log.Timber
import org.json.JSONObject

// Runs a single action; a failure is logged and yields null.
suspend fun LinkParseHelperInternal.parseActionsCoroutine(action: JSONObject): Any? {
	val output = runCatching {
		parseAction(action)
	}.onFailure {
		Timber.e(it)
	}.getOrNull()

	// Runs even when the action failed.
	afterActionParsed()

	// A true "endLoop" wraps the output, even null, in an end-loop event.
	return if (action.has("endLoop") && action.getBoolean("endLoop")) {
		SpecialEvent("animefanz.app.endloop", output)
	} else {
		output
	}
}
