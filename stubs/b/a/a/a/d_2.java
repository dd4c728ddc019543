// Stand-in for the Google Play billing client: a local account that holds only what a test puts on it.
package b.a.a.a;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class d_2 {
    /** Purchases by type ("inapp", "subs"). */
    public static final Map<String, List<Purchase>> account = new HashMap<>();
    /** A query of this type answers ERROR (6). */
    public static String failingQuery;

    public final Handler main = new Handler(Looper.getMainLooper());
    public volatile boolean connected;
    public volatile boolean j;

    public interface Listener {
        void onResult(g result, List<Purchase> purchases);
    }

    public static void addToAccount(String type, String sku) {
        synchronized (account) {
            if (!account.containsKey(type)) {
                account.put(type, new ArrayList<Purchase>());
            }
            String token = UUID.randomUUID().toString();
            try {
                account.get(type).add(new Purchase(new JSONObject().put("orderId", "GPA." + token)
                        .put("productId", sku).put("purchaseTime", System.currentTimeMillis())
                        .put("purchaseState", 1).put("purchaseToken", token).put("acknowledged", false)
                        .toString(), ""));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static void clearAccount() {
        synchronized (account) {
            account.clear();
            failingQuery = null;
        }
    }

    public void startConnection(final Runnable onConnected) {
        main.post(() -> {
            connected = j = true;
            onConnected.run();
        });
    }

    public boolean a() {
        return connected;
    }

    public Purchase.a_2 b(String type) {
        synchronized (account) {
            if (type.equals(failingQuery)) {
                return new Purchase.a_2(new g(6, "Error"), null);
            }
            List<Purchase> list = account.get(type);
            return new Purchase.a_2(a() ? s.n : s.o, list == null ? new ArrayList<Purchase>() : new ArrayList<>(list));
        }
    }

    /** Answers USER_CANCELED (1) unless the account holds the product. */
    public void launchBillingFlow(Activity activity, String sku, final Listener listener) {
        final List<Purchase> owned = new ArrayList<>();
        synchronized (account) {
            for (List<Purchase> list : account.values()) {
                for (Purchase p : list) {
                    if (p.d().equals(sku)) {
                        owned.add(p);
                    }
                }
            }
        }
        final g result = !a() ? s.o : owned.isEmpty() ? new g(1, "User canceled") : s.n;
        main.post(() -> listener.onResult(result, owned.isEmpty() ? null : owned));
    }

    public void acknowledgePurchase(String token, final Listener listener) {
        g result = new g(8, "Item not owned");
        synchronized (account) {
            for (List<Purchase> list : account.values()) {
                for (int k = 0; k < list.size(); k++) {
                    if (list.get(k).e().equals(token)) {
                        try {
                            list.set(k, new Purchase(new JSONObject(list.get(k).b()).put("acknowledged", true).toString(), ""));
                        } catch (JSONException e) {
                            throw new IllegalStateException(e);
                        }
                        result = s.n;
                    }
                }
            }
        }
        final g r = result;
        main.post(() -> listener.onResult(r, null));
    }
}
