/*
 * Runs a camera card-scanning screen: it reads the requested orientation and card side from the
 * intent, lays out portrait or landscape guide views and hint texts, and loads a detection model
 * from raw resources into a native detector handle held by the shared ExecutorHolder.EXECUTOR.
 * When the TextureView surface becomes available it opens camera 0, sizes the preview and guide
 * views, and starts a CardDetectThread built with this activity. onPreviewFrame offers each frame
 * into a one-slot queue. The fields are public, so that thread and the helper runnables can read
 * and write activity state directly. Each call to releaseAndFinish here is preceded by setting
 * ImageFontUtils.defaultQuality to a code (1 for back or exit, 2 when the camera fails, 3 when
 * permission is missing, 7 when the model fails to load); releaseAndFinish then stops the thread,
 * frees the native handle and finishes.
 */
package com.megvii.megcard.demo.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.megvii.megcard.demo.R;
import com.megvii.megcard.demo.view.MegCardGuide;
import com.megvii.megcard.demo.view.MegCardGuideH;
import com.megvii.megcard.demo.view.MegcardTexture;
import com.megvii.sdk.jni.MegCardDetect;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.LinkedBlockingDeque;

import unnamed.AbstractSubscriber2;
import unnamed.AnimatorUpdateHandler;
import unnamed.ApiHandleHolder;
import unnamed.CardDetectConfig;
import unnamed.CardDetectConfigurator;
import unnamed.CardDetectThread;
import unnamed.CardType;
import unnamed.ColorConstants;
import unnamed.DetectResult;
import unnamed.DetectionSettings;
import unnamed.DialogRunnable;
import unnamed.ExecutorHolder;
import unnamed.ImageFontUtils;
import unnamed.PlatformCompat2;
import unnamed.RatioRunnable;
import unnamed.WrapperHolder;

/**
 * Acts as its own listener for three roles: surface callbacks drive opening and releasing the
 * camera, the preview callback feeds frames to the queue, and clicks handle focus, back and the
 * dialog buttons.
 */
public class MegCardDetectActivity extends Activity implements TextureView.SurfaceTextureListener, Camera.PreviewCallback, View.OnClickListener {

    public static final int DEFAULT_STATE = 0;

    public boolean                 isRotated                = false;
    public boolean              isMultiWindow                = false;
    public boolean                 isPreviewing             = false;
    public CardDetectThread              detectThread              = null;
    /**
     * Volatile, so a write made on the UI thread (start or retry) is visible to any other thread
     * that reads it, without locking.
     */
    public volatile boolean        isDetecting              = false;
    public boolean      isFirstFrame            = false;
    /**
     * Count of quick successive taps on the preview or guide, kept with lastClickTime by onClick.
     */
    public int       clickCount           = 0;
    public long           lastClickTime        = 0;
    public int         previewOrientation      = 1;

    public MegcardTexture textureView;
    public DetectionSettings cameraManager;
    public DetectResult overlayHolder;
    public DetectResult viewHolder;
    public RectF cardRect;
    public Rect detectRect;
    public boolean isCardFound;
    public CardDetectConfig detectConfig;
    public WrapperHolder                   messageHandler;
    /**
     * Created in onCreate with capacity 1, so at most one frame waits for the consumer at a time.
     */
    public LinkedBlockingDeque<byte[]>     frameQueue;
    public byte[] lastFrame = null;
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread even when posted
     * from another thread.
     */
    public final Handler                   mainHandler              = new Handler(Looper.getMainLooper());
    public final DialogRunnable            retryRunnable            = new DialogRunnable(this, 1);
    public RelativeLayout rootLayout;
    public RelativeLayout goBackLayout;
    public RelativeLayout                  goBackHLayout;
    public RelativeLayout                  tipsLayout;
    public RelativeLayout                  titleBarLayout;
    public RelativeLayout                  titleBarHLayout;
    public RelativeLayout                  toastLayout;
    public RelativeLayout                  successLayout;
    public TextView tipsText;
    public TextView toastText;
    public TextView                        successTipsTwo;
    public TextView tipTextView;
    public TextView tipTextHView;
    public TextView                        titleTextH;
    public ImageView breathView;
    public ImageView emblemIcon;
    public ImageView toastTipIcon;
    public ImageView                       tickIcon;
    public ImageView                       bottomLogoH;
    public ObjectAnimator emblemAnimator;
    public ObjectAnimator breathAnimator;
    public ObjectAnimator                  alphaAnimatorH;
    public ValueAnimator                   scanAnimator;
    public MegCardGuide                guideView;
    public MegCardGuideH                 guideViewH;
    public AlertDialog                     dialog;

    public int cardSide = 0;
    public int frameCount = 0;
    /**
     * Set to 15 when detection first starts and again on each retry from the dialog.
     */
    public int retryCount = 0;
    public long startTime = 0;
    public long lastFrameTime = 0;
    public byte[] frameCache = null;
    public byte[] frameBuffer = null;
    public int cardIndex = 0;
    public long lastSuccessTime = 0;
    public long lastDetectTime = 0;
    public long lastResultTime = 0;
    public boolean isWaitingFrame = true;
    /**
     * Starts from the "is_vertical" extra (default true) and is forced to false on wide fold
     * screens, so it decides every portrait-versus-landscape branch below.
     */
    public boolean isVertical = true;

    /**
     * Static helper that takes the activity explicitly: it hides the breathing frame and emblem
     * hint and turns off the image on the guide for the active orientation. The early return keeps
     * the landscape guide untouched in portrait mode.
     */
    public static void hideScanHints(MegCardDetectActivity activity) {
        activity.breathView.setVisibility(View.GONE);
        activity.emblemIcon.setVisibility(View.GONE);
        if (activity.isVertical) {
            activity.guideView.setDrawImage(false);
            return;
        }
        activity.guideViewH.setDrawImage(false);
    }

    /**
     * Hides the toast and stops the preview but keeps the camera open and its callback set, so
     * restartPreview can start it again. Errors from stopPreview are printed, not thrown, and
     * animations are cancelled either way.
     */
    public static void stopPreviewAndHideToast(MegCardDetectActivity activity) {
        activity.toastLayout.setVisibility(View.GONE);
        try {
            Camera camera = activity.cameraManager.camera;
            if (camera != null) {
                try {
                    camera.stopPreview();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        } catch (Throwable exception) {
            exception.printStackTrace();
        }
        activity.cancelAnimations();
    }

    /**
     * Makes the view visible and pulses its alpha 0.3 to 1 to 0.3 over 500 ms per pass, reversing
     * forever. The caller must keep the returned animator, because only the animators held in
     * fields are stopped by cancelAnimations.
     */
    public static ObjectAnimator startBreathAnimation(View view) {
        view.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0.3F, 1.0F, 0.3F);
        animator.setDuration(500L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
        return animator;
    }

    /**
     * Does not call super; finishing happens inside releaseAndFinish, after the thread, queue and
     * native handle are cleaned up, with the result code set to 1 as for the back buttons.
     */
    @Override
    public final void onBackPressed() {
        ImageFontUtils.defaultQuality = 1;
        releaseAndFinish();
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isVertical = getIntent().getBooleanExtra("is_vertical", true);
        cardSide = getIntent().getIntExtra("card_side", 0);
        // A wide fold screen overrides the request: for example, an intent with is_vertical true
        // on such a screen still ends with isVertical false and a landscape layout.
        isVertical = !AbstractSubscriber2.isWideFoldScreen(this) && isVertical;
        if (!isVertical) {
            setTheme(R.style.card_cn_FullScreenTheme);
            // XOR flips the immersive, fullscreen and hide-navigation flags relative to the
            // current visibility; starting from none of them set, it sets all three.
            getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() ^ (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION));
        } else {
            int color  = getResources().getColor(R.color.card_cn_title_bar_bg_color);
            int intColor =  ColorConstants.SHADOW_COLOR;
            // From Lollipop on, only a non-white title bar color is applied to the status bar,
            // together with the light status bar flag; a white color leaves the status bar as it
            // is.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
                if(color!=Color.WHITE){
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    getWindow().setStatusBarColor(color);
                }
            }else if(Build.VERSION.SDK_INT<Build.VERSION_CODES.LOLLIPOP){
                int intColor2 = intColor;
                ViewGroup contentView = findViewById(Window.ID_ANDROID_CONTENT);
                if (color == Color.WHITE) {
                    color = intColor2;
                }
                View statusBarView = new View(this);
                int statusBarHeightId = getResources().getIdentifier("status_bar_height", "dimen", "android");
                int statusBarHeight = statusBarHeightId > 0 ? getResources().getDimensionPixelSize(statusBarHeightId) : 0;
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
                statusBarView.setBackgroundColor(color);
                contentView.addView(statusBarView, layoutParams);
            }
        }
        // Every findViewById below depends on this layout being set first.
        setContentView(R.layout.activity_detect);

        rootLayout = findViewById(R.id.rl_megcard_cn_root_view);
        goBackLayout = findViewById(R.id.rl_megvii_card_cn_goback);
        goBackHLayout = findViewById(R.id.rl_megvii_card_cn_goback_h);
        textureView = findViewById(R.id.megcardscan_cn_layout_surface);
        bottomLogoH = findViewById(R.id.iv_card_cn_bottom_logo_h);
        tipsLayout = findViewById(R.id.rl_megvii_card_cn_tips);
        titleBarLayout = findViewById(R.id.in_card_cn_title_bar);
        titleBarHLayout = findViewById(R.id.rl_megvii_card_cn_title_bar_h);
        tipsText = findViewById(R.id.tv_megvii_card_cn_tips);
        breathView = findViewById(R.id.ib_animal_breath_view);
        emblemIcon = findViewById(R.id.ib_animal_breath_card_face_emblem);
        toastText = findViewById(R.id.toast_tv);
        toastTipIcon = findViewById(R.id.iv_auth_toast_tip);
        toastLayout = findViewById(R.id.layout_toast);
        successLayout = findViewById(R.id.rl_meg_card_success);
        successTipsTwo = findViewById(R.id.tv_megvii_card_cn_suc_tips_two);
        tipTextView = findViewById(R.id.tv_tip_text);
        tipTextHView = findViewById(R.id.tv_tip_text_h);
        titleTextH = findViewById(R.id.tv_title_text_h);
        tickIcon = findViewById(R.id.iv_icon_tick_all);
        guideView = findViewById(R.id.megcardscan_cn_layout_guide);
        guideViewH = findViewById(R.id.megcardscan_cn_layout_guide_h);
        TextView tvDebugInfo = findViewById(R.id.tv_debug_info);

        // The guides, the preview surface and the root all share onClick; the surface texture
        // listener is what later triggers camera start in onSurfaceTextureAvailable.
        guideView.setOnClickListener(this);
        guideViewH.setOnClickListener(this);
        goBackLayout.setOnClickListener(this);
        goBackHLayout.setOnClickListener(this);
        textureView.setOnClickListener(this);
        rootLayout.setOnClickListener(this);
        textureView.setSurfaceTextureListener(this);
        if (isVertical) {
            breathView.setBackgroundResource(R.mipmap.meg_icon_vertical_card_frame);
            rootLayout.setBackgroundColor(Color.WHITE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            guideView.setVisibility(View.VISIBLE);
            guideViewH.setVisibility(View.GONE);
            titleBarLayout.setVisibility(View.VISIBLE);
            titleBarHLayout.setVisibility(View.GONE);
            tipsLayout.setVisibility(View.VISIBLE);

            // Card side 0 or 1 selects the portrait face texts and guide, 2 the emblem side, and
            // any other value, including 3, the bank card texts with a plain card guide.
            if (cardSide == 0 || cardSide == 1) {
                emblemIcon.setBackgroundResource(R.mipmap.meg_icon_vertical_card_side_face);
                tipsText.setText(getResources().getString(R.string.idcard_cn_tips_face));
                tipTextView.setText(getResources().getString(R.string.idcard_cn_tips_face_detail));
                guideView.setCardSide(CardType.CardType_IDcard_Portrait);
            } else if (cardSide == 2) {
                emblemIcon.setBackgroundResource(R.mipmap.meg_icon_vertical_card_side_emblem);
                tipsText.setText(getResources().getString(R.string.idcard_cn_tips_emblem));
                tipTextView.setText(getResources().getString(R.string.idcard_cn_tips_emblem_detail));
                guideView.setCardSide(CardType.CardType_IDcard_National);
            } else {
                tipsText.setText(getResources().getString(R.string.bank_cn_tips_face));
                tipTextView.setText(getResources().getString(R.string.bank_tip_rect_first_tip));
                guideView.setCardSide(CardType.CardType_Normal);
            }
            titleTextH.setVisibility(View.GONE);
        } else {
            breathView.setBackgroundResource(R.mipmap.meg_icon_horizontal_card_frame);
            tipTextHView.setVisibility(View.VISIBLE);
            rootLayout.setBackgroundColor(Color.BLACK);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            bottomLogoH.setVisibility(View.VISIBLE);
            guideView.setVisibility(View.GONE);
            guideViewH.setVisibility(View.VISIBLE);
            titleBarLayout.setVisibility(View.GONE);
            titleBarHLayout.setVisibility(View.VISIBLE);
            tipsLayout.setVisibility(View.GONE);
            // Same card side mapping as the portrait branch, but texts go to the landscape title
            // and tip views and the guide set is guideViewH.
            if (cardSide == 0 || cardSide == 1) {
                emblemIcon.setBackgroundResource(R.mipmap.meg_icon_horizontal_card_side_face);
                tipTextHView.setText(getResources().getString(R.string.idcard_cn_tips_face_detail));
                titleTextH.setText(getResources().getString(R.string.idcard_cn_tips_face));
                guideViewH.setCardSide(CardType.CardType_IDcard_Portrait);
            } else if (cardSide == 2) {
                emblemIcon.setBackgroundResource(R.mipmap.meg_icon_horizontal_card_side_emblem);
                tipTextHView.setText(getResources().getString(R.string.idcard_cn_tips_emblem_detail));
                titleTextH.setText(getResources().getString(R.string.idcard_cn_tips_emblem));
                guideViewH.setCardSide(CardType.CardType_IDcard_National);
            } else {
                tipTextHView.setText(getResources().getString(R.string.bank_tip_rect_first_tip));
                titleTextH.setText(getResources().getString(R.string.bank_cn_tips_face));
                guideViewH.setCardSide(CardType.CardType_Normal);
            }
            titleTextH.setVisibility(View.VISIBLE);
        }
        // The runtime permission check applies only from Marshmallow on; earlier versions grant
        // camera permission at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && PlatformCompat2.checkCameraPermission(MegCardDetectActivity.this) != PackageManager.PERMISSION_GRANTED) {
            ImageFontUtils.defaultQuality = 3;

            releaseAndFinish();
        }
        this.cameraManager = new DetectionSettings(this.isVertical);
        messageHandler = new WrapperHolder(this, 8);
        // Capacity 1 makes offer in onPreviewFrame drop a new frame while one is still waiting,
        // rather than block the camera thread.
        frameQueue = new LinkedBlockingDeque<>(1);
        detectConfig = new CardDetectConfig();
        // Flags depend on the card side: 0 or 1 ignore both highlight and shadow, 2 ignores
        // highlight only, and 3 (bank card) ignores neither; occlusion is always checked and
        // inbound always ignored.
        detectConfig.ignoreOcclude = false;
        detectConfig.ignoreInbound = true;
        detectConfig.ignoreHighlight = cardSide != 3;
        detectConfig.ignoreShadow = cardSide == 0 || cardSide == 1;

        // Card side 3 loads the bank card model and every other side loads the ID card model, each
        // looked up by name among the raw resources.
        String modelName = cardSide == 3 ? "meg_bankcard" : "meg_idcard";
        int resourceId = getResources().getIdentifier(modelName, "raw", getPackageName());
        CardDetectConfigurator detector = ExecutorHolder.EXECUTOR;
        CardDetectConfig config = detectConfig;
        byte[] data;
        InputStream is = null;
        // The whole resource is copied into memory in 1 KB chunks. On an IOException, data holds
        // whatever was read before the error, possibly nothing, and an empty array leads to result
        // code 14 below.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        try {
            is = getResources().openRawResource(resourceId);

            while ((len = is.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }

            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (null != is) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        data = baos.toByteArray();

        ApiHandleHolder handleHolder = detector.handleHolder;
        // 1 means the model is ready, 14 that it could not be loaded
        int initResult = 14;
        // The result stays 14 when the config is null or the model bytes are empty, and it is set
        // to 1 only when the native path is attempted.
        if (config != null && data != null && data.length != 0) {
            initResult = 1;
            try {
                detector.context = getApplicationContext();
                detector.config = config;
                long apiHandle = 0L;
                try {
                    // A handle left from an earlier run is released first, so the shared detector
                    // holds one native handle at a time.
                    long oldHandle = handleHolder.handle;
                    if (oldHandle != 0L) {
                        MegCardDetect.releaseApiHandle(oldHandle);
                        handleHolder.handle = 0L;
                    }
                    apiHandle = MegCardDetect.createApiHandle();
                    handleHolder.handle = apiHandle;
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // A failed model load turns the result back to 14, which makes the check below
                // finish the activity with code 7.
                if (apiHandle != 0L && !MegCardDetect.loadModel(apiHandle, data)) {
                    initResult = 14;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (initResult != 1) {
            ImageFontUtils.defaultQuality = 7;
            releaseAndFinish();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(final View v) {
        // Both back buttons (portrait and landscape) end the screen with code 1.
        if (v.getId() == R.id.rl_megvii_card_cn_goback || v.getId() == R.id.rl_megvii_card_cn_goback_h) {
            ImageFontUtils.defaultQuality = 1;
            releaseAndFinish();
        } else if (v.getId() == R.id.megcardscan_cn_layout_guide || v.getId() == R.id.megcardscan_cn_layout_guide_h || v.getId() == R.id.megcardscan_cn_layout_surface) {
            // Tapping the preview or a guide asks the camera to focus, and also counts the tap.
            if (cameraManager != null) {
                cameraManager.focus();
            }
            long currentTimeMillis = System.currentTimeMillis();
            // A tap is counted if it is the first one or comes within 200 ms of the previous tap;
            // for example, taps at 0, 100 and 250 ms give counts 1, 2 and 3. A slower tap is not
            // counted but does not reset the count, because lastClickTime moves on every tap.
            if (this.clickCount == 0 || (this.clickCount > 0 && currentTimeMillis - this.lastClickTime < 200)) {
                this.clickCount++;
            }
            this.lastClickTime = currentTimeMillis;
            // After the sixth counted tap the count returns to 0; nothing else in this method
            // reads it.
            if (this.clickCount == 6) {
                this.clickCount = 0;
            }

        } else if (v.getId() == R.id.tv_megvii_idcard_cn_exit) {
            dismissDialog();
            ImageFontUtils.defaultQuality = 1;
            releaseAndFinish();
        } else if (v.getId() == R.id.tv_megvii_idcard_cn_retry) {
            dismissDialog();
            retryCount = 15;
            lastSuccessTime = 0;
            lastDetectTime = 0;
            lastResultTime = 0;
            isWaitingFrame = true;

            if (isVertical) {
                guideView.setDrawImage(true);
            } else {
                guideViewH.setDrawImage(true);
            }

            breathView.setVisibility(View.VISIBLE);
            emblemIcon.setVisibility(View.VISIBLE);
            isDetecting = true;
            isCardFound = false;
            // startTime is reset only when isFirstFrame has been raised, while lastFrameTime is
            // refreshed on every retry.
            if (isFirstFrame) {
                startTime = System.currentTimeMillis();
                isFirstFrame = false;
            }
            lastFrameTime = System.currentTimeMillis();
            // Does nothing unless isPreviewing is true, so a retry after the surface is destroyed
            // will not touch a released camera.
            restartPreview();
        }
        // Every click is reported to the analytics helper after it is handled, whichever branch
        // ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Camera callbacks arrive on the thread that opened the camera, the UI thread here. offer
     * never blocks; when the single slot is full, this frame is dropped and the older one stays.
     */
    @Override
    public final void onPreviewFrame(final byte[] data, final Camera camera) {
        if (data != null) {
            frameQueue.offer(data);
        }
    }

    @Override
    public final void onSurfaceTextureAvailable(final SurfaceTexture surfaceTexture, final int n, final int n2) {
        DetectionSettings settings = cameraManager;
        boolean vertical = settings.isVertical;
        Camera camera;
        try {
            // The display size is read first, because the preview size and layout params computed
            // later depend on screenWidth.
            settings.screenWidth = getWindowManager().getDefaultDisplay().getWidth();
            int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
            // in landscape the longer side is taken as the width
            if (!vertical && settings.screenWidth < screenHeight) {
                settings.screenWidth = screenHeight;
            }
            settings.camera = Camera.open(0);
            Camera.getCameraInfo(0, new Camera.CameraInfo());
            Camera.Parameters parameters = settings.camera.getParameters();
            // The chosen preview size is stored in previewWidth and previewHeight, which later
            // give the aspect ratio of the preview and guide views.
            Camera.Size size = settings.getPreviewSize(settings.camera.getParameters());
            parameters.setPreviewSize(settings.previewWidth = size.width, settings.previewHeight = size.height);
            // Continuous video focus is set only when the camera lists it; otherwise the default
            // focus mode stays and focus relies on taps.
            if (parameters.getSupportedFocusModes().contains("continuous-video")) {
                parameters.setFocusMode("continuous-video");
            }
            DetectionSettings.getDisplayOrientation(this);
            // Fold screens and portrait use the computed display orientation; an ordinary
            // landscape screen uses rotation 0.
            if (AbstractSubscriber2.isFoldDetectScreen(this) || AbstractSubscriber2.isWideFoldScreen(this)) {
                settings.camera.setDisplayOrientation(DetectionSettings.getDisplayOrientation(this));
            } else if (!vertical) {
                settings.camera.setDisplayOrientation(0);
            } else {
                settings.camera.setDisplayOrientation(DetectionSettings.getDisplayOrientation(this));
            }
            settings.camera.setParameters(parameters);
            camera = settings.camera;
        } catch (Exception exception) {
            camera = null;
        }
        // Computed from the stored preview size; for example, 1920 by 1080 gives about 1.78.
        float aspectRatio = cameraManager.previewWidth * 1.0F / cameraManager.previewHeight;
        if (camera != null) {
            int width_, height_;
            isRotated = AbstractSubscriber2.isFoldDetectScreen(MegCardDetectActivity.this);
            isMultiWindow = AbstractSubscriber2.isWideFoldScreen(this);
            if (isVertical) {
                RelativeLayout.LayoutParams lp = cameraManager.getLayoutParams();
                guideView.setLayoutParams(lp);
                width_ = lp.width;
                height_ = lp.height;
            } else {
                RelativeLayout.LayoutParams lp;
                // On fold screens in landscape, the guide spans the screen width and is width
                // times ratio tall; for example, a 1080 width and a 1920 by 1080 preview give a
                // 1080 by 1920 area centered horizontally.
                if (isRotated || isMultiWindow) {
                    float ratio = cameraManager.previewWidth * 1.0F / cameraManager.previewHeight;
                    int screenWidth = cameraManager.screenWidth;
                    lp = new RelativeLayout.LayoutParams(screenWidth, (int) (screenWidth * 1.0F * ratio));
                    lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                } else {
                    lp = cameraManager.getLayoutParams();

                }
                guideViewH.setLayoutParams(lp);
                width_ = lp.width;
                height_ = lp.height;
            }
            // 调整 textureView 和 guideView 的展示位置
            if ((isRotated || isMultiWindow) && !isVertical) {
                float ratio = cameraManager.previewWidth * 1.0F / cameraManager.previewHeight;
                int screenWidth = cameraManager.screenWidth;
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth, (int) (screenWidth * 1.0F * ratio));
                textureView.ratioWidth = layoutParams.width;
                textureView.ratioHeight = layoutParams.height;
                textureView.requestLayout();
                textureView.post(new DialogRunnable(this, 0));
            } else {
                textureView.ratioWidth = width_;
                textureView.ratioHeight = height_;
                textureView.requestLayout();
            }

            // Runs 0 to 1 over 1800 ms with ease in and out, reversing forever; each value goes to
            // the update handler, and it is cancelled when the surface is destroyed.
            scanAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
            scanAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            scanAnimator.addUpdateListener(new AnimatorUpdateHandler(this, 1));
            scanAnimator.setDuration(1800);
            scanAnimator.setRepeatCount(ValueAnimator.INFINITE);
            scanAnimator.setRepeatMode(ValueAnimator.REVERSE);
            scanAnimator.start();

            // isPreviewing must be set before restartPreview, which does nothing while it is
            // false.
            isPreviewing = true;
            restartPreview();

            try {
                Camera previewCamera = cameraManager.camera;
                if (previewCamera != null) {
                    previewCamera.setPreviewCallback(this);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            // Detection state is set up only after the preview is running, so frames already
            // reaching the queue are read against a fresh start time.
            retryCount = 15;

            lastFrameTime = startTime = System.currentTimeMillis();
            isDetecting = true;
            textureView.post(new RatioRunnable(this, aspectRatio));
            // The thread is created once per activity and started only if not already running, so
            // a second surface callback does not start a second consumer.
            if (detectThread == null) {
                detectThread = new CardDetectThread(this);
            }
            if (detectThread != null) {
                if (!detectThread.isAlive()) {
                    detectThread.start();
                }
            }

        } else {
            // Camera could not be opened or configured.
            ImageFontUtils.defaultQuality = 2;
            releaseAndFinish();
        }

    }


    @Override
    public final boolean onSurfaceTextureDestroyed(final SurfaceTexture surfaceTexture) {
        // The callback is cleared before release, so no frame is delivered to a released camera;
        // the field is nulled so later calls skip it.
        try {
            Camera camera = cameraManager.camera;
            if (camera != null) {
                camera.stopPreview();
                cameraManager.camera.setPreviewCallback(null);
                cameraManager.camera.release();
                cameraManager.camera = null;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Cleared so that restartPreview, for example from a retry click, no longer touches the
        // camera.
        isPreviewing = false;
        if (scanAnimator != null) {
            scanAnimator.cancel();
        }
        if (isVertical) {
            // 回收Bitmap
            MegCardGuide cardGuide = guideView;
            // The cached bitmap is recycled to free its pixel memory now, and the canvas, paints
            // and rects tied to it are dropped, because a recycled bitmap cannot be drawn again.
            if (cardGuide.cacheBitmap != null) {
                cardGuide.cacheCanvas = null;
                cardGuide.cacheBitmap.recycle();
                cardGuide.cacheBitmap = null;
                cardGuide.xfermode = null;
                cardGuide.maskPaint = null;
                cardGuide.srcRect = null;
                cardGuide.bgPaint = null;
            }
        } else {
            // 回收Bitmap
            MegCardGuideH cardGuideH = guideViewH;
            if (cardGuideH.cacheBitmap != null) {
                cardGuideH.cacheCanvas = null;
                cardGuideH.cacheBitmap.recycle();
                cardGuideH.cacheBitmap = null;
                cardGuideH.xfermode = null;
                cardGuideH.maskPaint = null;
                cardGuideH.srcRect = null;
                cardGuideH.bgPaint = null;
            }
        }
        return false;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(final SurfaceTexture surfaceTexture, final int n, final int n2) {
    }

    @Override
    public final void onSurfaceTextureUpdated(final SurfaceTexture surfaceTexture) {
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Passes the new intent to the push analytics helper after the default handling.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }

    /**
     * Order matters. The stop flag and interrupt end the detection thread, and join waits for it
     * on the calling thread, so the UI thread blocks until it exits. Only then are the queue
     * cleared and the native handle released, so the thread cannot use a freed handle. Errors
     * while stopping are printed and cleanup continues.
     */
    public final void releaseAndFinish() {
        try {
            if (detectThread != null) {
                detectThread.stopRequested = true;
                detectThread.interrupt();
                detectThread.join();
                detectThread = null;
            }
        } catch (Throwable exception) {
            exception.printStackTrace();
        }
        if (frameQueue != null) {
            frameQueue.clear();
        }
        CardDetectConfigurator detector = ExecutorHolder.EXECUTOR;
        // Clearing config first makes the release happen once: a second call sees null and skips
        // the native release.
        if (detector.config != null) {
            detector.config = null;
            ApiHandleHolder handleHolder = detector.handleHolder;
            long handle = handleHolder.handle;
            if (handle != 0L) {
                MegCardDetect.releaseApiHandle(handle);
                handleHolder.handle = 0L;
            }
        }
        cancelAnimations();
        finish();
    }

    /**
     * Each camera step has its own try, so a failure setting the callback still lets the preview
     * texture be attached and the preview started; all errors are printed, not thrown.
     */
    public final void restartPreview() {
        if (isPreviewing) {
            try {
                try {
                    Camera camera = cameraManager.camera;
                    if (camera != null) {
                        camera.setPreviewCallback(this);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                SurfaceTexture surfaceTexture = textureView.getSurfaceTexture();
                try {
                    Camera camera = cameraManager.camera;
                    if (camera != null) {
                        camera.setPreviewTexture(surfaceTexture);
                        cameraManager.camera.startPreview();
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            } catch (Throwable exception) {
                exception.printStackTrace();
            }
        }
    }

    public final void dismissDialog() {
        try {
            // Dismisses only a dialog that is showing, and not while the activity is finishing.
            if (dialog != null && dialog.isShowing() && !isFinishing()) {
                dialog.dismiss();
            }
        } catch (Throwable exception) {
            exception.printStackTrace();
        }
    }

    /**
     * clearAnimation stops view animations, while the three property animators held in fields need
     * cancelling on their own; the scan animator is not touched here. Listeners are removed so no
     * stale callback fires, and alpha is reset to 1 because a stopped alpha animation can leave a
     * view partly transparent.
     */
    public final void cancelAnimations() {
        breathView.clearAnimation();
        emblemIcon.clearAnimation();
        toastTipIcon.clearAnimation();

        if (breathAnimator != null) {
            breathAnimator.cancel();
            breathAnimator.end();
            breathAnimator.removeAllListeners();
            breathAnimator.removeAllUpdateListeners();
        }
        if (alphaAnimatorH != null) {
            alphaAnimatorH.cancel();
            alphaAnimatorH.end();
            alphaAnimatorH.removeAllListeners();
            alphaAnimatorH.removeAllUpdateListeners();
        }
        if (emblemAnimator != null) {
            emblemAnimator.cancel();
            emblemAnimator.end();
            emblemAnimator.removeAllListeners();
            emblemAnimator.removeAllUpdateListeners();
        }
        breathView.setAlpha(1);
        emblemIcon.setAlpha(1);
        toastTipIcon.setAlpha(1);
    }
}
