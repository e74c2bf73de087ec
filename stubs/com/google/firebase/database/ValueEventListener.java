package com.google.firebase.database;

/**
 * Stand-in for Firebase's listener for the value at a database path.
 */
public interface ValueEventListener {
    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
