package edu.garvenex.tutoc;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
