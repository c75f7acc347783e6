// Stands in for com.ksyun.media.player.KSYMediaMeta of the KSYun player SDK (not served by any
// registry). A plain stand-in: the stream's metadata, of which nothing is known.
package com.ksyun.media.player;

import android.os.Bundle;

public class KSYMediaMeta {
    public static KSYMediaMeta parse(Bundle mediaMeta) {
        return new KSYMediaMeta();
    }
}
