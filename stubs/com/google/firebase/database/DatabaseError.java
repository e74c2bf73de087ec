package com.google.firebase.database;

/**
 * Stand-in for Firebase's database error type; the in-memory database raises none.
 */
public class DatabaseError {
}
