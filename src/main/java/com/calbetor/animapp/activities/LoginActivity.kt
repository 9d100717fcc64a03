/*
 * Runs the sign-in screen, where Google, Facebook and e-mail-link sign-in each collect an e-mail,
 * social id, name and photo and pass them to onLoginSuccess. onLoginSuccess sends these with
 * device details to the backend login API, then either stores the returned user or reacts to the
 * error code. E-mail sign-in has two phases: LoginResultHandler saves the address and mails a
 * Firebase link. The link then returns through an intent extra, onNewIntent, a dynamic link or an
 * EventBus event into handleEmailLink, which completes it against the saved address. The stopped
 * flag and the static resumed flag follow the lifecycle, so a login result that arrives while the
 * screen is stopped is dropped.
 */
package com.calbetor.animapp.activities

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.billing.DebugLogHelper
import app.billing.PreferenceStore
import app.billing.PurchaseManager
import app.billing.toast
import app.databinding.LoginBinding
import app.listeners.LoginCompleteListener
import app.listeners.LoginFacebookClick
import app.listeners.LoginFailureListener
import app.listeners.LoginFieldClick
import app.listeners.LoginForgotClick
import app.listeners.LoginGoogleClick
import app.listeners.LoginGraphCallback
import app.listeners.LoginSignUpClick
import app.listeners.LoginSuccessListener
import app.listeners.LoginTaskCompleteListener
import timber.log.Timber
import api.AppApi
import api.repo.AnimeRepository
import com.calbetor.animapp.App
import com.calbetor.animapp.helper.AppHelper
import com.calbetor.animapp.response.LoginResponse
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.login.LoginResult
import com.facebook.login.LoginManager
import com.facebook.login.widget.LoginButton
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.ActionCodeSettings
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.google.firebase.messaging.FirebaseMessaging
import events.DynamicLinkEvent
import org.json.JSONObject
import com.snikpik.android.R
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LoginActivity : BaseActivity(), View.OnClickListener {

    /**
     * Set in onCreate; dismissDialog checks isInitialized before touching it.
     */
    private lateinit var binding: LoginBinding

    /**
     * Built in onCreate with the default options plus the e-mail scope, and used both to start
     * sign-in and to sign out afterwards.
     */
    private var googleSignInClient: GoogleSignInClient? = null

    /**
     * Created before setupFacebookLogin, which unwraps it with !!. onActivityResult forwards every
     * result to it so the Facebook SDK can deliver the login outcome.
     */
    private var callbackManager: CallbackManager? = null

    private var inputMethodManager: InputMethodManager? = null

    /**
     * Set to true in onStop and onDestroy and cleared only in onResume, so onLoginSuccess does
     * nothing between a stop and the next resume.
     */
    private var stopped = false

    /**
     * Found by id rather than through the binding. onFacebookLoginClick clicks it programmatically
     * to start the Facebook flow.
     */
    private var facebookLoginButton: LoginButton? = null

    /**
     * Each dialog is kept so that the confirm or cancel handlers can dismiss it later.
     */
    private var emailDialog: AlertDialog? = null
    private var changeNameDialog: AlertDialog? = null

    /**
     * Filled only when the Google account has a photo, so a sign-in without one reuses whatever
     * value an earlier sign-in on this instance left.
     */
    private var photoUrl = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so onLoginEvent receives link events for
        // the whole life of the activity.
        EventBus.getDefault().register(this)
        // An existing user makes the screen report RESULT_OK and finish.
        if (App.instance.user != null) {
            AppHelper.showToast(getString(R.string.already_login))
            setResult(RESULT_OK)
            finish()
        }
        binding = LoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyThemeColors()
        inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        binding.backButton.setOnClickListener(this)
        facebookLoginButton = findViewById(R.id.facebook_login)
        callbackManager = CallbackManager.Factory.create()
        // Each sign-in option gets its own listener object that takes this activity.
        binding.googleLayout.setOnClickListener(LoginFacebookClick(this))
        binding.facebookLayout.setOnClickListener(LoginGoogleClick(this))
        binding.emailLayout.setOnClickListener(LoginSignUpClick(this))
        setupFacebookLogin()
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build()
        googleSignInClient = GoogleSignIn.getClient(this, gso)
        val intent = intent
        // A link passed as the "link" extra at launch goes straight into the e-mail-link
        // completion.
        if (intent?.extras?.containsKey("link") == true) {
            val url = intent!!.extras!!.getString("link", "")
            handleEmailLink(url)
        }
        // An FCM token is requested only when none is stored; onEmailSubmit refuses to continue
        // while the settings store has no token.
        val fcmToken = PreferenceStore.getInstance().getFcmToken()
        if (fcmToken.isNullOrBlank()) {
            try {
                FirebaseMessaging.getInstance().token.addOnCompleteListener(LoginTaskCompleteListener.instance)
            } catch (e: Throwable) {
                DebugLogHelper.recordException(e)
            }
        }
    }

    private fun setupFacebookLogin() {
        // Requests the profile and e-mail permissions, which the Graph request in
        // LoginResponseHandler reads fields from.
        val permissions = listOf("public_profile", "email")
        facebookLoginButton?.permissions = permissions
        // callbackManager must already exist, so this has to run after it is created in onCreate.
        facebookLoginButton?.registerCallback(callbackManager!!, LoginResponseHandler(this))
    }

    /**
     * The toolbar and status bar use black when the feature flag is on and dark red otherwise. The
     * status bar color is set only on Lollipop and later, where Window.statusBarColor exists.
     */
    private fun applyThemeColors() {
        if (App.instance.isFeatureEnabled) {
            binding.toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorThemeBlack))
        } else {
            binding.toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorThemeDarkRed))
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (App.instance.isFeatureEnabled) {
                window.statusBarColor = resources.getColor(R.color.colorThemeBlack)
            } else {
                window.statusBarColor = resources.getColor(R.color.colorThemeDarkRed)
            }
        }
    }

    private fun onGoogleSignInNoOp(task: Task<*>) {
    }

    /**
     * Completes an e-mail link sign-in using the address that LoginResultHandler saved before
     * sending the link. Without a saved address, or when Firebase does not recognise the link,
     * nothing happens.
     */
    private fun handleEmailLink(url: String) {
        val auth = FirebaseAuth.getInstance()
        val email = App.instance.settings.getLoginEmail()
        var deepLink = url
        // Links without a scheme are rebuilt into a full session URL
        if (!url.startsWith("https")) {
            // The route_uri pair is stripped and the rest is appended as the query of a fixed
            // session URL. The check is case-sensitive, so only text that starts with lowercase
            // "https" is left unchanged.
            deepLink = "https://app.example/session?" + deepLink.replace("route_uri=api/auth/validate_session&", "")
        }
        if (auth.isSignInWithEmailLink(deepLink) && !email.isNullOrBlank()) {
            showLoader(binding.mainLayout, "Trying to login with email...")
            // LoginCompleteListener receives the Firebase result; onEmailLinkComplete turns it
            // into a backend login.
            auth.signInWithEmailLink(email, deepLink).addOnCompleteListener(LoginCompleteListener(this, email))
        }
    }

    /**
     * Builds the e-mail entry dialog. The text watcher is attached to the input layout, and the
     * two buttons get listener objects for submit and close.
     */
    private fun showEmailDialog() {
        val builder = AlertDialog.Builder(this)
        val view = LayoutInflater.from(this).inflate(R.layout.enter_email_layout, null)
        val inputField = view.findViewById<TextInputLayout>(R.id.inputField)
        val emailInput = view.findViewById<TextInputEditText>(R.id.email)
        emailInput.addTextChangedListener(EmailTextWatcher(inputField))
        view.findViewById<TextView>(R.id.goo).setOnClickListener(LoginFieldClick(view, inputField, this))
        view.findViewById<TextView>(R.id.close).setOnClickListener(LoginForgotClick(this))
        // Forces the soft keyboard open so the user can type right away.
        inputMethodManager?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1)
        builder.setView(view)
        val dialog = builder.create()
        emailDialog = dialog
        dialog.show()
    }

    private fun onEmailSubmit(view: View, inputField: TextInputLayout, triggerView: View) {
        // The button is disabled first so a double tap cannot send two requests.
        triggerView.isEnabled = false
        val emailInput = view.findViewById<TextInputEditText>(R.id.email)
        val email = emailInput.text.toString().trim()
        if (TextUtils.isEmpty(App.instance.settings.getFcmToken())) {
            inputField.isErrorEnabled = true
            inputField.error = "Try again in few minutes."
            triggerView.isEnabled = true
        } else if (TextUtils.isEmpty(email)) {
            inputField.isErrorEnabled = true
            inputField.error = "Enter email"
            triggerView.isEnabled = true
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            inputField.isErrorEnabled = true
            inputField.error = "Invalid email"
            triggerView.isEnabled = true
        } else {
            AppHelper.hideKeyboard(triggerView)
            emailDialog?.dismiss()
            connectWithEmail(email)
        }
    }

    private fun onEmailDialogCancel(view: View) {
        emailDialog?.dismiss()
    }

    /**
     * On success the Firebase uid becomes the social id, with an empty name and photo and login
     * type "email". The Firebase session is signed out straight away, because the backend login is
     * what this screen keeps.
     */
    private fun onEmailLinkComplete(email: String, task: Task<AuthResult>) {
        if (task.isSuccessful) {
            lifecycleScope.launch {
                val result = task.result.user
                onLoginSuccess(email, result?.uid, "", "", "email")
            }
            try {
                FirebaseAuth.getInstance().signOut()
            } catch (e: IOException) {
            }
        } else {
            // On failure the loader that handleEmailLink showed is hidden here.
            AppHelper.showToast("Email link expired.")
            hideLoader(binding.mainLayout)
        }
    }

    /**
     * Rejects names that are empty or shorter than 5 characters, so "Kai" fails. It also rejects a
     * name equal to the previous one ignoring case, with the "already taken" toast.
     */
    private fun onChangeNameConfirm(editText: EditText, name: String?, email: String?, socialId: String?, photoUrl: String?, loginType: String, view: View) {
        val newName = editText.text.toString()
        if (TextUtils.isEmpty(newName) || newName.length < 5) {
            AppHelper.showToast(getString(R.string.incorrect_name))
            return
        }
        if (!newName.equals(name!!, ignoreCase = true)) {
            // A comma-separated blocklist. Some entries contain spaces, so they match only names
            // with the same phrase.
            val adjectives = "arse,arsehole,ass,asshole,pussy,boob,nipple,badass,bastard,beaver,bitch,bollock,bollocks,boner,bugger,bullshit,bum,cock,crap,creampie,cunt,dick,dickhead,dumbass,dyke,fag,faggot,fart,fatass,fuck,fucked,fucker,fucking,Greek,holy shit,jackass,jerk,kick ass,kick-ass,kike,kikes,nigga,nigger,piss,pissed,pissed off,pizza nigger,prick,semi,shit,shittier,shittiest,shitty,slope,bitch,bitches,STFU,suck,tit,trap,turd,twat,wank,admin,anime fanz,animefanz".split(",")
            for (adjective in adjectives) {
                // Matching is a case-insensitive substring test in the default locale, so any name
                // that contains a listed entry anywhere is refused.
                if (newName.lowercase(Locale.getDefault()).contains(adjective.lowercase(Locale.getDefault()))) {
                    AppHelper.showToast("This name not allowed. Please change it")
                    return
                }
            }
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(editText.windowToken, 0)
            changeNameDialog?.dismiss()
            // The keyboard and dialog are closed first, then the full login is retried with the
            // new name and the original e-mail, social id, photo and type.
            lifecycleScope.launch(mainDispatcher) {
                onLoginSuccess(email, socialId, newName, photoUrl, loginType)
            }
        } else {
            AppHelper.showToastResource(R.string.user_name_already_taken)
        }
    }

    /**
     * Runs on the main thread for each posted DynamicLinkEvent. Only a non-empty link is passed
     * on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: DynamicLinkEvent) {
        val token = event.link
        if (!TextUtils.isEmpty(token)) {
            handleEmailLink(token!!)
        }
    }

    /**
     * Shows the loader and starts sending the link. Creating LoginResultHandler does all the work
     * in its init block.
     */
    private fun connectWithEmail(email: String) {
        showLoader(binding.mainLayout, "Connecting...")
        lifecycleScope.launch {
            LoginResultHandler(this@LoginActivity, email)
        }
    }

    /**
     * Skips everything if the screen is stopped. Otherwise it shows a loader that cannot be
     * cancelled, gathers the Android id, manufacturer-model and OS release, and calls the login
     * API, turning every null argument into an empty string.
     */
    private suspend fun onLoginSuccess(email: String?, socialId: String?, name: String, photoUrl: String?, loginType: String) {
        withContext(mainDispatcher) {
            if (stopped) return@withContext
            showLoader(binding.mainLayout, getString(R.string.please_wait), false)
            var androidId: String? = null
            try {
                // If reading the Android id throws, the id stays null and is sent as an empty
                // string.
                androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
            } catch (e: Exception) {
            }
            val model = Build.MANUFACTURER + "-" + Build.MODEL
            val version = Build.VERSION.RELEASE
            // A local function, so the call can be repeated with identical arguments after the API
            // instance is reset.
            suspend fun callLogin(): LoginResponse {
                val api = AppApi.getInstance()
                return api.login(email ?: "", name, photoUrl ?: "", loginType, socialId ?: "", model, version, androidId ?: "", App.instance.settings.adId ?: "")
            }
            // Every exception becomes a LoginResponse with an error code and message. Built
            // responses come from reflection, which needs a no-argument constructor on
            // LoginResponse.
            val loginResponse: LoginResponse = try {
                callLogin()
            } catch (e: Exception) {
                Timber.e(e, "Extensions#safeApi")
                // A certificate-path failure is detected only by that class name appearing in the
                // exception message.
                if (e.message?.contains("java.security.cert.CertPathValidatorException") == true) {
                    // Certificate failure: restore the connection and try the call once more
                    if (!App.fetchCer(true)) {
                        // If App.fetchCer(true) returns false, no retry is made and the response
                        // carries code 503 with a connection message.
                        LoginResponse::class.java.newInstance().apply {
                            errorCode = 503
                            msg = "Error connecting to server!"
                        }
                    } else {
                        // Clearing the cached instance makes callLogin build a fresh one for the
                        // single retry. A failed retry falls back to code 503.
                        AppApi.clearInstance()
                        val retry = runCatching { callLogin() }
                        if (AppHelper.isNetworkAvailable()) {
                            // The original exception is recorded only while a network is
                            // available.
                            DebugLogHelper.recordException(e)
                        }
                        retry.getOrNull() ?: LoginResponse::class.java.newInstance().apply {
                            errorCode = 503
                            msg = "Some thing went wrong please try again later!"
                        }
                    }
                } else if (e.message?.contains(" was cancelled", true) == true ||
                    e.message?.contains("Coroutine was cancelled", true) == true ||
                    e.message?.contains("was cancelled; job", true) == true
                ) {
                    LoginResponse::class.java.newInstance().apply {
                        errorCode = 499
                        msg = ""
                    }
                } else {
                    if (AppHelper.isNetworkAvailable()) {
                        DebugLogHelper.recordException(e)
                    }
                    LoginResponse::class.java.newInstance().apply {
                        errorCode = 503
                        msg = "Some thing went wrong please try again later!"
                    }
                }
            }
            // On success the auth token and user are stored first. Push-token sync runs only when
            // an FCM token exists; subscriber refresh and subscription sync follow.
            if (loginResponse.success) {
                PreferenceStore.getInstance().setAuthToken(loginResponse.userModel?.authToken)
                App.instance.settings.user = loginResponse.userModel
                if (!App.instance.settings.getFcmToken().isNullOrEmpty()) {
                    AppHelper.syncPushToken(true)
                }
                refreshAnimeSubscribers()
                PurchaseManager.syncUserSubscription(loginResponse.userModel)
                return@withContext
            }
            when {
                // Codes 10 and 11 differ only in their toast. Both reopen the name dialog, and
                // launchWhenResumed waits until the activity is resumed before showing it.
                loginResponse.errorCode == 10 -> {
                    dismissDialog()
                    AppHelper.showToastResource(R.string.user_name_already_taken)
                    lifecycleScope.launchWhenResumed {
                        showChangeNameDialog(email, socialId, name, photoUrl, loginType)
                    }
                }
                loginResponse.errorCode == 11 -> {
                    dismissDialog()
                    AppHelper.showToastResource(R.string.error_login_set_username)
                    lifecycleScope.launchWhenResumed {
                        showChangeNameDialog(email, socialId, name, photoUrl, loginType)
                    }
                }
                // Code 7 shows only its toast; every other code shows the server's message.
                loginResponse.errorCode == 7 -> {
                    dismissDialog()
                    AppHelper.showToastResource(R.string.account_blocked)
                }
                else -> {
                    dismissDialog()
                    AppHelper.showToast(loginResponse.msg)
                }
            }
        }
    }

    /**
     * The field first receives the name that was sent, then is overwritten with the stored user's
     * name. With no stored user, setText(null) leaves it empty. The confirm button passes the sent
     * name on, so onChangeNameConfirm compares against it.
     */
    private fun showChangeNameDialog(email: String?, socialId: String?, name: String?, photoUrl: String?, loginType: String) {
        val builder = AlertDialog.Builder(this)
        val inflater = LayoutInflater.from(this)
        val view = inflater.inflate(R.layout.change_name_dialog, null)
        val editText = view.findViewById<EditText>(R.id.name)
        editText.setText(name)
        view.findViewById<ImageView>(R.id.goo).setOnClickListener { onChangeNameConfirm(editText, name, email, socialId, photoUrl, loginType, it) }
        try {
            val user = App.instance.user
            val newName = user?.name
            editText.setText(newName)
            if (newName != null) {
                // Puts the cursor after the last character.
                editText.setSelection(newName.length)
            }
            editText.requestFocus()
        } catch (e: Exception) {
            Log.e("error", "changeNameDialog: ")
        }
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1)
        builder.setView(view)
        // Any error while creating or showing the dialog is ignored, so the dialog may simply not
        // appear.
        try {
            val dialog = builder.create()
            changeNameDialog = dialog
            dialog.show()
        } catch (e: Throwable) {
        }
    }

    /**
     * Runs the repository refresh in the caller's context, then builds RefreshSubscribersUpdate on
     * the main dispatcher.
     */
    private suspend fun refreshAnimeSubscribers() {
        Timber.d("refreshAnimeSubscribers")
        AnimeRepository.refreshAnimeSubscribers()
        withContext(mainDispatcher) {
            RefreshSubscribersUpdate(this@LoginActivity)
        }
    }

    /**
     * Handles a link delivered to an existing instance. setIntent is not called, so getIntent()
     * still returns the launch intent that onStart and handleDynamicLink read.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val extras = intent?.extras
        if (intent != null && extras != null && extras.containsKey("link")) {
            val url = extras.getString("link", "")
            handleEmailLink(url)
        }
    }

    override fun onStart() {
        // Looks up a dynamic link on every start. The listeners are tied to this activity, so the
        // Tasks API drops them once the activity stops.
        FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
            .addOnSuccessListener(this, LoginSuccessListener(this))
            .addOnFailureListener(this, LoginFailureListener(this))
        super.onStart()
    }

    /**
     * Any link found is passed to handleEmailLink. Every extra on the activity's intent is then
     * removed, with or without a link, so later reads no longer find the "link" extra.
     */
    private fun handleDynamicLink(data: PendingDynamicLinkData?) {
        if (data?.link != null) {
            val url = data.link.toString()
            handleEmailLink(url)
        }
        val extras = intent.extras
        for (key in extras?.keySet() ?: emptySet()) {
            intent.removeExtra(key)
        }
    }

    override fun onStop() {
        super.onStop()
        stopped = true
    }

    override fun onDestroy() {
        super.onDestroy()
        stopped = true
        dismissDialog()
        // The resumed flag lives in the companion, so it is shared by every instance of this
        // activity.
        isActivityResumed = false
        EventBus.getDefault().unregister(this)
    }

    override fun onPointerCaptureChanged(hasCapture: Boolean) {
    }

    override fun onResume() {
        super.onResume()
        stopped = false
        isActivityResumed = true
    }

    override fun onPause() {
        super.onPause()
        isActivityResumed = false
    }

    override fun onClick(v: View) {
        // Only a view with the back_btn id triggers back navigation; other clicks are ignored.
        if (v.id == R.id.back_btn) {
            onBackPressed()
        }
    }

    private fun onGoogleSignInClick(view: View) {
        launchGoogleSignIn()
    }

    private fun launchGoogleSignIn() {
        try {
            // Nothing is launched if the client or its intent is null. A throw, for example from
            // missing Play services, shows a toast.
            googleSignInClient?.signInIntent?.let {
                startForResult(it, app.listeners.LoginResultHandler(this))
            }
        } catch (e: Throwable) {
            AppHelper.showToastResource(R.string.play_services)
        }
    }

    private fun onGoogleSignInResult(result: ActivityResult) {
        // Results other than RESULT_OK, such as a cancelled chooser, are ignored.
        if (result.resultCode == RESULT_OK) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
            handleGoogleSignInTask(task)
        }
    }

    private fun handleGoogleSignInTask(completedTask: Task<GoogleSignInAccount>) {
        try {
            // getResult throws ApiException when sign-in failed. That is caught below and only its
            // message is logged.
            val account = completedTask.getResult(ApiException::class.java)
            val name = account?.displayName ?: ""
            if (account?.photoUrl != null) {
                photoUrl = account.photoUrl.toString()
            }
            val email = account?.email
            val id = account?.id
            // The Google account is signed out only after the backend call returns, so the client
            // keeps no cached account afterwards.
            lifecycleScope.launch(mainDispatcher) {
                onLoginSuccess(email, id, name, photoUrl, "google")
                signOutGoogle()
            }
        } catch (e: Exception) {
            e.message?.let { DebugLogHelper.logMessage(it) }
        }
    }

    private fun onFacebookLoginClick(view: View) {
        try {
            // Logging out of Facebook first makes the button start a new login instead of acting
            // on an existing session.
            LoginManager.getInstance().logOut()
        } catch (e: Throwable) {
        }
        facebookLoginButton!!.performClick()
    }

    private fun onEmailLoginClick(view: View) {
        showEmailDialog()
    }

    private fun signOutGoogle() {
        try {
            googleSignInClient?.signOut()
        } catch (e: Exception) {
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Facebook results must go through the callback manager to reach LoginResponseHandler.
        callbackManager?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun showErrorToast(exception: Exception) {
        toast(exception.toString())
    }

    private fun dismissDialog() {
        // Guards against calls made before the layout has been inflated.
        if (::binding.isInitialized) {
            hideLoader(binding.mainLayout)
        }
    }

    /** Sends the sign-in link to [email]; the e-mail is stored, since the link is completed against it. */
    class LoginResultHandler(activity: LoginActivity, email: String) {
        /**
         * The address is saved before sending because handleEmailLink completes the link against
         * it. The link points to the app host's /login path, is handled in the app and names this
         * package, with install allowed and no minimum version.
         */
        init {
            App.instance.settings.setLoginEmail(email)
            val settings = ActionCodeSettings.newBuilder().setUrl("https://" + App.getHostName() + "/login")
                .setHandleCodeInApp(true).setAndroidPackageName(activity.packageName, true, null).build()
            FirebaseAuth.getInstance().sendSignInLinkToEmail(email, settings)
                .addOnCompleteListener(com.calbetor.animapp.activities.LoginCompleteListener(activity, email))
                .addOnFailureListener(com.calbetor.animapp.activities.LoginFailureListener(email, activity))
        }

        companion object {
            @JvmStatic
            fun onLoginComplete(activity: LoginActivity, email: String, task: Task<*>) {
                // Hides the loader and confirms only when the task succeeded. A failure is handled
                // by onLoginFailure, which hides the loader and shows the exception text.
                if (task.isSuccessful) {
                    activity.hideLoader(activity.binding.mainLayout)
                    AppHelper.showToast("Login link sent to $email")
                }
            }

            @JvmStatic
            fun onLoginFailure(email: String, activity: LoginActivity, e: Exception) {
                activity.hideLoader(activity.binding.mainLayout)
                activity.showErrorToast(e)
            }
        }
    }

    /** Facebook login result: asks the Graph API for the profile, then signs in with it. */
    class LoginResponseHandler(private val activity: LoginActivity) : FacebookCallback<LoginResult> {
        /**
         * Uses the new access token to ask the Graph API for id, name, e-mail and a large picture;
         * LoginGraphCallback receives the reply.
         */
        override fun onSuccess(result: LoginResult) {
            val request = GraphRequest.newMeRequest(result.accessToken, LoginGraphCallback(activity, result))
            request.parameters = Bundle().apply { putString("fields", "id,name,email,picture.type(large)") }
            request.executeAsync()
        }

        /**
         * A cancelled Facebook login is ignored, so the screen stays as it was.
         */
        override fun onCancel() {
        }

        override fun onError(error: FacebookException) {
            activity.showErrorToast(error)
        }

        companion object {
            @JvmStatic
            fun handleResponse(activity: LoginActivity, result: LoginResult?, json: JSONObject?, response: GraphResponse?) {
                // A null JSON reply is dropped silently. Missing fields become empty strings
                // through optString, and the photo comes from the nested picture.data.url field.
                if (json == null) return
                val photo = json.optJSONObject("picture")?.optJSONObject("data")?.optString("url")
                activity.lifecycleScope.launch(kotlinx.coroutines.Dispatchers.Main) {
                    activity.onLoginSuccess(json.optString("email"), json.optString("id"), json.optString("name"), photo, "facebook")
                }
            }
        }
    }

    /**
     * Holds the resumed flag that isResumed reports, plus static entry points to the private
     * handlers that take the activity as an explicit argument.
     */
    companion object ForegroundState {
        private var isActivityResumed = false

        fun isResumed(): Boolean {
            return isActivityResumed
        }

        @JvmStatic fun invokeEmailLinkComplete(a: LoginActivity, email: String, task: Task<AuthResult>) = a.onEmailLinkComplete(email, task)
        @JvmStatic fun onGoogleSignInClickBridge(a: LoginActivity, v: View) = a.onGoogleSignInClick(v)
        @JvmStatic fun invokeErrorToast(a: LoginActivity, e: Exception) = a.showErrorToast(e)
        @JvmStatic fun invokeEmailSubmit(view: View, inputField: TextInputLayout, a: LoginActivity, v: View) = a.onEmailSubmit(view, inputField, v)
        @JvmStatic fun invokeEmailDialogCancel(a: LoginActivity, v: View) = a.onEmailDialogCancel(v)
        @JvmStatic fun invokeFacebookLoginClick(a: LoginActivity, v: View) = a.onFacebookLoginClick(v)
        @JvmStatic fun invokeGoogleSignInResult(a: LoginActivity, result: ActivityResult) = a.onGoogleSignInResult(result)
        @JvmStatic fun invokeEmailLoginClick(a: LoginActivity, v: View) = a.onEmailLoginClick(v)
        @JvmStatic fun invokeDynamicLink(a: LoginActivity, data: PendingDynamicLinkData?) = a.handleDynamicLink(data)
        /**
         * Takes a task and does nothing with it.
         */
        @JvmStatic fun invokeNoOp(task: Task<*>) {}
    }
}
