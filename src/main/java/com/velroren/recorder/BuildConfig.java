package com.velroren.recorder;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
