/*
 * Shows a splash layout. When it is the only tracked activity, it waits one second, starts
 * WonderPayActivity, also starts MainActivity if the app config reports ready, and then finishes;
 * otherwise it finishes at once. Each onStart opens a Branch session with the launching intent's
 * data, and each new intent re-initialises it, logging the link parameters or the error.
 */
package com.mellador.pics;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import app.base.ActivityProvider;
import app.base.BaseActivity;
import app.billing.AppConfigManager;
import app.task.TaskExecutor;

import com.mellador.pics.p.WonderPayActivity;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import org.json.JSONObject;

public class Splash extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spl);

        // With any other activity already in ActivityProvider's list, the splash simply closes,
        // e.g. when it is launched again on top of a running app.
        if(ActivityProvider.instance.activities.size() == 1){
            TaskExecutor.getInstance().postToMainDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(Splash.this, WonderPayActivity.class);
                    startActivity(intent);

                    // MainActivity is started after WonderPayActivity, and only when the config
                    // reports ready.
                    if(AppConfigManager.getInstance().isReady()) {
                        // 启动操作
                        intent = new Intent(Splash.this, MainActivity.class);
                        startActivity(intent);
                    }
                    finish();
                }
            }, 1000);
        } else {
            finish();
        }
    }

    /* ---------------------- 处理链接跳转 ------------------*/

    // 链接打开操作
    public Branch.BranchReferralInitListener branchListener = new Branch.BranchReferralInitListener() {
        @Override
        public void onInitFinished(JSONObject referringParams, BranchError error) {
            if (error == null) {
                // params are the deep linked params associated with the link that the user clicked before showing up
                Log.d("BRANCH SDK init", referringParams.toString());
            } else {
                Log.i("BRANCH SDK init fail", error.getMessage());
            }
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        Branch.sessionBuilder(this).withCallback(branchListener).withData(getIntent() != null ? getIntent().getData() : null).init();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is stored first so that getIntent returns it while the session is
        // re-initialised.
        setIntent(intent);
        Branch.sessionBuilder(this).withCallback(branchListener).reInit();
    }

}
