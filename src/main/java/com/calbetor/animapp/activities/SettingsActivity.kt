/*
 * Shows and edits app settings: onCreate copies the current values from App.instance.settings into
 * the views, and each change is written back as the user picks from bottom-sheet menus, flips
 * checkboxes or confirms a dialog. Clicks and item picks reach the activity through listener
 * objects. The companion's static functions take the activity as an argument, so code outside the
 * class can run its private handlers and read its binding. Any handler that touches views needs
 * binding, so none may run before onCreate has inflated it. Theme colors are applied by hand in
 * applyTheme, both at creation and after a theme switch.
 */
package com.calbetor.animapp.activities

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.content.DialogInterface
import android.view.View
import android.widget.AdapterView
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import bottomsheet.BottomSheetDialog
import com.calbetor.animapp.App
import com.calbetor.animapp.helper.AppHelper
import com.snikpik.android.R
import app.databinding.SettingsBinding
import app.billing.FileUtils
import app.billing.toast
import app.listeners.SettingsNewEpisodeAlertToggle
import app.listeners.SettingsDubEpisodeAlertToggle
import app.listeners.SettingsCheckedListener3
import app.listeners.SettingsDialogClickListener
import app.listeners.SettingsQualityItemClick
import app.listeners.SettingsLanguageItemClick
import app.listeners.SettingsLanguageClick
import app.listeners.SettingsLogoutClick
import app.listeners.SettingsNotifyClick
import app.listeners.SettingsResetClick
import app.listeners.SettingsSaveClick
import app.listeners.SettingsShareClick
import app.listeners.SettingsThemeClick
import app.listeners.SettingsVersionClick
import java.io.File

class SettingsActivity : BaseActivity() {

    /**
     * Assigned in onCreate and also read by the companion helpers, so reading it any earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: SettingsBinding

    private fun showClearStorageDialog() {
        // The target folder sits directly under the primary external storage root. The path is
        // handed to the positive-button listener rather than computed again on confirm.
        val folderPath = "${Environment.getExternalStorageDirectory()}/AnimeTubeEpisodes"
        // Only the positive button has a listener; the null listener on the negative button lets
        // No just close the dialog with nothing deleted.
        AlertDialog.Builder(this)
            .setTitle(null)
            .setMessage("Do you really want to clean all video storage?")
            .setIcon(android.R.drawable.ic_delete)
            .setPositiveButton(R.string.yes, SettingsDialogClickListener(folderPath, this))
            .setNegativeButton(android.R.string.no, null)
            .show()

    }

    private fun clearStorage(folderPath: String) {
        val file = File(folderPath)
        // A missing path, or a plain file at that path, is left untouched; the toast below is
        // shown in every case.
        if (file.exists() && file.isDirectory) {
            deleteRecursively(file)
        }
        AppHelper.showToast("Storage cleared.")
    }

    private fun applyTheme() {
        // Both branches recolor the same views. The flag picks a dark set (black background, white
        // text, flat-color dividers) or a light set (white background, black text, drawable
        // dividers).
        if (App.instance.isFeatureEnabled) {
            // setTheme runs here after setContentView, and views already inflated keep their old
            // styles, which is why each one is recolored explicitly below.
            setTheme(R.style.AppThemeEnable)
            binding.appbar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorThemeBlack))
            binding.color.setBackgroundColor(ContextCompat.getColor(this, R.color.colorThemeDarkRed))
            binding.root.setBackgroundColor(ContextCompat.getColor(this, R.color.colorThemeBlack))

            binding.text.setTextColor(ContextCompat.getColor(this, R.color.white))
            binding.text1.setTextColor(ContextCompat.getColor(this, R.color.white))
            binding.text3.setTextColor(ContextCompat.getColor(this, R.color.white))
            binding.text4.setTextColor(ContextCompat.getColor(this, R.color.white))
            binding.text5.setTextColor(ContextCompat.getColor(this, R.color.white))
            binding.text6.setTextColor(ContextCompat.getColor(this, R.color.white))

            binding.text8.setTextColor(ContextCompat.getColor(this, R.color.white))
            binding.text9.setTextColor(ContextCompat.getColor(this, R.color.white))
            binding.text10.setTextColor(ContextCompat.getColor(this, R.color.white))
            binding.dubNotificationText.setTextColor(ContextCompat.getColor(this, R.color.white))
            binding.version.setTextColor(ContextCompat.getColor(this, R.color.white))

            binding.divider1.setBackgroundColor(ContextCompat.getColor(this, R.color.colorText))
            binding.divider2.setBackgroundColor(ContextCompat.getColor(this, R.color.colorText))
            binding.divider3.setBackgroundColor(ContextCompat.getColor(this, R.color.colorText))
            binding.divider4.setBackgroundColor(ContextCompat.getColor(this, R.color.colorText))
            binding.divider5.setBackgroundColor(ContextCompat.getColor(this, R.color.colorText))
            binding.divider6.setBackgroundColor(ContextCompat.getColor(this, R.color.colorText))
            binding.divider7.setBackgroundColor(ContextCompat.getColor(this, R.color.colorText))
            binding.divider8.setBackgroundColor(ContextCompat.getColor(this, R.color.colorText))
        } else {
            setTheme(R.style.AppTheme)
            binding.appbar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorThemeDarkRed))
            binding.color.setBackgroundColor(ContextCompat.getColor(this, R.color.colorThemeBlack))
            binding.root.setBackgroundColor(ContextCompat.getColor(this, R.color.white))

            binding.text.setTextColor(ContextCompat.getColor(this, R.color.colorBlack))
            binding.text1.setTextColor(ContextCompat.getColor(this, R.color.colorBlack))
            binding.text3.setTextColor(ContextCompat.getColor(this, R.color.colorBlack))
            binding.text4.setTextColor(ContextCompat.getColor(this, R.color.colorBlack))
            binding.text5.setTextColor(ContextCompat.getColor(this, R.color.colorBlack))
            binding.text6.setTextColor(ContextCompat.getColor(this, R.color.colorBlack))

            binding.text8.setTextColor(ContextCompat.getColor(this, R.color.colorBlack))
            binding.text9.setTextColor(ContextCompat.getColor(this, R.color.colorBlack))
            binding.text10.setTextColor(ContextCompat.getColor(this, R.color.colorBlack))
            binding.dubNotificationText.setTextColor(ContextCompat.getColor(this, R.color.colorBlack))
            binding.version.setTextColor(ContextCompat.getColor(this, R.color.colorBlack))

            binding.divider1.setBackgroundResource(R.drawable.settings_divider)
            binding.divider2.setBackgroundResource(R.drawable.settings_divider)
            binding.divider3.setBackgroundResource(R.drawable.settings_divider)
            binding.divider4.setBackgroundResource(R.drawable.settings_divider)
            binding.divider5.setBackgroundResource(R.drawable.settings_divider)
            binding.divider6.setBackgroundResource(R.drawable.settings_divider)
            binding.divider7.setBackgroundResource(R.drawable.settings_divider)
            binding.divider8.setBackgroundResource(R.drawable.settings_divider)
        }
        // Window.statusBarColor exists only from API 21, so older devices keep the default status
        // bar color.
        if (Build.VERSION.SDK_INT >= 21) {
            if (App.instance.isFeatureEnabled) {
                window.statusBarColor = resources.getColor(R.color.colorThemeBlack)
            } else {
                window.statusBarColor = resources.getColor(R.color.colorThemeDarkRed)
            }
        }
    }

    private fun showLanguageMenu() {
        // The BottomSheet style is passed only when the feature flag is on, matching the dark
        // colors applyTheme picks in that case.
        val builder = if (App.instance.isFeatureEnabled) {
            BottomSheetDialog.BottomSheetBuilder(this, R.style.BottomSheet)
        } else {
            BottomSheetDialog.BottomSheetBuilder(this)
        }
        // Items are added in the same order as their ids, so the position that onLanguageSelected
        // receives equals the id; reordering these items means updating that method too.
        builder.addItem(0, R.string.sub_menu)
        builder.addItem(1, R.string.dub_menu)
        builder.setItemClickListener(SettingsLanguageItemClick(this))
            .build()
            .show()
    }

    private fun onLanguageSelected(position: Int) {
        // Any position other than 0 or 1 matches no branch and leaves both the label and the isDub
        // setting unchanged.
        when (position) {
            0 -> {
                binding.languageButton.text = getString(R.string.sub_menu)
                App.instance.settings.isDub = false
            }
            1 -> {
                binding.languageButton.text = getString(R.string.dub_menu)
                App.instance.settings.isDub = true
            }
        }
    }

    private fun showQualityMenu() {
        val builder = if (App.instance.isFeatureEnabled) {
            BottomSheetDialog.BottomSheetBuilder(this, R.style.BottomSheet)
        } else {
            BottomSheetDialog.BottomSheetBuilder(this)
        }
        // onQualitySelected maps positions 0 to 3 to 360, 480, 720 and 1080, so this order and
        // that table must stay in step.
        builder.addItem(0, R.string.video_quality_360p)
        builder.addItem(1, R.string.video_quality_480p)
        builder.addItem(2, R.string.video_quality_720p)
        builder.addItem(3, R.string.video_quality_1080p)
        builder.setItemClickListener(SettingsQualityItemClick(this))
            .build()
            .show()
    }

    private fun onQualitySelected(position: Int) {
        // Stores the resolution as a plain number; for example, position 2 stores 720 and labels
        // the button with the 720p string. Positions outside 0 to 3 do nothing.
        when (position) {
            0 -> {
                App.instance.settings.currentVideoQuality = 360
                binding.qualityButton.text = getString(R.string.video_quality_360p)
            }
            1 -> {
                App.instance.settings.currentVideoQuality = 480
                binding.qualityButton.text = getString(R.string.video_quality_480p)
            }
            2 -> {
                App.instance.settings.currentVideoQuality = 720
                binding.qualityButton.text = getString(R.string.video_quality_720p)
            }
            3 -> {
                App.instance.settings.currentVideoQuality = 1080
                binding.qualityButton.text = getString(R.string.video_quality_1080p)
            }
        }
    }

    // Directories with children are walked first; then each file or folder is deleted.
    private fun deleteRecursively(file: File) {
        // listFiles returns null for a non-directory or on an I/O error, and an empty folder needs
        // no walk, so both cases go straight to the delete below.
        if (file.isDirectory && !(file.listFiles().isNullOrEmpty())) {
            for (child in file.listFiles()) {
                deleteRecursively(child)
            }
        }
        // For a directory this runs last, so by then each of its children has already been passed
        // to delete.
        FileUtils.delete(file)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must exist before applyTheme or any listener uses it.
        binding = SettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.backButton.setOnClickListener(SettingsSaveClick(this))
        // Without a signed-in user the episodes row is hidden, so its click listener set below
        // cannot be triggered by a tap.
        if (App.instance.user == null) {
            binding.episodesLayout.visibility = View.GONE
        }
        // The label shows the stored choice; onLanguageSelected later updates the label and the
        // setting together.
        if (App.instance.settings.isDub) {
            binding.languageButton.text = getString(R.string.dub_menu)
        } else {
            binding.languageButton.text = getString(R.string.sub_menu)
        }
        // Runs after setContentView because it recolors the inflated views held by binding.
        applyTheme()
        binding.videoTypeLayout.setOnClickListener(SettingsLogoutClick(this))
        binding.videoQualityLayout.setOnClickListener(SettingsVersionClick(this))
        // Initial states are set before any change listener is attached, so loading them does not
        // write the same values back to settings.
        binding.newEpisodeNotificationCheckBox.isChecked = App.instance.settings.isNewEpisodeAlert
        binding.dubEpisodeNotificationCheckBox.isChecked = App.instance.settings.isDubEpisodeAlert
        binding.animeCheckBox.isChecked = App.instance.settings.isAnime

        binding.newEpisodeNotificationCheckBox.setOnCheckedChangeListener(SettingsNewEpisodeAlertToggle.INSTANCE)
        binding.dubEpisodeNotificationCheckBox.setOnCheckedChangeListener(SettingsDubEpisodeAlertToggle.INSTANCE)
        binding.animeCheckBox.setOnCheckedChangeListener(SettingsCheckedListener3.INSTANCE)

        binding.hideLastCommentCheckBox.isChecked = App.instance.settings.isHideLastComment()
        binding.hideLastCommentCheckBox.setOnCheckedChangeListener { _, isChecked ->
            App.instance.settings.setHideLastComment(isChecked)
        }
        // Tapping the row flips the box, which fires the listener above and so saves the new
        // value; the row has no separate path to settings.
        binding.hideLastCommentLayout.setOnClickListener {
            binding.hideLastCommentCheckBox.isChecked = !binding.hideLastCommentCheckBox.isChecked
        }
        binding.episodesLayout.setOnClickListener(SettingsLanguageClick(this))
        binding.dubEpisodesLayout.setOnClickListener(SettingsNotifyClick(this))
        binding.animeLayout.setOnClickListener(SettingsResetClick(this))
        // Switches the theme; a restart is needed for it to apply everywhere.
        binding.colorLayout.setOnClickListener(SettingsThemeClick(this))
        binding.version.text = "1.3.9"
        // Built from the stored number rather than a string resource, so 480 shows as 480p here,
        // while onQualitySelected later uses the resource strings.
        binding.qualityButton.text = "${App.instance.settings.currentVideoQuality}p"
        binding.cleanStorageLayout.setOnClickListener(SettingsShareClick(this))
    }

    private fun switchTheme() {
        // Stores the opposite of the current flag. applyTheme then reads
        // App.instance.isFeatureEnabled again, so the recolor matches only if that flag follows
        // the value just stored.
        App.instance.settings.isTheme = !App.instance.isFeatureEnabled
        // RESULT_OK lets a caller that started this screen for a result learn that the theme was
        // switched.
        setResult(RESULT_OK)
        applyTheme()
        toast("Please restart app to apply theme properly!", 1)
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume rather than once in onCreate, so a premium status that changed
        // while the screen was in the background is reflected on return.
        binding.animeSettingsLayout.visibility =
            if (App.isPremiumActive) View.VISIBLE else View.GONE
    }

    /**
     * Static handlers take the activity as a parameter; as members of the companion they can call
     * its private methods and read its private binding. Unused parameters keep the listener-style
     * signatures.
     */
    companion object {
        /**
         * The toggle handlers store the new checkbox state straight into settings; the button
         * argument is unused.
         */
        @JvmStatic
        fun onNewEpisodeAlertToggled(button: CompoundButton, isChecked: Boolean) {
            App.instance.settings.isNewEpisodeAlert = isChecked
        }

        @JvmStatic
        fun onDubEpisodeAlertToggled(button: CompoundButton, isChecked: Boolean) {
            App.instance.settings.isDubEpisodeAlert = isChecked
        }

        @JvmStatic
        fun onPrefJToggled(button: CompoundButton, isChecked: Boolean) {
            App.instance.settings.isAnime = isChecked
        }

        /**
         * Deletes without asking again: dialog and which are ignored, and the path is whatever
         * showClearStorageDialog built.
         */
        @JvmStatic
        fun onClearStorageConfirmed(folderPath: String, activity: SettingsActivity, dialog: DialogInterface, which: Int) {
            activity.clearStorage(folderPath)
        }

        /**
         * Only position matters; parent, view and id are ignored, so the menu order alone decides
         * the quality.
         */
        @JvmStatic
        fun forwardQualityItemSelected(activity: SettingsActivity, parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            activity.onQualitySelected(position)
        }

        @JvmStatic
        fun forwardLanguageItemSelected(activity: SettingsActivity, parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            activity.onLanguageSelected(position)
        }

        @JvmStatic
        fun forwardLanguageRowClick(activity: SettingsActivity, view: View) = activity.showLanguageMenu()

        @JvmStatic
        fun forwardQualityRowClick(activity: SettingsActivity, view: View) = activity.showQualityMenu()

        @JvmStatic
        fun forwardBackClick(activity: SettingsActivity, view: View) = activity.finish()

        @JvmStatic
        fun onStorageRowClicked(activity: SettingsActivity, view: View) = activity.showClearStorageDialog()

        /**
         * Flipping isChecked fires whatever change listener onCreate attached to that box, so the
         * setting is saved through that listener, not here. The same holds for the next two row
         * handlers.
         */
        @JvmStatic
        fun onRowZClicked(activity: SettingsActivity, view: View) {
            activity.binding.newEpisodeNotificationCheckBox.isChecked = !activity.binding.newEpisodeNotificationCheckBox.isChecked
        }

        @JvmStatic
        fun forwardRowVClick(activity: SettingsActivity, view: View) {
            activity.binding.dubEpisodeNotificationCheckBox.isChecked = !activity.binding.dubEpisodeNotificationCheckBox.isChecked
        }

        @JvmStatic
        fun forwardRowRClick(activity: SettingsActivity, view: View) {
            activity.binding.animeCheckBox.isChecked = !activity.binding.animeCheckBox.isChecked
        }

        @JvmStatic
        fun onRowBClicked(activity: SettingsActivity, view: View) = activity.switchTheme()

        /**
         * Builds an explicit intent for this screen; starting it for a result lets the caller
         * receive the RESULT_OK set in switchTheme.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, SettingsActivity::class.java)
        }
    }

}
