package com.solsatra.android.ANMP.GloftDMCN;

public final class R {

    public R() {}
}
