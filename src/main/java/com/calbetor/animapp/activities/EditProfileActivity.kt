/*
 * Shows and edits the signed-in user's display name, avatar photo and cover photo. onCreate fills
 * the view binding from the cached user in App and applies one of two color palettes. Taps open
 * either a name dialog or an image picker. A picked image returns through onActivityResult, where
 * the isCoverUpload flag, kept across recreation, decides whether the cover or the avatar upload
 * runs; both build a multipart map from the file path. A new name must pass a length check, a
 * same-name check and a blocked-word scan before the API call, and each API call runs in
 * lifecycleScope, turns exceptions into an error response and saves the returned user on success.
 */
package com.calbetor.animapp.activities

import app.adapter.BindingAdapterMethods.loadAvatarImage
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.MimeTypeMap
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import api.AppApi
import com.calbetor.animapp.App
import com.calbetor.animapp.helper.AppHelper
import com.calbetor.animapp.response.BaseResponse
import com.calbetor.animapp.response.LoginResponse
import com.github.dhaval2404.imagepicker.ImagePicker
import com.snikpik.android.R
import app.databinding.EditProfileBinding
import kotlinx.coroutines.launch
import timber.log.Timber
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import app.billing.DebugLogHelper
import app.billing.FileUtils
import app.billing.FileUtils.fileExists
import app.billing.toast
import app.listeners.EditProfileCoverClick
import app.listeners.EditProfileNameClick
import app.listeners.EditProfileBackClick
import app.listeners.EditProfilePhotoClick
import app.listeners.EditProfileFieldClickListener
import app.listeners.EditProfileSaveRunnable
import app.listeners.EditProfileTaskRunnable
import java.io.File
import java.net.URI
import java.util.HashMap
import java.util.Locale

class EditProfileActivity : BaseActivity() {

    /**
     * Set in onCreate and read with !! everywhere else, so no helper may run before onCreate has
     * inflated the layout.
     */
    private var binding: EditProfileBinding? = null
    /**
     * Holds the name dialog so onSaveNameClick and NameCheckThread.saveName can dismiss it; both
     * use !!, so they depend on showNameDialog having run first.
     */
    private var dialog: AlertDialog? = null
    /**
     * Remembers which picker was opened, because the picker result arrives later in
     * onActivityResult with no other hint of its target; onSaveInstanceState stores it so the
     * choice survives if the activity is recreated meanwhile.
     */
    private var isCoverUpload = false

    /**
     * Static entry points that forward a click to the matching private method; the view argument
     * is not used.
     */
    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, EditProfileActivity::class.java)
        }

        @JvmStatic
        fun handleCoverPhotoClick(activity: EditProfileActivity, view: View) = activity.startImagePicker(true)

        @JvmStatic
        fun handleEditNameClick(activity: EditProfileActivity, view: View) = activity.showNameDialog()

        @JvmStatic
        fun handleBackClick(activity: EditProfileActivity, view: View) = activity.finish()

        @JvmStatic
        fun handleUserPhotoClick(activity: EditProfileActivity, view: View) = activity.startImagePicker(false)

        @JvmStatic
        fun handleSaveNameClick(nameView: EditText, activity: EditProfileActivity, view: View) = activity.onSaveNameClick(nameView)
    }

    /**
     * Runs the blocked-word scan off the UI thread and then posts the outcome back with
     * runOnUiThread, since dialog and view work must happen on the UI thread.
     */
    class NameCheckThread(
        private val activity: EditProfileActivity,
        private val newName: String,
        private val nameView: EditText
    ) : Thread() {
        override fun run() {
            // Reject names that contain a blocked word
            for (name in "arse,arsehole,ass,asshole,pussy,boob,nipple,badass,bastard,beaver,bitch,bollock,bollocks,boner,bugger,bullshit,bum,cock,crap,creampie,cunt,dick,dickhead,dumbass,dyke,fag,faggot,fart,fatass,fuck,fucked,fucker,fucking,Greek,holy shit,jackass,jerk,kick ass,kick-ass,kike,kikes,nigga,nigger,piss,pissed,pissed off,pizza nigger,prick,semi,shit,shittier,shittiest,shitty,slope,bitch,bitches,STFU,suck,tit,trap,turd,twat,wank,admin,example studio,examplestudio".split(",")) {
                // Both sides are lowercased and compared by substring, so a blocked word anywhere
                // inside a longer name also rejects it, regardless of letter case.
                if (newName.lowercase(Locale.getDefault()).contains(name.lowercase(Locale.getDefault()))) {
                    // Stops at the first match, so EditProfileSaveRunnable is never posted for a
                    // rejected name.
                    activity.runOnUiThread(EditProfileTaskRunnable.INSTANCE)
                    return
                }
            }
            activity.runOnUiThread(EditProfileSaveRunnable(activity, newName, nameView))
            super.run()
        }

        companion object {
            @JvmStatic
            fun saveName(activity: EditProfileActivity, newName: String, nameView: EditText) {
                activity.changeUserName(newName)
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(nameView.windowToken, 0)
                activity.dialog!!.dismiss()
            }

            @JvmStatic
            fun showNotAllowedMessage() {
                AppHelper.showToast("This name not allowed.")
            }
        }
    }

    /**
     * Builds the rename dialog prefilled with the current name, cursor at the end, and forces the
     * keyboard open; the dismiss listener closes the keyboard again whichever way the dialog ends.
     */
    private fun showNameDialog() {
        val alertDialogBuilder = AlertDialog.Builder(this)
        val inflater = LayoutInflater.from(this)
        val dialogView = inflater.inflate(R.layout.change_name_dialog, null)
        val nameView = dialogView.findViewById<EditText>(R.id.name)
        val goo = dialogView.findViewById<ImageView>(R.id.goo)

        goo.setOnClickListener(EditProfileFieldClickListener(nameView, this))
        // A failure while reading the cached user is only logged, so the dialog still opens with
        // an empty field.
        try {
            val user = App.getInstance().user
            val name = user?.name
            nameView.setText(name)
            name?.let { nameView.setSelection(it.length) }
            nameView.requestFocus()
        } catch (error: Exception) {
            Timber.e(error)
        }

        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)

        alertDialogBuilder.setView(dialogView)
        alertDialogBuilder.setOnDismissListener {
            imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
        }

        // Kept in the field rather than a local so later save handlers can dismiss this same
        // instance.
        dialog = alertDialogBuilder.create()
        dialog!!.show()
    }

    /**
     * Screens the typed name in order: names shorter than five characters (e.g. "Anna", length 4)
     * get the incorrect-name toast; a name equal to the shown one ignoring case (e.g. "JOHNNY" vs
     * "Johnny") just closes the dialog with no request; anything else goes to the blocked-word
     * thread.
     */
    private fun onSaveNameClick(nameView: EditText) {
        val newName = nameView.text.toString()
        if (!TextUtils.isEmpty(newName) && newName.length >= 5) {
            if (newName.equals(binding!!.userName.text.toString(), ignoreCase = true)) {
                dialog!!.dismiss()
                return
            }
            NameCheckThread(this, newName, nameView).start()
            return
        }
        AppHelper.showToast(getString(R.string.incorrect_name))
    }

    /**
     * Shows a loader on rootLayout, then calls the API in lifecycleScope; because the catch always
     * produces a response, the loader is hidden on every path.
     */
    private fun changeUserName(name: String) {
        binding?.rootLayout?.let { showLoader(it, getString(R.string.changing_name)) }
        // Captured before launching so the same user object is updated and persisted when the
        // response arrives.
        val user = App.getInstance().user
        lifecycleScope.launch {
            val response = try {
                AppApi.getInstance().updateUserName(name)
            } catch (error: Exception) {
                Timber.e(error, "Extensions#safeApi")
                // On a certificate path failure, App.fetchCer(true) is tried; if it fails the
                // result is a 503 "Error connecting" response, otherwise the AppApi singleton is
                // cleared so getInstance builds a new client and the call is retried once.
                if (error.message?.contains("java.security.cert.CertPathValidatorException") == true) {
                    if (!App.fetchCer(true)) {
                        BaseResponse().apply {
                            errorCode = 503
                            msg = "Error connecting to server!"
                        }
                    } else {
                        AppApi.clearInstance()
                        val retry = runCatching { AppApi.getInstance().updateUserName(name) }
                        if (AppHelper.isNetworkAvailable()) {
                            DebugLogHelper.recordException(error)
                        }
                        // A retry that throws becomes null here and is replaced by a 503 response,
                        // so the coroutine never rethrows.
                        retry.getOrNull() ?: BaseResponse().apply {
                            errorCode = 503
                            msg = "Some thing went wrong please try again later!"
                        }
                    }
                } else if (error.message?.contains(" was cancelled", true) == true ||
                    error.message?.contains("Coroutine was cancelled", true) == true ||
                    error.message?.contains("was cancelled; job", true) == true
                ) {
                    BaseResponse().apply {
                        errorCode = 499
                        msg = ""
                    }
                } else {
                    if (AppHelper.isNetworkAvailable()) {
                        DebugLogHelper.recordException(error)
                    }
                    BaseResponse().apply {
                        errorCode = 503
                        msg = "Some thing went wrong please try again later!"
                    }
                }
            }
            // On success the label, the in-memory user and the persisted settings copy are all
            // updated so later screens read the new name.
            if (response.success) {
                binding!!.userName.text = name
                user?.name = name
                App.getInstance().settings.user = user
            } else {
                // Only code 10 produces a message (name already taken); other failures, including
                // the synthetic 503 and 499, close the loader without a toast.
                if (response.errorCode == 10) {
                    AppHelper.showToast(getString(R.string.user_name_already_taken))
                }
            }
            binding?.rootLayout?.let { hideLoader(it) }
        }
    }

    /**
     * Turns a map of form key to file location into multipart bodies; entries with empty
     * locations, paths that do not resolve to an existing file, or no media type are skipped, so
     * the result can be empty.
     */
    private fun buildImageParts(
        files: Map<String, String>
    ): Map<String, RequestBody> {
        val map: MutableMap<String, RequestBody> = HashMap()
        for (k in files.keys) {
            val fileLoc = files[k]
            if (fileLoc == null || fileLoc.isEmpty()) {
                continue
            }
            var file: File? = null
            try {
                file = File(URI(fileLoc))
            } catch (e: Exception) {
                try {
                    file = File(fileLoc)
                } catch (error: Exception) {
                    // Not a usable path, skipped below
                }
            }
            if (file == null || !file.exists()) {
                continue
            }
            val mediaType = getMediaType(file)
            if (mediaType != null) {
                // Part name carries the file name for the multipart form
                val fileKey = "$k\"; filename=\"" + file.name
                val body = RequestBody.create(mediaType, file)
                map[fileKey] = body
            } else {
                AppHelper.showToast(getString(R.string.unknown_format))
            }
        }
        return map
    }

    private fun getMediaType(file: File): MediaType? {
        return try {
            var mimType = MimeTypeMap
                .getSingleton()
                .getMimeTypeFromExtension(
                    MimeTypeMap.getFileExtensionFromUrl(
                        file.toURI().toString()
                    )
                )
            if (mimType == null) {
                val path = file.toURI().toString()
                val sep = path.indexOf(".")
                if (sep != -1) {
                    mimType = path.substring(sep + 1, path.length)
                }
            }
            (mimType ?: "image/*").toMediaTypeOrNull()
        } catch (error: Exception) {
            null
        }
    }

    /**
     * Wraps a single picked file under the form key "image"; a null path throws at the !!, which
     * inside the upload coroutines' try becomes a 503 response.
     */
    fun buildUploadParts(path: String?): Map<String, RequestBody> {
        App.getInstance().user
        val map: MutableMap<String, RequestBody> = HashMap()
        val files = HashMap<String, String>()
        files["image"] = path!!
        map.putAll(buildImageParts(files))
        return map
    }

    /**
     * An empty or null URL puts the add-image placeholder on coverUserImage, otherwise the cover
     * is loaded into coverImageLayout.
     */
    private fun setCoverImage(url: String?) {
        if (!url.isNullOrEmpty()) {
            loadAvatarImage(binding!!.coverImageLayout, url)
        } else {
            binding!!.coverUserImage.setImageResource(R.drawable.add_image)
        }
    }

    /**
     * Picks between two palettes on the same App flag that onCreate uses to choose the theme, so
     * colors and theme stay consistent.
     */
    private fun applyThemeColors() {
        if (App.getInstance().isFeatureEnabled) {
            binding!!.appbar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorThemeBlack))
            binding!!.progress.setBackgroundColor(ContextCompat.getColor(this, R.color.colorThemeBlack))
            binding!!.text1.setTextColor(ContextCompat.getColor(this, R.color.white))
            binding!!.text2.setTextColor(ContextCompat.getColor(this, R.color.white))
            binding!!.text3.setTextColor(ContextCompat.getColor(this, R.color.white))
            binding!!.divider1.setBackgroundColor(ContextCompat.getColor(this, R.color.colorText))
            binding!!.divider2.setBackgroundColor(ContextCompat.getColor(this, R.color.colorText))
            binding!!.divider3.setBackgroundColor(ContextCompat.getColor(this, R.color.colorText))
        } else {
            binding!!.appbar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorThemeDarkRed))
            binding!!.progress.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            binding!!.text1.setTextColor(ContextCompat.getColor(this, R.color.colorBlack))
            binding!!.text2.setTextColor(ContextCompat.getColor(this, R.color.colorBlack))
            binding!!.text3.setTextColor(ContextCompat.getColor(this, R.color.colorBlack))
            binding!!.divider1.setBackgroundResource(R.drawable.settings_divider)
            binding!!.divider2.setBackgroundResource(R.drawable.settings_divider)
            binding!!.divider3.setBackgroundResource(R.drawable.settings_divider)
        }
        // Window.statusBarColor exists only from API 21, so older devices keep the theme's status
        // bar.
        if (Build.VERSION.SDK_INT >= 21) {
            if (App.getInstance().isFeatureEnabled) {
                window.statusBarColor = resources.getColor(R.color.colorThemeBlack)
            } else {
                window.statusBarColor = resources.getColor(R.color.colorThemeDarkRed)
            }
        }
    }

    private fun setProfileImage(imageUrl: String?) {
        loadAvatarImage(binding!!.imageLayout, imageUrl)
    }

    private fun bindUserData() {
        val user = App.getInstance().user
        setProfileImage(user?.image)
        setCoverImage(user?.coverImage)
        binding!!.userName.text = user?.name
        // Falls back to user type 1 when no user is cached, so the border still gets drawn.
        AppHelper.applyAvatarBorder(
            this,
            binding!!.userImage,
            user?.userType ?: 1
        )
    }

    /**
     * Cover images are limited to 1000 px and compressed to 800, then cropped 5:3; avatars are
     * limited to 300 px and compressed to 500, then cropped square.
     */
    private fun startImagePicker(isCover: Boolean) {
        // Set before the picker starts because the result arrives asynchronously in
        // onActivityResult.
        isCoverUpload = isCover
        val cropSize = if (isCoverUpload) 1000 else 300
        val compressSize = if (isCoverUpload) 800 else 500
        val builder = ImagePicker.Companion.with(this)
            .compress(compressSize)
            .maxResultSize(cropSize, cropSize)
        if (isCoverUpload) {
            builder.crop(5f, 3f)
        } else {
            builder.cropSquare()
        }
        builder.start()
    }

    /**
     * Checks the file first so a missing path shows a toast and hides the spinner without a
     * request; otherwise mirrors changeUserName's error folding but with LoginResponse, whose
     * userModel carries the updated user.
     */
    private fun uploadCoverImage(path: String?) {
        binding!!.coverProgress.visibility = View.VISIBLE
        lifecycleScope.launch {
            if (!fileExists(path)) {
                toast("Error getting image path!")
                binding!!.coverProgress.visibility = View.GONE
                return@launch
            }
            val response = try {
                AppApi.getInstance().updateCoverImage(buildUploadParts(path))
            } catch (error: Exception) {
                Timber.e(error, "Extensions#safeApi")
                if (error.message?.contains("java.security.cert.CertPathValidatorException") == true) {
                    if (!App.fetchCer(true)) {
                        LoginResponse().apply {
                            errorCode = 503
                            msg = "Error connecting to server!"
                        }
                    } else {
                        AppApi.clearInstance()
                        val retry = runCatching {
                            AppApi.getInstance().updateCoverImage(buildUploadParts(path))
                        }
                        if (AppHelper.isNetworkAvailable()) {
                            DebugLogHelper.recordException(error)
                        }
                        retry.getOrNull() ?: LoginResponse().apply {
                            errorCode = 503
                            msg = "Some thing went wrong please try again later!"
                        }
                    }
                } else if (error.message?.contains(" was cancelled", true) == true ||
                    error.message?.contains("Coroutine was cancelled", true) == true ||
                    error.message?.contains("was cancelled; job", true) == true
                ) {
                    LoginResponse().apply {
                        errorCode = 499
                        msg = ""
                    }
                } else {
                    if (AppHelper.isNetworkAvailable()) {
                        DebugLogHelper.recordException(error)
                    }
                    LoginResponse().apply {
                        errorCode = 503
                        msg = "Some thing went wrong please try again later!"
                    }
                }
            }
            // A success without userModel leaves the cover and settings unchanged and shows
            // nothing.
            if (response.success) {
                if (response.userModel != null) {
                    setCoverImage(response.userModel!!.coverImage)
                    // The whole returned user model replaces the cached one, not just the cover
                    // field.
                    App.getInstance().settings.user = response.userModel
                }
            } else {
                AppHelper.showToast(getString(R.string.went_wrong))
            }
            // Reached on every path after the check, since all exceptions were folded into a
            // response above.
            binding!!.coverProgress.visibility = View.GONE
        }
    }

    /**
     * Same flow as the cover upload but for the avatar, with the main progress view and the image
     * field of the returned user.
     */
    private fun uploadImage(path: String?) {
        binding!!.progress.visibility = View.VISIBLE
        lifecycleScope.launch {
            val response = try {
                AppApi.getInstance().updateImage(buildUploadParts(path))
            } catch (error: Exception) {
                Timber.e(error, "Extensions#safeApi")
                if (error.message?.contains("java.security.cert.CertPathValidatorException") == true) {
                    if (!App.fetchCer(true)) {
                        LoginResponse().apply {
                            errorCode = 503
                            msg = "Error connecting to server!"
                        }
                    } else {
                        AppApi.clearInstance()
                        val retry = runCatching {
                            AppApi.getInstance().updateImage(buildUploadParts(path))
                        }
                        if (AppHelper.isNetworkAvailable()) {
                            DebugLogHelper.recordException(error)
                        }
                        retry.getOrNull() ?: LoginResponse().apply {
                            errorCode = 503
                            msg = "Some thing went wrong please try again later!"
                        }
                    }
                } else if (error.message?.contains(" was cancelled", true) == true ||
                    error.message?.contains("Coroutine was cancelled", true) == true ||
                    error.message?.contains("was cancelled; job", true) == true
                ) {
                    LoginResponse().apply {
                        errorCode = 499
                        msg = ""
                    }
                } else {
                    if (AppHelper.isNetworkAvailable()) {
                        DebugLogHelper.recordException(error)
                    }
                    LoginResponse().apply {
                        errorCode = 503
                        msg = "Some thing went wrong please try again later!"
                    }
                }
            }
            // Only a success with userModel refreshes the avatar and replaces the cached user.
            if (response.success) {
                if (response.userModel != null) {
                    setProfileImage(response.userModel!!.image)
                    App.getInstance().settings.user = response.userModel
                }
            } else {
                AppHelper.showToast(getString(R.string.went_wrong))
            }
            binding!!.progress.visibility = View.GONE
        }
    }

    /**
     * Routes a picked image by the flag set in startImagePicker; a cancelled pick or a missing URI
     * does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_OK -> {
                val uri = data?.data
                if (uri != null) {
                    if (isCoverUpload) {
                        // FileUtils.getFilePath turns the content URI into a path that
                        // buildImageParts can resolve.
                        uploadCoverImage(FileUtils.getFilePath(this, uri))
                    } else {
                        uploadImage(FileUtils.getFilePath(this, uri))
                    }
                }
            }
            // Image picker error result
            64 -> {
                Toast.makeText(this, ImagePicker.getError(data), Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the flag first so a picker result delivered after recreation still goes to the
        // right upload.
        isCoverUpload = savedInstanceState?.getBoolean("isCoverUpload", false) ?: false
        // setTheme must run before the layout is inflated for the theme to apply to its views.
        if (App.getInstance().isFeatureEnabled) {
            setTheme(R.style.AppThemeEnable)
        }
        binding = EditProfileBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        binding!!.userNameLayout.setOnClickListener(EditProfileNameClick(this))
        binding!!.backButton.setOnClickListener(EditProfileBackClick(this))
        binding!!.userImageLayout.setOnClickListener(EditProfilePhotoClick(this))
        binding!!.coverLayout.setOnClickListener(EditProfileCoverClick(this))

        applyThemeColors()
        bindUserData()

        // Set up front so the caller gets RESULT_OK however this screen is closed.
        setResult(Activity.RESULT_OK)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("isCoverUpload", isCoverUpload)
    }
}
