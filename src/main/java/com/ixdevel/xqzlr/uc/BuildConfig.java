package com.ixdevel.xqzlr.uc;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
