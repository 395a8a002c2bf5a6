package com.bupt.pharmacyclient;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
