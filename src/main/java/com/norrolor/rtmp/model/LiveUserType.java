/*
 * Gives each participant role an integer code. getLiveType scans the constants for a matching code
 * and returns None for any other, such as 5.
 */
package com.norrolor.rtmp.model;

public enum LiveUserType {
    None(-1),
    Mc(0),
    McCo(1),
    FeatureUser(2);

    private int typeValue;

    LiveUserType(int typeValue) {

        this.typeValue = typeValue;
    }

    public final int getTypeValue() {
        return typeValue;
    }

    public static LiveUserType getLiveType(int type) {
        for (int i = 0; i < LiveUserType.values().length; i++) {
            if (LiveUserType.values()[i].getTypeValue() == type) {
                return LiveUserType.values()[i];
            }
        }
        return None;
    }

    public @interface UserType {}
}
