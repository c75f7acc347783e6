/*
 * Static helpers that read display values from cart models and build cart models from a purchase.
 * A seat on the model takes precedence: it makes the price type real money, supplies the price and
 * locks the quantity. Without a seat, the product's first price entry and its purchase limit
 * decide these values. The image and name helpers prefer the product's event over the product's
 * own data, and getCartModels reuses getEventCartModels with no seats.
 */
package com.norrolor.jixiuapp.ui.shopping;

import android.text.TextUtils;

import com.norrolor.jixiuapp.basemodule.productmodel.PriceList;
import com.norrolor.jixiuapp.basemodule.productmodel.Product;
import com.norrolor.jixiuapp.basemodule.shopmodel.CartModel;
import com.norrolor.jixiuapp.basemodule.shopmodel.EventSeatModel;
import com.norrolor.jixiuapp.basemodule.shopmodel.PaymentExpressInfo;
import com.norrolor.jixiuapp.basemodule.shopmodel.ProductPurchase;
import com.norrolor.jixiuapp.ui.model.SelectedSeatInfo;

import java.util.ArrayList;
import java.util.List;

public final class CartModelHelper {

    /**
     * Seat and event items count as real money; other items use the first price entry's type, so
     * the product needs at least one entry.
     */
    public static int getPriceType(CartModel cartModel) {
        if (cartModel.getEventSeatModel() != null) {
            return PriceList.PriceItemType.REAL_MONEY.value();
        }
        if (cartModel.getProductModel().getEvent() != null) {
            return PriceList.PriceItemType.REAL_MONEY.value();
        }

        return cartModel.getProductModel().getPriceList().get(0).getPriceType();
    }

    /**
     * A seat's own price wins. Otherwise the first entry's price is used, falling back to its unit
     * price when the price is 0; for example, price 0 and unit price 12.5 return 12.5.
     */
    public static double getPrice(CartModel cartModel) {
        if (cartModel.getEventSeatModel() != null) {
            return cartModel.getEventSeatModel().getPrice();
        }
        PriceList firstPrice = cartModel.getProductModel().getPriceList().get(0);
        return firstPrice.getPrice() != 0 ? firstPrice.getPrice() : firstPrice.getUnitPrice();
    }

    public static String getProductImageUrl(CartModel cartModel) {
        Product productModel = cartModel.getProductModel();
        return productModel != null ? getProductImageUrl(productModel) : null;
    }

    /**
     * When there is an event, only its thumbnail is used, and an empty one gives null instead of
     * the first attachment. A null product gives null.
     */
    public static String getProductImageUrl(Product product) {
        String productImageUrl = null;
        if (product != null) {
            if (product.getEvent() != null) {
                if (!TextUtils.isEmpty(product.getEvent().getThumbnailUrl())) {
                    productImageUrl = product.getEvent().getThumbnailUrl();
                }
            } else if (!product.getAttachmentList().isEmpty()) {
                productImageUrl = product.getAttachmentList().get(0).AttachmentModel.ThumbnailUrl;
            }
        }
        return productImageUrl;
    }

    public static String getProductName(CartModel cartModel) {
        return getProductName(cartModel.getProductModel(), cartModel.getEventSeatModel());
    }

    /**
     * Starts with the event name or the product name. For a seat it then adds a new line with the
     * zone name and a space when a zone exists, and the seat name in brackets; for example, Show,
     * zone A and seat 12 give Show\nA [12]. A null product gives an empty string even when there
     * is a seat.
     */
    public static String getProductName(Product product, EventSeatModel seat) {
        String name = "";
        if (seat != null) {
            name = "\n" + (seat.getEventZone() != null ? seat.getEventZone().getZoneName() + " " : "") + "[" + seat.getSeatName() + "]";
        }
        if (product != null) {
            if (product.getEvent() != null) {
                name = product.getEvent().getEventName() + name;
            } else {
                name = product.getName() + name;
            }
        } else {
            name = "";
        }
        return name;
    }

    /**
     * Quantity is locked for seat items and for the two one-product limit types; a model with no
     * product stays editable.
     */
    public static boolean enableEditQuantity(CartModel cartModel) {
        if (cartModel.getEventSeatModel() != null) return false;

        if (cartModel.getProductModel() != null) {
            Product product = cartModel.getProductModel();
            if (product.getPurchaseLimitType() == Product.ProductLimitType.ONEPRODUCTPERTRANSACTION.value()
                    || product.getPurchaseLimitType() == Product.ProductLimitType.ONEPRODUCTPERACCOUNT.value()) {
                return false;
            }
        }
        return true;
    }

    public static ArrayList<CartModel> getCartModels(Product product, PaymentExpressInfo paymentExpressInfo) {
        return getEventCartModels(product, paymentExpressInfo, null);
    }

    /**
     * Builds one model for each purchase entry, each holding a Product rebuilt from the product's
     * JSON and that entry's quantity. Seats, when given, are matched by index, so the seat list
     * needs at least as many entries as there are purchases. Each seat becomes an EventSeatModel
     * with its id, name and price.
     */
    public static ArrayList<CartModel> getEventCartModels(Product product, PaymentExpressInfo paymentExpressInfo, ArrayList<SelectedSeatInfo> selectedSeatInfo) {
        List<ProductPurchase> productPurchaseList = paymentExpressInfo.getProductPurchaseList();

        ArrayList<CartModel> cartModels = new ArrayList<>();
        for (int i = 0; i < productPurchaseList.size(); i++) {
            CartModel cartModel = new CartModel();
            cartModel.setProductModel(Product.deserialize(product.toJson()));
            cartModel.setQuantity(productPurchaseList.get(i).getQuantity());
            if (selectedSeatInfo != null) {
                SelectedSeatInfo seatInfo = selectedSeatInfo.get(i);
                EventSeatModel model = new EventSeatModel();
                model.setEventSeatId(seatInfo.getEventSeatId());
                model.setSeatName(seatInfo.getSeatName());
                model.setPrice(seatInfo.getPrice());
                cartModel.setEventSeatModel(model);
            }
            cartModels.add(cartModel);
        }
        return cartModels;
    }

}
