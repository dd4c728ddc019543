/*
 * Looks up the device advertising ID on the thread that runs it. It publishes the ID through the
 * manager's shared future and also stores it in the static AppConfigManager.advertisingId. That
 * field is cleared first, so a failed lookup leaves it empty.
 */
package app.billing;

import app.task.SettableFuture;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.mellador.pics.base.WonderApplication;

public final class AdIdFetchTask implements Runnable {

    public final AppConfigManager manager;

    public AdIdFetchTask(AppConfigManager appConfigManager) {
        manager = appConfigManager;
    }

    @Override
    public final void run() {
        AppConfigManager.advertisingId = "";
        try {
            SettableFuture future = manager.future;
            // Arm the timeout once before the blocking lookup
            if (future.timeoutMillis == 0) {
                future.timeoutMillis = 5000;
                future.scheduleTimeout();
            }
            AppConfigManager.advertisingId = AdvertisingIdClient.getAdvertisingIdInfo(WonderApplication.instance).getId();
            manager.future.setValue(AppConfigManager.advertisingId);
        } catch (Exception e) {
            manager.future.setException(null);
        }
    }
}
