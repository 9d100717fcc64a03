package com.mopub.common.logging;

/** Stand-in for the MoPub SDK's log levels. */
public final class MoPubLog {
    public enum LogLevel { DEBUG, INFO, NONE }
}
