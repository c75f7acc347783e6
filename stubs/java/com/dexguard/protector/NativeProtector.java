// Stands in for com.dexguard.protector.NativeProtector of DexGuard (commercial, not served by any
// registry). A plain stand-in: it decodes nothing and checks nothing. protect returns a list whose
// first entry (the token) is the first value given, the device id, and whose second entry is the
// current date and time.
package com.dexguard.protector;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NativeProtector {
    public List<String> protect(String[] values) {
        List<String> result = new ArrayList<>();
        result.add(values.length > 0 ? values[0] : "");
        result.add(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        return result;
    }
}
