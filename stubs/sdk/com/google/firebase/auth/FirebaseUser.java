// Stand-in for Firebase Auth's FirebaseUser (not served).
package com.google.firebase.auth;

public class FirebaseUser {
    private final String uid, email;
    public FirebaseUser(String uid, String email) { this.uid = uid; this.email = email; }
    public String getUid() { return uid; }
    public String getEmail() { return email; }
}
