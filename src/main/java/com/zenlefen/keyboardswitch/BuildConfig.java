package com.zenlefen.keyboardswitch;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
