// Stands in for the Umeng share SDK class that the app names as com.umeng.socialize.c.c_2 (not
// served by any registry); the app only ever passes null for it.
package com.umeng.socialize.c;

public class c_2 {
}
