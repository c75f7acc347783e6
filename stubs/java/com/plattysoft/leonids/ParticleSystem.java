// Stands in for com.plattysoft.leonids.ParticleSystem of the Leonids particle library (not served
// by any registry). A plain stand-in: it accepts the settings and the one-shot emission; no
// particles are drawn.
package com.plattysoft.leonids;

import android.app.Activity;
import android.view.View;

public class ParticleSystem {
    public ParticleSystem(Activity activity, int maxParticles, int drawableRedId, long timeToLive) {
    }

    public ParticleSystem setSpeedModuleAndAngleRange(float speedMin, float speedMax, int minAngle, int maxAngle) {
        return this;
    }

    public ParticleSystem setFadeOut(long milisecondsBeforeEnd) {
        return this;
    }

    public void oneShot(View emitter, int numParticles) {
    }
}
