/*
 * Wraps a billing Purchase so that each overridden accessor, plus equals, hashCode and toString,
 * forwards to the wrapped instance. The one exception is g(), whose boolean the caller can force
 * through acknowledgedOverride. The superclass is built from an empty JSON object and an empty
 * signature, and none of the overrides read its state.
 */
package app.billing;

import com.android.billingclient.api.Purchase;

import org.json.JSONException;

public class PurchaseWrapper extends Purchase {
    public Purchase purchase;
    /**
     * Null means g() answers from the wrapped purchase. TRUE or FALSE replaces that answer.
     */
    public Boolean acknowledgedOverride;

    public PurchaseWrapper(Purchase purchase, Boolean acknowledged) throws JSONException {
        // The superclass constructor takes a JSON string and a signature and declares
        // JSONException. "{}" is the smallest valid JSON object that satisfies it.
        super("{}", "");
        this.purchase = purchase;
        this.acknowledgedOverride = acknowledged;
    }

    @Override // com.android.billingclient.api.Purchase
    public String a() {
        return this.purchase.a();
    }

    @Override // com.android.billingclient.api.Purchase
    public int c() {
        return this.purchase.c();
    }

    @Override // com.android.billingclient.api.Purchase
    public String d() {
        return this.purchase.d();
    }

    @Override // com.android.billingclient.api.Purchase
    public String e() {
        return this.purchase.e();
    }

    @Override // com.android.billingclient.api.Purchase
    public boolean equals(Object obj) {
        return this.purchase.equals(obj);
    }

    @Override // com.android.billingclient.api.Purchase
    public String f() {
        return this.purchase.f();
    }

    @Override // com.android.billingclient.api.Purchase
    public boolean g() {
        // For example, if the wrapped g() returns false and the override is TRUE, the result is
        // true. With a null override the result is false.
        Boolean bool = this.acknowledgedOverride;
        return bool == null ? this.purchase.g() : bool.booleanValue();
    }

    @Override // com.android.billingclient.api.Purchase
    public int hashCode() {
        return this.purchase.hashCode();
    }

    @Override // com.android.billingclient.api.Purchase
    public String toString() {
        return this.purchase.toString();
    }

    @Override
    public String b() {
        return this.purchase.b();
    }
}
