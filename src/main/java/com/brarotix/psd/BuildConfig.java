package com.brarotix.psd;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
