// Stand-in for Google Play billing's purchase: a value read from the purchase's JSON.
package com.android.billingclient.api;

import b.a.a.a.g;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class Purchase {
    public final String json;
    public final String signature;
    public final JSONObject data;

    public Purchase(String json, String signature) throws JSONException {
        this.json = json;
        this.signature = signature;
        data = new JSONObject(json);
    }

    // a() order id, b() the JSON, c() purchaseState (1 purchased), d() product id, e() token,
    // f() signature, g() acknowledged.
    public String a() {
        return data.optString("orderId");
    }

    public String b() {
        return json;
    }

    /**
     * Returns the JSON field as is, 0 when absent, unlike Google Play billing, whose
     * getPurchaseState turns a stored 4 into pending (2) and anything else into purchased (1).
     */
    public int c() {
        return data.optInt("purchaseState");
    }

    public String d() {
        return data.optString("productId");
    }

    public String e() {
        return data.optString("purchaseToken");
    }

    public String f() {
        return signature;
    }

    public boolean g() {
        return data.optBoolean("acknowledged");
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Purchase && json.equals(((Purchase) o).b()) && signature.equals(((Purchase) o).f());
    }

    @Override
    public int hashCode() {
        return json.hashCode();
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + json;
    }

    public static class a_2 {
        public List<Purchase> a;
        public g b;

        public a_2(g result, List<Purchase> purchases) {
            b = result;
            a = purchases;
        }
    }
}
