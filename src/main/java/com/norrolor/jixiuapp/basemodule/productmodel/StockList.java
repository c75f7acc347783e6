/*
 * A stock record: the quantity held for a product, with creation and update audit fields, filled
 * by direct field access.
 */
package com.norrolor.jixiuapp.basemodule.productmodel;

public class StockList {
    public int ProductStockId;
    public int ProductId;
    public int Quantity;
    public String CreatedDate;
    public String CreatedUser;
    public String UpdatedDate;
    public String UpdatedUser;
}
