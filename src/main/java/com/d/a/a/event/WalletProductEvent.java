/*
 * Carries the WalletProduct returned by a successful tool purchase; PurchaseToolJob reports
 * failures through a separate ExceptionEvent instead.
 */
package com.d.a.a.event;

import com.norrolor.jixiuapp.basemodule.productmodel.WalletProduct;

public final class WalletProductEvent {
    private WalletProduct walletProduct;

    public WalletProductEvent(WalletProduct walletProduct) {
        this.walletProduct = walletProduct;
    }

    public final WalletProduct getWalletProduct() {
        return walletProduct;
    }
}
