// Stands in for com.crashlytics.android.Crashlytics of the Crashlytics SDK (not served by any
// registry). A plain stand-in: a kit that reports nothing.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
