/*
 * Builds a collage from several picked photos. On creation it registers collage layouts grouped by
 * photo count and calls the picker with a count of 9; when two or more photos come back, it fills
 * the horizontal template list with the layouts for that count and shows the first one.
 * showTemplate inflates the chosen layout into resultContainer and binds each slot to a picked
 * photo and to a touch listener for dragging and pinch zoom. Tapping a list item calls
 * showTemplate again. The replace, mirror, rotate and filter buttons act on the slot view stored
 * in menuContainer's tag, and save captures resultContainer as a JPEG under DCIM and asks the
 * media scanner to index it.
 */
package com.mellador.pics;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ItemClickListener;
import app.LayoutTemplate;
import app.base.BaseActivity;
import app.billing.AppConfigManager;
import app.callback.SuccessCallback;
import b.d.a.a.q0;
import b.d.a.a.r0;
import b.d.a.a.d1.c_2;
import b.d.a.a.g1.g;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.mellador.pics.view.MyouchImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.lasque.tusdk.TuSdkGeeV1;
import org.lasque.tusdk.core.TuSdk;
import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.utils.sqllite.ImageSqlInfo;
import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.impl.components.TuEditMultipleComponent;
import org.lasque.tusdk.impl.components.edit.TuEditMultipleOption;
import org.lasque.tusdk.modules.components.TuSdkComponent;
import org.lasque.tusdk.modules.components.TuSdkHelperComponent;
import org.lasque.tusdk.modules.components.edit.TuEditActionType;

/**
 * 多图剪辑
 */
public class MyEditCPhotoActivity extends BaseActivity {

    // 布局模版
    public HashMap<Integer, List<LayoutTemplate>> templatesByCount = new HashMap<>();

    // 当前模版(预览模式)
    public LayoutTemplate currentTemplate;
    // 编辑模板(显示子控件菜单)
    public LinearLayout menuContainer;
    // 结果容器
    public FrameLayout resultContainer;

    // 模板选择列表
    public CollageAdapter adapter;

    // 已选照片
    public List<LocalMedia> selectedMedia;

    /**
     * The photo picker is started last, after the views, adapter and template map exist, because
     * its callback reads all of them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myphoto_collage);
        // 状态栏高度
        findViewById(R.id.myphoto_root).setPadding(0, getStatusBarHeight(), 0, 0);
        // 容器
        menuContainer = findViewById(R.id._menu);
        // These are the two containers every later action works on: menuContainer's tag holds the
        // slot being edited, and resultContainer holds the inflated layout.
        resultContainer = findViewById(R.id._result);
        // 模版列表
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        // The template thumbnails scroll horizontally in normal order (not reversed).
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter = new CollageAdapter();
        recyclerView.setAdapter(adapter);
        // Each thumbnail gets a right gap of 6 dp, converted with the system display density and
        // truncated to int, e.g. 18 px at density 3.0 or 9 px at 1.5.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            // 间距
            int rightMargin = (int) (6 * Resources.getSystem().getDisplayMetrics().density);

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.right = rightMargin;
            }
        });

        // All six toolbar buttons are routed to this activity's onClick, which tells them apart by
        // view id.
        findViewById(R.id.save).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.replace).setOnClickListener(this);
        findViewById(R.id.mirror).setOnClickListener(this);
        findViewById(R.id.rotate).setOnClickListener(this);
        findViewById(R.id.filter).setOnClickListener(this);

        // 注册布局模板
        List<LayoutTemplate> templates = new ArrayList();
        // The map keys are photo counts 2 to 9, and the list order sets the thumbnail order; there
        // is no entry for a single photo, which the picker callback handles by closing the screen.
        templates.add(new LayoutTemplate(R.layout.myphoto_collage_2_1));
        templates.add(new LayoutTemplate(R.layout.myphoto_collage_2_2));
        templates.add(new LayoutTemplate(R.layout.myphoto_collage_2_3));
        templates.add(new LayoutTemplate(R.layout.myphoto_collage_2_4));
        templates.add(new LayoutTemplate(R.layout.myphoto_collage_2_5));
        templatesByCount.put(2, templates);

        templates = new ArrayList();
        templates.add(new LayoutTemplate(R.layout.myphoto_collage_3_1));
        templates.add(new LayoutTemplate(R.layout.myphoto_collage_3_2));
        templates.add(new LayoutTemplate(R.layout.myphoto_collage_3_3));
        templates.add(new LayoutTemplate(R.layout.myphoto_collage_3_4));
        templates.add(new LayoutTemplate(R.layout.myphoto_collage_3_5));
        templates.add(new LayoutTemplate(R.layout.myphoto_collage_3_6));
        templates.add(new LayoutTemplate(R.layout.myphoto_collage_3_7));
        templatesByCount.put(3, templates);

        templates = new ArrayList();
        templates.add(new LayoutTemplate(R.layout.myphoto_collage_4_1));
        templates.add(new LayoutTemplate(R.layout.myphoto_collage_4_2));
        templates.add(new LayoutTemplate(R.layout.myphoto_collage_4_3));
        templates.add(new LayoutTemplate(R.layout.myphoto_collage_4_4));
        templates.add(new LayoutTemplate(R.layout.myphoto_collage_4_5));
        templates.add(new LayoutTemplate(R.layout.myphoto_collage_4_6));
        templatesByCount.put(4, templates);

        templates = new ArrayList();
        templates.add(new LayoutTemplate(R.layout.myphoto_collage_5_1));
        templates.add(new LayoutTemplate(R.layout.myphoto_collage_5_2));
        templates.add(new LayoutTemplate(R.layout.myphoto_collage_5_3));
        templates.add(new LayoutTemplate(R.layout.myphoto_collage_5_4));
        templates.add(new LayoutTemplate(R.layout.myphoto_collage_5_5));
        templates.add(new LayoutTemplate(R.layout.myphoto_collage_5_6));
        templates.add(new LayoutTemplate(R.layout.myphoto_collage_5_7));
        templatesByCount.put(5, templates);

        templates = new ArrayList();
        templates.add(new LayoutTemplate(R.layout.myphoto_collage_6_1));
        templates.add(new LayoutTemplate(R.layout.myphoto_collage_6_2));
        templates.add(new LayoutTemplate(R.layout.myphoto_collage_6_3));
        templates.add(new LayoutTemplate(R.layout.myphoto_collage_6_4));
        templates.add(new LayoutTemplate(R.layout.myphoto_collage_6_5));
        templates.add(new LayoutTemplate(R.layout.myphoto_collage_6_6));
        templates.add(new LayoutTemplate(R.layout.myphoto_collage_6_7));
        templatesByCount.put(6, templates);

        templates = new ArrayList();
        templates.add(new LayoutTemplate(R.layout.myphoto_collage_7_1));
        templates.add(new LayoutTemplate(R.layout.myphoto_collage_7_2));
        templates.add(new LayoutTemplate(R.layout.myphoto_collage_7_3));
        templates.add(new LayoutTemplate(R.layout.myphoto_collage_7_4));
        templates.add(new LayoutTemplate(R.layout.myphoto_collage_7_5));
        templates.add(new LayoutTemplate(R.layout.myphoto_collage_7_6));
        templatesByCount.put(7, templates);

        templates = new ArrayList();
        templates.add(new LayoutTemplate(R.layout.myphoto_collage_8_1));
        templates.add(new LayoutTemplate(R.layout.myphoto_collage_8_2));
        templates.add(new LayoutTemplate(R.layout.myphoto_collage_8_3));
        templates.add(new LayoutTemplate(R.layout.myphoto_collage_8_4));
        templates.add(new LayoutTemplate(R.layout.myphoto_collage_8_5));
        templates.add(new LayoutTemplate(R.layout.myphoto_collage_8_6));
        templates.add(new LayoutTemplate(R.layout.myphoto_collage_8_7));
        templatesByCount.put(8, templates);

        templates = new ArrayList();
        templates.add(new LayoutTemplate(R.layout.myphoto_collage_9_1));
        templates.add(new LayoutTemplate(R.layout.myphoto_collage_9_2));
        templates.add(new LayoutTemplate(R.layout.myphoto_collage_9_3));
        templates.add(new LayoutTemplate(R.layout.myphoto_collage_9_4));
        templates.add(new LayoutTemplate(R.layout.myphoto_collage_9_5));
        templates.add(new LayoutTemplate(R.layout.myphoto_collage_9_6));
        templatesByCount.put(9, templates);

        // 选择照片
        pickPhotos(9, new SuccessCallback() {
            @Override
            public void onSuccess(Object o) {
                // The picker returns asynchronously, so the activity may already be destroyed by
                // the time this runs; in that case nothing is touched.
                List<LocalMedia> selects = (List<LocalMedia>) o;
                if (isDestroyed())
                    return;
                // 无法编辑多图
                if (selects.size() <= 1) {
                    // 单图编辑不支持
                    Toast.makeText(MyEditCPhotoActivity.this, R.string.mycollage_05, Toast.LENGTH_SHORT).show();
                    // A single photo has no layout list (keys start at 2), so the screen shows a
                    // message and closes instead of looking up a template.
                    finish();
                } else {
                    selectedMedia = selects;
                    // 切页
                    List<LayoutTemplate> templates = templatesByCount.get(selects.size());
                    // The whole adapter list is swapped for the list matching the count, e.g. 3
                    // photos give the seven 3_x layouts, and index 0 is shown by default.
                    adapter.items = templates;
                    adapter.notifyDataSetChanged();
                    currentTemplate = templates.get(0);
                    showTemplate(MyEditCPhotoActivity.this, currentTemplate);
                }
            }
        });

        AppConfigManager.getInstance().isReady();
    }

    /**
     * True until the first onResume has run; that first resume happens before any picker result
     * can arrive.
     */
    public boolean firstResume = true;

    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped because no photos can be picked yet. On any later resume, no
        // photos means the picker came back empty or was cancelled (its callback never fires
        // then), so the activity closes.
        if (!firstResume && (selectedMedia == null || selectedMedia.size() == 0)) {
            finish();
        }
        firstResume = false;
    }

    // 选择照片
    public final void pickPhotos(int count, final SuccessCallback<List<LocalMedia>> callback) {
        // The picker builder is set up from count and then launched. Only a non-null, non-empty
        // result reaches callback, so every caller can assume at least one item.
        r0 selector = new r0(this);
        q0 builder = new q0(selector, 1);

        c_2 engine = c_2.a();
        // This engine goes into a static config field that every picker launch shares, and it is
        // written only when the field holds a different instance.
        if (PictureSelectionConfig.Z0 != engine) {
            PictureSelectionConfig.Z0 = engine;
        }

        builder.a.p = count;
        builder.a.q = 1;
        builder.a.o = 2;
        builder.b(true);
        builder.a.T = true;
        builder.a(new g<LocalMedia>() {
            @Override
            public void a() {
            }

            @Override
            public void b(List<LocalMedia> result) {
                if (result != null && result.size() != 0) {
                    callback.onSuccess(result);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The replace, mirror, rotate and filter branches all take their target from
        // menuContainer's tag. showTemplate resets that tag to null, so a slot must be stored
        // there again before these buttons are used.
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        }
        // 菜单
        else if (id == R.id.replace) {
            // Replace picks one photo, loads it into the current slot and makes that picked item
            // the slot's tag. A later filter then starts from the new photo, not from an earlier
            // filtered file.
            ImageView imageView = (MyouchImageView) menuContainer.getTag();
            // 切图
            pickPhotos(1, new SuccessCallback() {
                @Override
                public void onSuccess(Object o) {
                    List<LocalMedia> picked = (List<LocalMedia>) o;
                    // The picker only calls back with a non-empty list, so index 0 always exists
                    // here.
                    ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(picked.get(0).b), imageView);
                    imageView.setTag(picked.get(0));
                }
            });
        } else if (id == R.id.mirror) {
            ImageView imageView = (MyouchImageView) menuContainer.getTag();
            // 翻转 - 基于原图翻转加180度
            float degree = imageView.getRotationY();
            // Adding 180 modulo 360 switches between two states: 0 becomes 180 and 180 becomes 360
            // % 360 = 0. Each tap turns the view half a turn about its vertical axis.
            degree = (degree + 180) % 360;
            imageView.setRotationY(degree);
        } else if (id == R.id.rotate) {
            MyouchImageView imageView = (MyouchImageView) menuContainer.getTag();
            // 旋转 - 基于当前手指缩放和移动过的的图片基础上顺时针旋转90度
            imageView.matrix.set(imageView.getImageMatrix());
            imageView.matrix.postRotate(90f, imageView.getWidth() / 2, imageView.getHeight() / 2);
            // The rotated matrix must be written back to the view for the change to show. The next
            // touch reloads it in ImageTouchListener, so later drags keep the rotation.
            imageView.setImageMatrix(imageView.matrix);
        } else if (id == R.id.filter) {
            // 找对应的图层
            MyouchImageView imageView = (MyouchImageView) menuContainer.getTag();
            // 添加滤镜
            TuSdkComponent.TuSdkComponentDelegate componentDelegate = new TuSdkComponent.TuSdkComponentDelegate() {
                @Override
                public void onComponentFinished(TuSdkResult result, Error error, TuFragment lastFragment) {
                    // On success the filtered result becomes the slot's tag and its file is shown.
                    // On error the slot keeps its previous image and tag.
                    if (error == null) {
                        imageView.setTag(result.imageSqlInfo);
                        ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(result.imageSqlInfo.path), imageView);
                    }
                }
            };

            // The helper component is built on this activity, and its activity() hosts the
            // multi-edit screen.
            TuSdkComponent component = new TuSdkHelperComponent(this);

            TuEditMultipleComponent editComponent = TuSdkGeeV1.editMultipleCommponent(component.activity(), componentDelegate);
            TuEditMultipleOption option = editComponent.componentOption().editMultipleOption();
            // Only the listed edit modules are turned off; every other module of the multi-edit
            // component stays available.
            option.disableModule(TuEditActionType.TypeSmudge); // 涂抹
            option.disableModule(TuEditActionType.TypeVignette); // 晕影
            option.disableModule(TuEditActionType.TypeHolyLight); // 耶稣光
            option.disableModule(TuEditActionType.TypeHDR); // HDR
            option.disableModule(TuEditActionType.TypeSharpness); // 锐化
            option.disableModule(TuEditActionType.TypeWipeFilter); // 擦除
            option.disableModule(TuEditActionType.TypeAperture); // 光圈
            // 已加过滤镜的图片标记为 ImageSqlInfo
            Object imageTag = imageView.getTag();
            ImageSqlInfo sqlInfo = new ImageSqlInfo();
            // The tag is an ImageSqlInfo after an earlier filter, so a new edit builds on the
            // filtered file. Otherwise it is the LocalMedia set by showTemplate or by replace.
            sqlInfo.path = imageTag instanceof ImageSqlInfo ? ((ImageSqlInfo) imageTag).path : ((LocalMedia) imageTag).c;
            // The editor closes itself when the edit completes, and the delegate above then
            // updates the slot.
            editComponent.setImageSqlInfo(sqlInfo)
                    .setAutoDismissWhenCompleted(true)
                    .showComponent();

        }
        // 保存
        else if (id == R.id.save) {
            // 关闭编辑按钮
            int[] subIconId = new int[]{
                    R.id.abc1_photo_splicing_image_1,
                    R.id.abc1_photo_splicing_image_2,
                    R.id.abc1_photo_splicing_image_3,
                    R.id.abc1_photo_splicing_image_4,
                    R.id.abc1_photo_splicing_image_5,
                    R.id.abc1_photo_splicing_image_6,
                    R.id.abc1_photo_splicing_image_7,
                    R.id.abc1_photo_splicing_image_8,
                    R.id.abc1_photo_splicing_image_9
            };
            // Each bound slot is switched off with setIsDisplay(false) before the capture. The
            // loop covers the same first n ids that showTemplate bound for n photos.
            for (int i = 0, len = selectedMedia == null ? 0 : selectedMedia.size(); i < len; i++) {
                MyouchImageView imageView = resultContainer.findViewById(subIconId[i]);
                if (imageView != null) {
                    imageView.setIsDisplay(false);
                }
            }
            // 截图
            resultContainer.setDrawingCacheEnabled(true);
            // The drawing cache is rendered from the container's current on-screen state,
            // including each slot's matrix, mirror and filter changes.
            resultContainer.buildDrawingCache();
            Bitmap bitmap = resultContainer.getDrawingCache();

            // The name has a resolution of one second, so two saves in the same second get the
            // same name. The existing file is deleted first, and the newer capture replaces it.
            String saveName = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(System.currentTimeMillis()) + ".jpg";
            String path = "";
            // The brand is compared in lower case. The brand named here saves into the Camera
            // subfolder of DCIM, and every other brand saves into DCIM itself.
            if(android.os.Build.BRAND.toLowerCase().equals("xiaomi")) {
                path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + saveName;
            } else {
                path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/" + saveName;
            }
            File file = new File(path);

            if (file.exists()) {
                file.delete();
            }
            // saved becomes true only when compress reports success and the flush finishes. An
            // exception leaves it false, and try-with-resources closes the stream either way.
            boolean saved = false;
            try (FileOutputStream fos = new FileOutputStream(file)) {
                // 压缩保存
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)) {
                    fos.flush();
                    saved = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // On failure the method returns before the media scanner broadcast and the success
            // message.
            if (!saved) {
                TuSdk.messageHub().showError(this, R.string.lsq_save_saveToAlbum_failed);
                return;
            }
            // 刷新相册
            // 最后通知图库更新
            this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));

            // 提示保存到相册
            TuSdk.messageHub().showSuccess(this, R.string.lsq_save_saveToAlbum_succeed);
        }
    }

    // 单独处理双指操作
    public class ImageTouchListener implements View.OnTouchListener {

        /**
         * Fed every touch event; only a single tap does anything, and it is forwarded to the click
         * listener passed to the constructor.
         */
        public GestureDetector gestureDetector;
        /**
         * The last zoom factor computed during a pinch, relative to the distance when the second
         * finger went down.
         */
        public float scale;
        /**
         * 0 means idle, 1 means a one-finger drag and 2 means a two-finger pinch; ACTION_MOVE
         * reads it to choose between translating and scaling.
         */
        public int mode = 0;

        /**
         * The single-tap listener is called with the image view itself, not the view that received
         * the event. Every other gesture callback returns false and does nothing.
         */
        public ImageTouchListener(final View imageView, final View.OnClickListener singleClickListener) {
            gestureDetector = new GestureDetector(MyEditCPhotoActivity.this, new GestureDetector.OnGestureListener() {

                @Override
                public boolean onDown(MotionEvent motionEvent) {
                    return false;
                }

                @Override
                public void onShowPress(MotionEvent motionEvent) {

                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    if (singleClickListener != null) {
                        singleClickListener.onClick(imageView);
                    }
                    return false;
                }

                @Override
                public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
                    return false;
                }

                @Override
                public void onLongPress(MotionEvent motionEvent) {

                }

                @Override
                public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
                    return false;
                }
            });
        }

        /**
         * The listener's own working matrix. It is reloaded from the view on each ACTION_DOWN, so
         * changes made elsewhere, such as the rotate button, are kept when a new gesture starts.
         */
        public Matrix matrix = new Matrix();
        /**
         * Snapshot taken when a gesture starts. Each move rebuilds from it, so translation and
         * scale are measured from the start of the gesture and do not compound from one event to
         * the next.
         */
        public Matrix savedMatrix = new Matrix();

        /**
         * startPoint is where the first finger touched down, and midPoint is the zoom pivot
         * between two fingers. oldDistance is only divided by after it has been set above 10 px.
         */
        public PointF startPoint = new PointF();
        public PointF midPoint = new PointF();
        public float oldDistance = 1;

        /**
         * 多点触摸
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The detector sees every event before the drag and zoom handling, so a tap can select
            // the slot even though this listener consumes the event.
            gestureDetector.onTouchEvent(event);
            ImageView view = (ImageView) v;

            // Masking removes the pointer-index bits, so ACTION_POINTER_DOWN and ACTION_POINTER_UP
            // match no matter which finger caused them.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    // A new gesture starts from whatever matrix the view shows now.
                    matrix.set(view.getImageMatrix());
                    savedMatrix.set(matrix);
                    startPoint.set(event.getX(), event.getY());
                    mode = 1; // move
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    oldDistance = spacing(event);
                    // Fingers closer than 10 px are ignored and the mode stays as it was, e.g. a
                    // spacing of 8 px keeps a drag going.
                    if (oldDistance > 10f) {
                        savedMatrix.set(matrix);
                        // The pivot is the midpoint of pointers 0 and 1, e.g. (100,200) and
                        // (300,400) give (200,300).
                        midPoint = new PointF((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                        mode = 2; // zoom
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // Lifting either finger ends the gesture, and moves are ignored until the next
                    // ACTION_DOWN starts a fresh drag.
                    mode = 0;
                    break;
                case MotionEvent.ACTION_UP:
                    mode = 0;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (mode == 1) {
                        // Translation
                        matrix.set(savedMatrix);
                        // The offset is measured from where the finger first touched down, e.g.
                        // start (50,50) and current (80,20) translate the snapshot by (30,-30).
                        matrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
                    } else if (mode == 2) {
                        // Scale
                        float newDistance = spacing(event);
                        // The same 10 px floor as on the second finger's touch-down keeps tiny
                        // distances from producing extreme scale factors.
                        if (newDistance > 10f) {
                            matrix.set(savedMatrix);
                            // e.g. an initial distance of 100 px and a current distance of 150 px
                            // give a scale of 1.5 around midPoint.
                            scale = newDistance / oldDistance;
                            matrix.postScale(scale,scale,midPoint.x,midPoint.y);
                        }
                    }
                    break;
                default:
                    break;
            }

            // The matrix is applied after every event. Returning true consumes the event, so the
            // view keeps receiving the rest of the gesture.
            view.setImageMatrix(matrix);
            return true;
        }
        /**
         * Straight-line distance between pointers 0 and 1, e.g. dx 30 and dy 40 give 50. It needs
         * two pointers, and it is only called on a second finger's touch-down or while mode is 2.
         */
        public final float spacing(MotionEvent event) {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return (float) Math.sqrt(x * x + y * y);
        }
    }

    // 显示布局
    public static void showTemplate(MyEditCPhotoActivity activity, LayoutTemplate template) {
        // 布局切换
        if (activity.currentTemplate != null) {
            // The previous template's flag is cleared, so only one thumbnail is highlighted once
            // the adapter redraws.
            activity.currentTemplate.selected = false;
        }
        activity.currentTemplate = template;
        activity.currentTemplate.selected = true;
        // The adapter is refreshed so every thumbnail rebinds and picks up the new selected flags.
        activity.adapter.notifyDataSetChanged();
        // The old slots are removed before the new layout is inflated straight into the container.
        activity.resultContainer.removeAllViews();
        View.inflate(activity, template.layoutId, activity.resultContainer);
        // 初始化可编辑的图片地址
        {
            // Every slot is bound, then the menu is hidden. The slot with the i-th id gets the
            // i-th picked photo, so a layout for n photos must hold ids 1 to n. Ids missing from a
            // layout are skipped by the null check.
            int[] subIconId = new int[]{
                    R.id.abc1_photo_splicing_image_1,
                    R.id.abc1_photo_splicing_image_2,
                    R.id.abc1_photo_splicing_image_3,
                    R.id.abc1_photo_splicing_image_4,
                    R.id.abc1_photo_splicing_image_5,
                    R.id.abc1_photo_splicing_image_6,
                    R.id.abc1_photo_splicing_image_7,
                    R.id.abc1_photo_splicing_image_8,
                    R.id.abc1_photo_splicing_image_9
            };

            // The loop is bounded by the number of selected photos, not by the slots in the
            // layout.
            for (int i = 0, len = activity.selectedMedia == null ? 0 : activity.selectedMedia.size(); i < len; i++) {
                int id = subIconId[i];

                // 切换图片
                MyouchImageView subIcon = activity.resultContainer.findViewById(id);
                if (subIcon != null) {
                    // 图片资源
                    {
                        LocalMedia media = activity.selectedMedia.get(i);
                        // 地址管理
                        subIcon.setTag(media);
                        // This is a static method, so the inner listener is created with
                        // activity.new. Each slot gets its own listener and therefore its own
                        // matrices, and a single tap goes to an ItemClickListener built on the
                        // activity.
                        subIcon.setOnTouchListener(activity.new ImageTouchListener(subIcon, new ItemClickListener(activity)));
                        subIcon.setSelected(false);
                        subIcon.setIsDisplay(true);

                        // 图片资源
                        ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(media.c), subIcon);
                    }
                }
            }
        }
        // 隐藏菜单
        activity.menuContainer.setTag(null);
        // The menu is hidden and its tag cleared, so the edit buttons have no slot to act on until
        // one is stored there again.
        activity.menuContainer.setVisibility(View.GONE);
    }

    // 模版列表适配器
    public class CollageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Starts empty, so the list shows nothing until the picker callback replaces it with the
         * list for the picked count.
         */
        public List<LayoutTemplate> items = new ArrayList<>();

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ItemHolder vh = (ItemHolder) holder;
            // The bound position is kept on the holder because the click listener set in its
            // constructor reads it later.
            vh.position = position;
            // 图片Logo
            vh.container.removeAllViews();
            LayoutTemplate template = items.get(position);
            // Each thumbnail is the full collage layout inflated into the item's container, and
            // its highlight follows the template's selected flag.
            View.inflate(vh.container.getContext(), template.layoutId, vh.container);
            vh.itemView.setSelected(template.selected);
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero items.
            return items == null ? 0 : items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The item view is inflated without being attached, because the RecyclerView attaches
            // it itself.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.myitem_photo_, parent, false);
            return new ItemHolder(itemView);
        }

        public class ItemHolder extends RecyclerView.ViewHolder {
            public ViewGroup container;
            public int position;

            public ItemHolder(View view) {
                super(view);
                container = view.findViewById(R.id.myphoto_splicing_content);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the position saved at the last bind, so a click always opens the
                        // template currently shown in that item.
                        LayoutTemplate template = items.get(position);
                        showTemplate(MyEditCPhotoActivity.this, template);
                    }
                });
            }
        }
    }

}
