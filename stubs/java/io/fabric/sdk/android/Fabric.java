// Stands in for io.fabric.sdk.android.Fabric of the Fabric SDK (not served by any registry). A
// plain stand-in: the kits are accepted; no crash or event is reported anywhere.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    public static Fabric with(Context context, Kit... kits) {
        return new Fabric();
    }
}
