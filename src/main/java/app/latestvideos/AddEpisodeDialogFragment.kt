/*
 * Shows an alert dialog with a text field and two checkboxes, set up from the arguments that
 * newInstance stores. onCreateDialog reads those arguments, inflates the layout and keeps the
 * three views in lateinit fields, which the companion's handlers read later. Pressing OK hands the
 * live views to the confirm listener, so the caller reads the text and the checked states itself.
 */
package app.latestvideos

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.snikpik.android.R

class AddEpisodeDialogFragment : DialogFragment() {
    /**
     * Called on OK with the text field, the first checkbox and the notify checkbox, in that order.
     */
    private var onConfirm: ((EditText, CheckBox, CheckBox) -> Unit)? = null
    private var onCancel: (() -> Unit)? = null
    /**
     * Assigned only in onCreateDialog. The click and button handlers read these fields, so those
     * handlers can run only after the dialog is built.
     */
    private lateinit var editText: EditText
    private lateinit var checkBox: CheckBox
    private lateinit var notifyCheckBox: CheckBox


    /**
     * The listener is kept in a plain field rather than in the arguments, so it has to be set on
     * each fragment instance that should report a confirmation.
     */
    fun setOnConfirmListener(listener: ((EditText, CheckBox, CheckBox) -> Unit)?) {
        onConfirm = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val title = arguments?.getString("title")
        val hint = arguments?.getString("hint")
        val defaultText = arguments?.getString("text")
        // Gives false both when there are no arguments and when the key is absent, since
        // getBoolean defaults to false.
        val isMultiline = arguments?.getBoolean("multiline") ?: false
        val dialogView = activity!!.layoutInflater.inflate(R.layout.add_episode_dialog, null)
        editText = dialogView.findViewById(R.id.editText)
        checkBox = dialogView.findViewById(R.id.checkBox)
        notifyCheckBox = dialogView.findViewById(R.id.notifyCheckBox)
        editText.hint = hint
        // Multiline mode shows at least three lines and accepts newlines, turns suggestions off
        // and capitalises sentences.
        if (isMultiline) {
            editText.minLines = 3
            editText.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        }
        // Tapping the label beside each checkbox flips that checkbox, so the label works as part
        // of its touch area.
        dialogView.findViewById<View>(R.id.checkBoxTitle)
            .setOnClickListener { view -> toggleCheckBox(this, view) }
        dialogView.findViewById<View>(R.id.notifyCheckBoxTitle)
            .setOnClickListener { view -> toggleNotifyCheckBox(this, view) }
        if (defaultText != null) editText.append(defaultText)

        val dialog = AlertDialog.Builder(context!!)
            .setTitle(title)
            .setView(dialogView)
            .setPositiveButton(android.R.string.ok) { dialog, which -> confirm(this, dialog, which) }
            .setNegativeButton(android.R.string.cancel) { dialog, which -> cancel(this, dialog, which) }
            .create()
        // Asks for the soft keyboard to be shown as soon as the dialog window appears, so the user
        // can type straight away.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        return dialog
    }

    companion object {
        /**
         * Every parameter has a default, so newInstance() with no arguments gives an untitled,
         * hintless, single-line dialog with an empty field.
         */
        fun newInstance(
            title: String? = null,
            hint: String? = null,
            defaultText: String? = null,
            isMultiline: Boolean = false
        ): AddEpisodeDialogFragment {
            val frag = AddEpisodeDialogFragment()
            // These values go into arguments, so they survive the system recreating the fragment,
            // which the listener fields do not.
            frag.arguments = Bundle().apply {
                putString("title", title)
                putString("hint", hint)
                putString("text", defaultText)
                putBoolean("multiline", isMultiline)
            }
            return frag
        }

        /**
         * Each handler takes the fragment explicitly and works on its views, so it depends on
         * onCreateDialog having assigned them.
         */
        private fun toggleCheckBox(fragment: AddEpisodeDialogFragment, view: View) {
            fragment.checkBox.isChecked = !fragment.checkBox.isChecked
        }

        private fun toggleNotifyCheckBox(fragment: AddEpisodeDialogFragment, view: View) {
            fragment.notifyCheckBox.isChecked = !fragment.notifyCheckBox.isChecked
        }

        private fun confirm(fragment: AddEpisodeDialogFragment, dialog: DialogInterface, which: Int) {
            fragment.onConfirm?.invoke(fragment.editText, fragment.checkBox, fragment.notifyCheckBox)
        }

        private fun cancel(fragment: AddEpisodeDialogFragment, dialog: DialogInterface, which: Int) {
            fragment.onCancel?.invoke()
        }
    }
}
