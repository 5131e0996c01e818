// Stands for AdMob's LoadAdError: an AdError from a failed load.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
