/*
 * Sets up process-wide services once when the app process starts, then registers listeners on the
 * editor view classes through their static setters. onCreate stores the instance in a static field
 * and hands the context to ActivityProvider before any other setup, so later code can reach both.
 * The image loader gets its default configuration here, which must happen before any ImageLoader
 * display call.
 */
package com.mellador.pics.base;

import android.app.Application;

import b.c.a.a.a.a.b.b_2;

import app.base.ActivityProvider;
import app.billing.AppConfigManager;
import com.obdaza.tusdk.impl.components.view.CGADStickerParamsLinearLayout;
import com.obdaza.tusdk.impl.components.view.filter.MyAppGroupFilterItemView;
import com.obdaza.tusdk.impl.components.view.sticker.MyPhotoStickerListGrid;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import io.branch.referral.Branch;

public class WonderApplication extends Application {
    public static WonderApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;
        // 设置Application上下文
        ActivityProvider.init(this);

        // Called only for the effect of creating the singleton early; the returned object is not
        // kept.
        AppConfigManager.getInstance();
        b_2.a(this);

        Branch.getAutoInstance(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // Runs last, after every service above has been set up.
        initSelectListeners();
    }

    public final void initSelectListeners() {
        MyAppGroupFilterItemView.setOnFilterItemSelectListener(new MyAppGroupFilterItemView.OnFilterItemSelectListener() {
        });

        MyPhotoStickerListGrid.setOnStickerListGridSelectListener(new MyPhotoStickerListGrid.OnStickerListGridSelectListener() {
        });

        CGADStickerParamsLinearLayout.setOnSelectListener(new CGADStickerParamsLinearLayout.OnSelectListener() {
        });

        b_2.c(new b_2.a_2() {
        });
    }
}
