// Stands for AdMob's AdListener: j() closed, p() impression, q() loaded, s() clicked, t() opened.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void j() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void p() {
    }

    public void q() {
    }

    public void s() {
    }

    public void t() {
    }
}
