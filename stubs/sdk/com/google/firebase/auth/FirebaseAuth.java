// Stand-in for Firebase Auth (not served): e-mail link sign-in only, answered on the device as the user would.
// A link counts as a sign-in link when it carries an oobCode; signing in gives a user whose uid is made from the e-mail.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    /** The links "sent" by {@link #sendSignInLinkToEmail}, newest last (a test reads it as the user's inbox). */
    public static final java.util.List<String> sentLinks = new java.util.ArrayList<>();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() { return INSTANCE; }

    public Task<Void> sendSignInLinkToEmail(String email, ActionCodeSettings settings) {
        sentLinks.add(settings.getUrl() + "?apiKey=local&mode=signIn&oobCode=" + Integer.toHexString(email.toLowerCase().hashCode()));
        return Tasks.forResult(null);
    }

    public boolean isSignInWithEmailLink(String link) {
        return link != null && link.contains("oobCode=");
    }

    public Task<AuthResult> signInWithEmailLink(String email, String link) {
        if (!isSignInWithEmailLink(link)) return Tasks.forException(new IllegalArgumentException("Invalid link"));
        currentUser = new FirebaseUser("email-" + Integer.toHexString(email.toLowerCase().hashCode()), email);
        return Tasks.forResult(new AuthResult(currentUser));
    }

    public FirebaseUser getCurrentUser() { return currentUser; }

    public void signOut() { currentUser = null; }
}
