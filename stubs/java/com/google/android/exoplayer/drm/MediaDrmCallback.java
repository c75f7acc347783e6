// Stands in for com.google.android.exoplayer.drm.MediaDrmCallback of ExoPlayer v1 (not served by any registry).
package com.google.android.exoplayer.drm;

import java.util.UUID;

public interface MediaDrmCallback {
    byte[] executeProvisionRequest(UUID uuid, ExoMediaDrm.ProvisionRequest request) throws Exception;

    byte[] executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest request) throws Exception;
}
