/*
 * Groups five callback interfaces as nested types of one final holder class. Each interface covers
 * one kind of request: it reports results through its own methods and failures as a MyException
 * through setError. The list views deliver results as ArrayLists, and the single-item views
 * deliver one object through success.
 */
package com.velnelin.product.module.view;

import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.productmodel.Product;
import com.norrolor.jixiuapp.basemodule.productmodel.ProductRedemption;
import com.norrolor.jixiuapp.basemodule.productmodel.Redemption;
import com.norrolor.jixiuapp.basemodule.productmodel.RedemptionOrder;
import com.norrolor.jixiuapp.basemodule.productmodel.WalletProduct;
import com.norrolor.jixiuapp.basemodule.shopmodel.PaymentSuccessModel;

import java.util.ArrayList;

/**
 * The views RedemptionPresenterImpl reports to, one per kind of request.
 */
public final class ProductViewContract {

    /**
     * Serves both products and redemptions. Each kind has its own setList and setLoadMoreList,
     * while a single hasMorePage, setError and pair of progress methods serve both.
     */
    public interface ProductListView {
        void showProgress();

        void hideProgress();

        void setList(ArrayList<Product> list);

        void setLoadMoreList(ArrayList<Product> list);

        void setListRedemption(ArrayList<Redemption> listRedemption);

        void setLoadMoreListRedemption(ArrayList<Redemption> listRedemption);

        void setProduct(ArrayList<Product> list);

        void setPaymentSuccessModel(PaymentSuccessModel paymentSuccessModel);

        void hasMorePage(boolean hasMorePage);

        void setError(MyException exception);
    }

    /**
     * Unlike the other single-result views, it declares dismissDialog without a showDialog.
     */
    public interface ProductRedemptionView {
        void dismissDialog();

        void setError(MyException exception);

        void success(ProductRedemption productRedemption);
    }

    public interface RedemptionOrderView {
        void showDialog();

        void dismissDialog();

        void success(RedemptionOrder redemptionOrder);

        void setError(MyException exception);
    }

    /**
     * Has the same list-plus-more shape as ProductListView, but for wallet products and with no
     * progress methods.
     */
    public interface WalletListView {
        void setList(ArrayList<WalletProduct> list);

        void setLoadMoreList(ArrayList<WalletProduct> list);

        void hasMorePage(boolean hasMorePage);

        void setError(MyException exception);
    }

    /**
     * Reports one wallet product through success, or a MyException through setError.
     */
    public interface WalletSingleView {
        void showDialog();

        void dismissDialog();

        void success(WalletProduct walletProduct);

        void setError(MyException exception);
    }
}
