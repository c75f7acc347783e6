// Stands in for com.crashlytics.android.answers.Answers of the Crashlytics SDK (not served by any
// registry). A plain stand-in: a kit that reports nothing.
package com.crashlytics.android.answers;

import io.fabric.sdk.android.Kit;

public class Answers extends Kit {
}
