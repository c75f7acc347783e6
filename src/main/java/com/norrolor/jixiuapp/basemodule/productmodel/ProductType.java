/*
 * Maps integer product-type codes to constants and back; any code that matches no constant becomes
 * NONE.
 */
package com.norrolor.jixiuapp.basemodule.productmodel;

public enum ProductType
{
    NONE(-1),
    ACTUAL(1),
    VIRTUAL(2);

    private int value;
    private ProductType(int value)
    {
        this.value = value;
    }

    /**
     * Scans the constants in order: valueOf(2) gives VIRTUAL and valueOf(0) gives NONE, so a
     * caller cannot tell an unknown code from -1.
     */
    public static ProductType valueOf(int type)
    {
        for (ProductType t : values())
        {
            if (t.value == type)
            {
                return t;
            }
        }
        return NONE;
    }

    public final int getValue()
    {
        return value;
    }
}
