// Stand-in for the plugin host's order, filled by the host.
package com.quicksdk.entity;

public class OrderInfo {
    private final String goodsID;
    private final String goodsName;
    private final int count;
    private final double amount;

    public OrderInfo(String goodsID, String goodsName, int count, double amount) {
        this.goodsID = goodsID;
        this.goodsName = goodsName;
        this.count = count;
        this.amount = amount;
    }

    public String getGoodsID() {
        return goodsID;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getCount() {
        return count;
    }

    public double getAmount() {
        return amount;
    }
}
