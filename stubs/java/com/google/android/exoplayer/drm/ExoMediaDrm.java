// Stands in for com.google.android.exoplayer.drm.ExoMediaDrm of ExoPlayer v1 (not served by any
// registry): the request types a MediaDrmCallback receives.
package com.google.android.exoplayer.drm;

public interface ExoMediaDrm {
    interface ProvisionRequest {
    }

    interface KeyRequest {
    }
}
