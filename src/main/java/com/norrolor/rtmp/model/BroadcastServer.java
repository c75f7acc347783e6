/*
 * Maps integer server codes to two enum constants. getServerType scans the constants and falls
 * back to WANG_SU when no code matches, so 7 gives WANG_SU.
 */
package com.norrolor.rtmp.model;

public enum BroadcastServer {
    WANG_SU(0),
    ALI_YUN(1);

    private int valueType;

    BroadcastServer(int valueType) {
        this.valueType = valueType;
    }

    public final int getValueType() {
        return valueType;
    }

    public static BroadcastServer getServerType(int type) {
        for (int i = 0; i < BroadcastServer.values().length; i++) {
            if (BroadcastServer.values()[i].getValueType() == type) {
                return BroadcastServer.values()[i];
            }
        }
        return WANG_SU;
    }
}
