package com.ihsanbal.logging;

/**
 * Stand-in for the logging library's detail level; it maps by name onto okhttp's HttpLoggingInterceptor.Level.
 */
public enum Level {
    BASIC
}
