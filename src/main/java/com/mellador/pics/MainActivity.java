/*
 * Runs the home screen: a ViewPager of four card images, four tab buttons and a title that follows
 * the chosen tab. selectTab keeps currentIndex, the highlighted button, the pager page and the
 * title in step. The "add" button reads currentIndex to decide what to open. When AppConfigManager
 * reports no purchase, every tab opens WonderPayActivity instead. onCreate must fill tabButtons
 * before it calls selectTab(0), because selectTab reads that list.
 */
package com.mellador.pics;

import androidx.fragment.app.FragmentActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import wonder.pics.core.CameraDelegate;
import app.billing.AppConfigManager;

import com.mellador.pics.component.PhotoSkinActivity;
import com.mellador.pics.component.PhotoStickerEditActivity;
import com.mellador.pics.p.WonderPayActivity;

import java.util.ArrayList;
import java.util.List;

import org.lasque.tusdk.core.utils.hardware.CameraHelper;
import org.lasque.tusdk.impl.components.camera.TuCameraFragment;
import org.lasque.tusdk.impl.components.camera.TuCameraOption;
import org.lasque.tusdk.modules.components.TuSdkHelperComponent;

public class MainActivity extends FragmentActivity {
    /**
     * Supplies one page per entry in imageResIds, each a freshly inflated layout holding one
     * image; pages are created and removed, not reused.
     */
    public class CardPagerAdapter extends PagerAdapter {

        /**
         * The page order matches the tab order and titleResIds, so selectTab(index) also scrolls
         * to that tab's card; all three need four entries.
         */
        public int[] imageResIds = new int[]{
                R.mipmap.card_h_1,
                R.mipmap.card_h_2,
                R.mipmap.card_h_3,
                R.mipmap.card_h_4
        };

        @Override
        public int getCount() {
            return imageResIds.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison is enough because instantiateItem returns the inflated root view
            // itself as the page key.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated with no parent and then added by hand on the next lines; destroyItem
            // removes that same view, so the container does not pile up pages.
            View rootView = View.inflate(container.getContext(),
                    R.layout.item_view_pager_main, null);
            ((ImageView) rootView.findViewById(R.id.imageView))
                    .setImageResource(imageResIds[position]);
            container.addView(rootView);
            return rootView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public ViewPager viewPager;

    public TextView beautifyButton;
    public TextView stickerButton;
    public TextView puzzleButton;
    public TextView filterButton;
    /**
     * Null until the first selectTab call, then always the button that is currently marked
     * selected.
     */
    public TextView selectedTab;
    /**
     * Tab index 0–3, set only in selectTab; the add button's click handler branches on it.
     */
    public int currentIndex;
    public TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        viewPager = findViewById(R.id.view_pager);
        CardPagerAdapter pagerAdapter = new CardPagerAdapter();
        viewPager.setAdapter(pagerAdapter);

        //美化照片
        beautifyButton = findViewById(R.id.button_beautify);
        // Each tab button passes its fixed position, which must match its place in tabButtons
        // (beautify 0, sticker 1, puzzle 2, filter 3).
        beautifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(0);
            }
        });

        //扩图贴纸
        stickerButton = findViewById(R.id.button_sticker);
        stickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(1);
            }
        });

        //拼接画报
        puzzleButton = findViewById(R.id.button_puzzle);
        puzzleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(2);
            }
        });

        //滤镜特效
        filterButton = findViewById(R.id.button_filter);
        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(3);
            }
        });

        // The launch button opens a different screen for each tab, but only once a purchase is
        // recorded.
        findViewById(R.id.add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent();
                if (AppConfigManager.getInstance().isPurchased())
                {
                    if (currentIndex == 0)
                    {
                        intent.setClass(MainActivity.this, PhotoSkinActivity.class);
                        startActivity(intent);
                    }else if (currentIndex == 1)
                    {
                        // If this helper returns true, the click ends here and no camera is
                        // configured or shown.
                        if (CameraHelper.showAlertIfNotSupportCamera(MainActivity.this)) return;
                        // 相机配置
                        TuCameraOption option = new TuCameraOption();
                        option.setSaveToAlbum(true);
                        option.setEnableFilters(true);
                        option.setShowFilterDefault(true);
                        option.setEnableFilterConfig(true);
                        option.setSaveLastFilter(true);
                        option.setAutoSelectGroupDefaultFilter(true);
                        option.setEnableFiltersHistory(false);
                        option.setEnableOnlineFilter(true);
                        option.setDisplayFiltersSubtitles(true);
                        // 设置音量键拍摄
                        option.setEnableCaptureWithVolumeKeys(Boolean.TRUE);
                        option.setEnableLongTouchCapture(true);

                        option.enableFaceDetection = true;
                        option.setEnablePreview(true);

                        TuCameraFragment fragment = option.fragment();
                        // The delegate is given this activity and receives the camera fragment's
                        // callbacks.
                        fragment.setDelegate(new CameraDelegate(MainActivity.this));

                        // 显示相机
                        TuSdkHelperComponent helper = new TuSdkHelperComponent(MainActivity.this);
                        // Tab 1 opens the camera modally through the helper, so the Intent built
                        // above goes unused on this path.
                        helper.presentModalNavigationActivity(fragment, true);
                    }else if (currentIndex == 2)
                    {
                        intent.setClass(MainActivity.this, PhotoStickerEditActivity.class);
                        startActivity(intent);
                    }else if (currentIndex == 3){
                        intent.setClass(MainActivity.this, MyEditCPhotoActivity.class);
                        startActivity(intent);
                    }
                }else {
                    intent.setClass(MainActivity.this, WonderPayActivity.class);
                    startActivity(intent);
                }
            }
        });

        titleView = findViewById(R.id.textView);
        // The order of adds defines the index each tab gets in selectTab; the list must exist
        // before the selectTab(0) call below.
        tabButtons = new ArrayList<TextView>();
        tabButtons.add(beautifyButton);
        tabButtons.add(stickerButton);
        tabButtons.add(puzzleButton);
        tabButtons.add(filterButton);
        // Starts on tab 0; selectedTab is still null here, so there is no previous tab to
        // unselect.
        selectTab(0);
    }

    public int[] titleResIds = new int[]{
            R.string.main_5,
            R.string.main_6,
            R.string.main_7,
            R.string.main_8,
    };

    /**
     * index must be 0–3, or tabButtons.get and the title array throw. The previous tab is unselected
     * first, so only one tab is ever marked selected.
     */
    public void selectTab(int index) {
        currentIndex=index;
        if (selectedTab != null) {
            selectedTab.setSelected(false);
        }

        selectedTab = tabButtons.get(index);
        selectedTab.setSelected(true);
        // For example, selectTab(2) marks puzzleButton, smoothly scrolls to card_h_3 and shows
        // main_7 as the title.
        viewPager.setCurrentItem(index, true);

        titleView.setText(titleResIds[index]);
    }

    /**
     * Stays null until onCreate fills it, so selectTab cannot run before onCreate.
     */
    public List<TextView> tabButtons;
}
