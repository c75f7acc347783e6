/*
 * Pairs a PriceList with a changeable selected flag so the gateway grid can track which price
 * option is chosen; the flag starts false.
 */
package com.norrolor.jixiuapp.ui.mall;

import com.norrolor.jixiuapp.basemodule.productmodel.PriceList;

public final class SelectablePriceList {
    private boolean selected;
    private PriceList priceList;

    public SelectablePriceList(PriceList priceList) {
        this.priceList = priceList;
    }

    public final boolean isSelected() {
        return selected;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final PriceList getPriceList() {
        return priceList;
    }

}
