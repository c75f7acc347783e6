/*
 * A total quantity plus per-product stock records; the list starts empty rather than null.
 */
package com.norrolor.jixiuapp.basemodule.productmodel;

import java.util.ArrayList;
import java.util.List;

public class StockModel {
    public int TotalQuantity;

    public List<StockList> StockList = new ArrayList<>();
}
