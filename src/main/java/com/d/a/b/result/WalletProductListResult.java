/*
 * Event posted by WalletProductListTask, carrying one page of WalletProduct entries along with the
 * take, skip and hashCode of the request.
 */
package com.d.a.b.result;

import com.norrolor.jixiuapp.basemodule.productmodel.WalletProduct;

import java.util.ArrayList;

public final class WalletProductListResult {

    private int hashCode;
    private int take;
    private int skip;
    private ArrayList<WalletProduct> walletProducts;

    public final int getTake() {
        return take;
    }

    public final int getSkip() {
        return skip;
    }

    /**
     * The argument order is hashCode, take, skip, then the list; the list is stored as passed and
     * is not copied.
     */
    public WalletProductListResult(int hashCode,int take,int skip,ArrayList<WalletProduct> walletProduct){
        this.hashCode = hashCode;
        this.take = take;
        this.skip = skip;
        this.walletProducts = walletProduct;
    }
    
    public final int getHashCode() {
        return this.hashCode;
    }

    public final ArrayList<WalletProduct> getWalletProducts() {
        return walletProducts;
    }
}
