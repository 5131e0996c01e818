// Stands for AdMob's AdError: c() is its message.
package com.google.android.gms.ads;

public class AdError {
    public String c() {
        return "";
    }
}
