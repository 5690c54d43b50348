package com.brasadex.biblequiz;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
