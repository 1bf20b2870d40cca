/*
 * Static UI helpers for the BBS screens: a network check, launching the browse and post
 * activities, picking or capturing images for a result, and copying picked content into the photo
 * directory. Activity launches go through createIntent or createActionIntent, which add
 * FLAG_ACTIVITY_NO_USER_ACTION, and a requestCode of 0 means a plain startActivity. Photo paths
 * come from BBSFile. Image actions first require mounted external storage, and when it is missing
 * a message is shown through the single shared Toast.
 */
package com.jalvotra.caimibbssdk.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Toast;

import com.jalvotra.caimibbssdk.R;
import com.jalvotra.caimibbssdk.app.activity.BBSBrowseActivity;
import com.jalvotra.caimibbssdk.app.activity.BBSPostActivity;
import com.jalvotra.caimibbssdk.app.adapter.SingleChooseListAdapter;
import com.jalvotra.caimibbssdk.widget.SingleChoicePopupDialog;
import com.jalvotra.multimediamanager.ImageUtil;
import com.jalvotra.multimediamanager.MultimediaRepository;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class BBSUIHelper {

    /**
     * Created once from the application context and then reused through setText, so a new message
     * replaces the one on screen instead of queuing behind it.
     */
    private static Toast toast;

    public static int requestCode103 = 103;
    public static int requestCode104 = 104;
    public static int requestCode105 = 105;
    public static int requestCode107 = 107;
    public static int requestCode108 = 108;
    public static int requestCode111 = 111;
    public static int requestCode112 = 112;
    public static int requestCode113 = 113;
    public static int requestCodeAtSymbol = 106;

    private BBSUIHelper() {
    }

    /**
     * 判断网络连接的有效性
     */
    public static boolean isNetworkAvailable(Context context) {
        // Gives false when there is no ConnectivityManager or no active network. Otherwise the
        // network must be both available and connected.
        boolean valid = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context
                .CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            valid = info != null && info.isAvailable() && info.isConnected();
        }
        return valid;
    }

    /**
     * A null or empty url launches nothing.
     */
    private static void openBrowser(Activity activity, String url, String id, int requestCode) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = createIntent(activity, BBSBrowseActivity.class);
            intent.putExtra("from_url", url);
            intent.putExtra("extra_id", id);
            if (requestCode == 0) {
                activity.startActivity(intent);
            } else {
                activity.startActivityForResult(intent, requestCode);
            }
        }
    }

    /**
     * 打开浏览器
     *
     * @param requestCode requestCode = 0 表示不需要，也不需要在onActivityResult里面处理
     */
    public static void openBrowserWithId(Activity activity, String url, String id, int requestCode) {
        openBrowser(activity, url, id, requestCode);
    }

    /**
     * 打开浏览器
     */
    public static void openBrowserUrl(Activity activity, String url, int requestCode) {
        openBrowser(activity, url, "", requestCode);
    }

    /**
     * 打开微博转发
     */
    public static void openWeiboForward(Activity activity, String id, int requestCode) {
        Intent intent = createIntent(activity, BBSPostActivity.class);
        // Page type 4 is used for forwarding. openWeiboPost uses 5, and the threadReply link
        // handler uses 3.
        intent.putExtra("page_type", 4);
        intent.putExtra("thread_weibo_id", id);
        if (requestCode == 0) {
            activity.startActivity(intent);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 发微博
     */
    public static void openWeiboPost(Activity activity, String id, int requestCode) {
        Intent intent = createIntent(activity, BBSPostActivity.class);
        intent.putExtra("page_type", 5);
        intent.putExtra("thread_weibo_id", id);
        if (requestCode == 0) {
            activity.startActivity(intent);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 构造intent，加上FLAG_ACTIVITY_NO_USER_ACTION
     */
    public static Intent createIntent(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        // This flag stops the activity being left from receiving onUserLeaveHint.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        return intent;
    }

    public static Intent createActionIntent(String action) {
        Intent intent = new Intent(action);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        return intent;
    }

    /**
     * 调用系统的图库选择照片
     */
    public static void pickImageFromGallery(Fragment fragment, int requestCode) {
        // The fragment must be attached, because getActivity() is dereferenced. The application
        // context is used so the toast does not hold the activity.
        Context context = fragment.getActivity().getApplicationContext();
        if (isSdCardMounted(context)) {
            // Any exception while starting the picker, such as when no app handles ACTION_PICK,
            // shows the gallery-failure toast instead of crashing.
            try {
                Intent getImageByfile = new Intent(Intent.ACTION_PICK, null);
                getImageByfile.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");

                fragment.startActivityForResult(getImageByfile, requestCode);
            } catch (Exception e) {
                showToast(context, context.getString(R.string.bbs_callGallaryFaild));
            }
        }
    }

    public static void pickImageFromGallery(Activity activity, int requestCode) {
        if (isSdCardMounted(activity)) {
            try {
                Intent getImageByfile = new Intent(Intent.ACTION_PICK, null);
                getImageByfile.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");

                activity.startActivityForResult(getImageByfile, requestCode);
            } catch (Exception e) {
                showToast(activity, activity.getString(R.string.bbs_callGallaryFaild));
            }
        }
    }

    /**
     * 将图片数据copy到指定的file里
     */
    public static boolean copyUriToFile(Context context, Uri contentUri, String fileName) {
        // Returns false for a null uri, an empty name, a null stream, or any Exception or
        // OutOfMemoryError. The data is copied in chunks of up to 1024 bytes; for example, a
        // 2500-byte image might be read as 1024, 1024 and 452 bytes, then -1.
        if (contentUri == null || fileName == null || fileName.length() < 1) {
            return false;
        }
        ContentResolver resolver = context.getContentResolver();
        String fullPathName = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            // getPhotoFile returns null when the directory path is empty. The FileOutputStream
            // call then throws, and the catch turns that into false.
            File toFile = getPhotoFile(context, fileName);
            in = resolver.openInputStream(contentUri);
            if (in == null) {
                return false;
            }
            DataInputStream dataIn = new DataInputStream(in);
            out = new FileOutputStream(toFile);

            byte[] buffer = new byte[1024];
            int readLength = 0;
            while (readLength != -1) {
                readLength = dataIn.read(buffer, 0, 1024);
                if (readLength > 0) {
                    out.write(buffer, 0, readLength);
                }
            }
            out.flush();
            fullPathName = toFile.getAbsolutePath();
            return true;

        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError r) {
            // Running out of memory is reported as false after asking for garbage collection.
            System.gc();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
            // fullPathName is set only after a complete copy, so ImageUtil.processImage runs on
            // the written file only after the streams are closed. This finally block runs before
            // the method's true result is returned.
            if (fullPathName != null) {
                ImageUtil.processImage(fullPathName);
            }
        }
        return false;
    }

    /**
     * 调用系统拍照，拍照完成后执行Fragment.onActivityResult处理
     */
    public static void captureImage(Fragment fragment, File file, int requestCode) {
        // The camera writes to the given file through EXTRA_OUTPUT. Nothing happens when the file
        // is null or storage is not mounted, and the storage check may show a toast.
        Context context = fragment.getActivity().getApplicationContext();

        if (file == null || !isSdCardMounted(context)) {
            return;
        }

        try {
            Intent captureImage = BBSUIHelper.createActionIntent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
            captureImage.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            captureImage.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
            fragment.startActivityForResult(captureImage, requestCode);

        } catch (Exception e) {
            showToast(context, context.getString(R.string.bbs_callCameraFaild));
        }
    }

    /**
     * 调用系统拍照，拍照完成后执行Activity.onActivityResult处理
     */
    public static void captureImage(Activity activity, File file, int requestCode) {
        if (file == null || !isSdCardMounted(activity)) {
            return;
        }

        try {
            Intent captureImage = BBSUIHelper.createActionIntent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
            captureImage.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            captureImage.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
            activity.startActivityForResult(captureImage, requestCode);

        } catch (Exception e) {
            showToast(activity, activity.getString(R.string.bbs_callCameraFaild));
        }
    }

    /**
     * 创建图片文件名
     */
    public static String createImageFileName() {
        // The name is the local time to the second, 14 digits followed by ".jpg". Two calls within
        // the same second return the same name.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        String fileName = format.format(date);
        fileName += ".jpg";
        return fileName;
    }

    /**
     * 获得图片存储路径
     */
    public static String getPhotoDirectory(Context context) {
        return BBSFile.getPhotoDirPath(context);
    }

    /**
     * 获得要存储图片的文件
     */
    public static File getPhotoFile(Context context, String fileName) {
        return createFileInDir(getPhotoDirectory(context), fileName);
    }

    /**
     * Returns null when either argument is empty. A failed mkdirs is only logged, and the File is
     * still returned.
     */
    private static File createFileInDir(String dir, String fileName) {
        File returnFile = null;
        if (!TextUtils.isEmpty(dir) && !TextUtils.isEmpty(fileName)) {
            File photoDir = new File(dir);
            if (!photoDir.exists()) {
                boolean isSuc = photoDir.mkdirs();
                if (!isSuc) {
                    LogUtils.logError(BBSUIHelper.class.getSimpleName(), "Mark dir failed!");
                }
            }
            returnFile = new File(dir, fileName);
        }
        return returnFile;
    }

    /**
     * 判断sd卡是否挂载上
     */
    public static boolean isSdCardMounted(Context context) {
        // This check shows a toast as a side effect whenever storage is not mounted, so callers do
        // not need to report it themselves.
        String status = Environment.getExternalStorageState();
        if (status.equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        showToast(context, context.getString(R.string.bbs_CheckSdCard));
        return false;
    }

    /**
     * 清理图片缓存文件夹
     */
    public static void clearPhotoCache(final Context context) {
        // Runs on a separate thread and deletes only the folder's direct children. Deleting a
        // non-empty subfolder fails and is logged.
        Thread thread = new Thread() {
            @Override
            public void run() {
                File imageDir = new File(getPhotoDirectory(context));
                File[] files = imageDir.listFiles();
                if (files != null) {
                    for (File f : files) {
                        if (f.exists()) {
                            boolean isSuc = f.delete();
                            if (!isSuc) {
                                LogUtils.logError(BBSUIHelper.class.getSimpleName(), "Delete simple file failed!");
                            }
                        }
                    }
                }
            }
        };
        thread.start();
    }

    public static Bitmap loadBitmap(int res) {
        return MultimediaRepository.getInstance().getBitmap(res);
    }

    /**
     * 显示拍照-从相册选择对话框
     */
    public static void showTakePicDialog(Context context, DialogInterface.OnClickListener listener) {
        SingleChooseListAdapter adapter = new SingleChooseListAdapter(context, R.layout.bbs_list_item_pop,
                context.getResources().getStringArray(R.array.BBS_TakePicType), -1);
        SingleChoicePopupDialog.show(context, "", adapter, listener);
    }

    public static void showToast(Context context, String content) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), content, Toast.LENGTH_SHORT);
        } else {
            toast.setText(content);
        }
        toast.show();
    }

    /**
     * 创建打开浏览器的Intent
     */
    public static Intent createBrowseIntent(Activity originator, String url, String title, String html, int pageType, int isPreLoad) {
        // Returns null when url is empty. The html argument is stored under "extra_id", the same
        // key that openBrowser uses for the id.
        if(TextUtils.isEmpty(url)){
            return null;
        }
        Intent intent = createIntent(originator, BBSBrowseActivity.class);
        intent.putExtra("from_url", url);
        intent.putExtra("extra_title", title);
        intent.putExtra("extra_id", html);
        intent.putExtra("extra_page_type", pageType);
        return intent;
    }
}
