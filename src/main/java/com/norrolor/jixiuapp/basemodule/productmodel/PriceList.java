/*
 * Holds one price entry of a product: ids, a price type code, prices, currency details and audit
 * strings. Raw prices are kept as doubles and reach callers two ways: the getters round them to
 * two places through round, while the string getters format the raw value with DecimalFormat.
 * isContain maps the integer PriceType to PriceItemType, and convert falls back to GOLD_COIN for
 * any code it does not know.
 */
package com.norrolor.jixiuapp.basemodule.productmodel;

import java.text.DecimalFormat;

public class PriceList {
    public int ProductPriceId;
    public int ProductId;
    public int PriceType;
    private double Price;
    private double UnitPrice;
    private double OriginalPrice;
    private double ConvertedUnitPrice;
    public String CreatedDate;
    public String CreatedUser;
    public String UpdatedDate;
    public String UpdatedUser;
    private String Currency;
    private String Variation;
    private double CurrencyRate;

    /**
     * Scales by 10^places, rounds to the nearest long and scales back. For 3.14159 and 2 places,
     * 314.159 becomes 314 and then 3.14. Negative places throw IllegalArgumentException.
     */
    public static double round(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();

        long factor = (long) Math.pow(10, places);
        value = value * factor;
        long tmp = Math.round(value);
        return (double) tmp / factor;
    }

    /**
     * An unmatched PriceType such as 0 converts to GOLD_COIN, so isContain(GOLD_COIN) is true for
     * it.
     */
    public boolean isContain(final PriceItemType productItemType) {
        return PriceItemType.convert(PriceType) == productItemType;
    }

    public enum PriceItemType {
        REAL_MONEY(1), GOLD_COIN(2), DIAMOND(3), GUILD_POINT(4), XP(5), POINTS(6);

        private final int value;

        private PriceItemType(final int value) {
            this.value = value;
        }

        public final int value() {
            return this.value;
        }

        /**
         * Linear search over the six constants; unknown values fall back to GOLD_COIN rather than
         * null, so callers never receive null.
         */
        public static PriceItemType convert(final int value) {
            for (PriceItemType t : PriceItemType.values()) {
                if (t.value() == value)
                    return t;
            }

            return GOLD_COIN;
        }
    }

    public int getProductPriceId() {
        return ProductPriceId;
    }

    public int getProductId() {
        return ProductId;
    }

    public int getPriceType() {
        return PriceType;
    }

    public double getPrice() {

        return round(Price, 2);
    }

    public double getUnitPrice() {

        return round(UnitPrice, 2);
    }

    public double getOriginalPrice() {

        return round(OriginalPrice, 2);
    }

    /**
     * Formats the unrounded Price with at least one integer digit and exactly two decimals, so 5
     * gives 5.00 and 0.5 gives 0.50.
     */
    public String getPriceString() {

        DecimalFormat df = new DecimalFormat("#0.00");

        return df.format(Price);
    }

    public String getUnitPriceString() {

        DecimalFormat df = new DecimalFormat("#0.00");

        return df.format(UnitPrice);
    }

    public String getOriginalPriceString() {

        DecimalFormat df = new DecimalFormat("#0.00");

        return df.format(OriginalPrice);
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public String getCreatedUser() {
        return CreatedUser;
    }

    public String getUpdatedDate() {
        return UpdatedDate;
    }

    public String getUpdatedUser() {
        return UpdatedUser;
    }

    /**
     * Unlike the other price getters, this one returns the stored value without rounding.
     */
    public double getConvertedUnitPrice() {
        return ConvertedUnitPrice;
    }

    public void setConvertedUnitPrice(double convertedUnitPrice) {
        ConvertedUnitPrice = convertedUnitPrice;
    }

    public String getCurrency() {
        return Currency;
    }

    public void setCurrency(String currency) {
        Currency = currency;
    }

    public double getCurrencyRate() {
        return CurrencyRate;
    }

    public void setCurrencyRate(double currencyRate) {
        CurrencyRate = currencyRate;
    }

    public void setPrice(double price) {
        Price =  price;
    }

    public String getVariation() {
        return Variation;
    }

    public void setVariation(String variation) {
        Variation = variation;
    }
}
