/*
 * Event posted by WalletProductSingleTask, holding one deserialized WalletProduct and the task's
 * hashCode.
 */
package com.d.a.b.result;

import com.norrolor.jixiuapp.basemodule.productmodel.WalletProduct;

public final class WalletProductResult {

    private int hashCode;
    private WalletProduct walletProduct;
    
    public WalletProductResult(int hashCode,WalletProduct walletProduct){
        this.hashCode = hashCode;
        this.walletProduct = walletProduct;
    }
    
    public final int getHashCode() {
        return this.hashCode;
    }
    
    /**
     * Returns the stored WalletProduct, a single item rather than the list held by
     * WalletProductListResult.
     */
    public final WalletProduct getWalletProductSinlge(){
        return walletProduct;
    }
}
