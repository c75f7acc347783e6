/*
 * Declares the listener contracts through which request results come back to a presenter. Each
 * nested interface extends ErrorListener, so every one also receives setError on failure. Each
 * groups the success methods for one kind of request: product redemption, wallet list paging, a
 * single result passed as a plain Object, a placed order, and the product, redemption and payment
 * family.
 */
package com.velnelin.product.module.callback;

import com.norrolor.jixiuapp.basemodule.productmodel.Product;
import com.norrolor.jixiuapp.basemodule.productmodel.ProductRedemption;
import com.norrolor.jixiuapp.basemodule.productmodel.Redemption;
import com.norrolor.jixiuapp.basemodule.productmodel.RedemptionOrder;
import com.norrolor.jixiuapp.basemodule.productmodel.WalletProduct;
import com.norrolor.jixiuapp.basemodule.shopmodel.PaymentSuccessModel;
import com.norrolor.jixiuapp.basemodule.util2.ErrorListener;

import java.util.ArrayList;

/**
 * Interface to implement callback methods
 */

public interface RedemptionCallbacks {
    public interface ProductRedemptionCallback extends ErrorListener {
        void success(ProductRedemption productRedemption);
    }

    public interface WalletListCallback extends ErrorListener {
        void setList(ArrayList<WalletProduct> walletList);

        void setOnLoadMoreList(ArrayList<WalletProduct> list);

        void hasMorePage(boolean hasMorePage);
    }

    public interface ObjectCallback extends ErrorListener {
        void success(Object object);
    }

    public interface RedemptionOrderCallback extends ErrorListener {
        void success(RedemptionOrder redemptionOrder);
    }

    public interface ProductCallback extends ErrorListener {
        void setProductList(ArrayList<Product> list);

        void setOnLoadMoreProductList(ArrayList<Product> list);

        void setRedemptionList(ArrayList<Redemption> list);

        void setOnLoadMoreRedemptionList(ArrayList<Redemption> list);

        void hasMorePage(boolean hasMorePage);

        void setProduct(ArrayList<Product> list);

        void setPaymentSuccessModel(PaymentSuccessModel paymentSuccessModel);

        /**
         * Called before a product-family request is queued, so the implementer can show progress
         * until one of the other methods or setError arrives.
         */
        void onPrepare();

    }
}
