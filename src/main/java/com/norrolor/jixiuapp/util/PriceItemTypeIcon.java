/*
 * Maps a price item's currency type code to the icon shown beside a price, either as a drawable
 * resource id or as a loaded Drawable built from that id.
 */
package com.norrolor.jixiuapp.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.norrolor.jixiuapp.basemodule.productmodel.PriceList;
import com.norrolor.jixiuapp.basemodule.shopmodel.PaymentModel;
import com.d.a.b.app.PaymentProvider;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public class PriceItemTypeIcon {

    /**
     * Starts from the coin icon and converts itemType again for each comparison. REAL_MONEY and
     * any code that matches none of the listed types keep that default, while gold coin, diamond,
     * points and guild point each get their own drawable.
     */
    public static int getRes(int itemType, PaymentModel paymentModel) {
        int res = R.drawable.coin_icon;

        if (PriceList.PriceItemType.convert(itemType) == PriceList.PriceItemType.REAL_MONEY) {
            if (paymentModel != null) {
                if (paymentModel.PaymentProvider == PaymentProvider.ALIPAY.getValueType())
                    res = R.drawable.coin_icon;
                     else
                    res = R.drawable.coin_icon;
            }

        }
          else if (PriceList.PriceItemType.convert(itemType) == PriceList.PriceItemType.GOLD_COIN) {
            res = R.drawable.g_coin_icon2;
        } else if (PriceList.PriceItemType.convert(itemType) == PriceList.PriceItemType.DIAMOND) {
            res = R.drawable.diamond_icon;
        } else if (PriceList.PriceItemType.convert(itemType) == PriceList.PriceItemType.POINTS) {
            res = R.drawable.point_icon;
        } else if (PriceList.PriceItemType.convert(itemType) == PriceList.PriceItemType.GUILD_POINT) {
            res = R.drawable.grouppoint_icon;
        }
        return res;
    }

    /**
     * Loads the id chosen by getRes through ContextCompat, so both entry points share one mapping.
     */
    public static Drawable getDrawable(Context context, int itemType, PaymentModel model) {
        return ContextCompat.getDrawable(context, getRes(itemType, model));

    }

}
