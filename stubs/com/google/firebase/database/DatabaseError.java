// Stand-in for the Firebase Realtime Database error, which the app only reads the message of. The
// in-memory stand-in never fails a read.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
