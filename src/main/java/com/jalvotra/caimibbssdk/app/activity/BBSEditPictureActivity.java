/*
 * Lets the user review, delete and add forum post pictures: the gallery shows one picture at a
 * time and five thumbnail slots show all of them. The `attachments` list comes from
 * `picturePrefs`, and `states` holds one `ImgState` per shown picture. The two lists are matched
 * by file name against attachment path. Pictures present on opening are marked kept and
 * snapshotted in `originalStates`. Pictures added here are written to `picturePrefs` at once. On
 * leaving, OK removes stored pictures the user deleted, while a confirmed back removes the ones
 * added in this session.
 */
package com.jalvotra.caimibbssdk.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.jalvotra.caimibbssdk.R;
import com.jalvotra.caimibbssdk.base.BBSBaseActivity;
import com.jalvotra.caimibbssdk.data.BBSAttachment;
import com.jalvotra.caimibbssdk.utils.BBSUIHelper;
import com.jalvotra.caimibbssdk.utils.PicturePreferences;
import com.jalvotra.caimibbssdk.widget.UtlPopupDialog;
import com.jalvotra.caimibbssdk.widget.ZoomGallery;
import com.jalvotra.caimibbssdk.widget.ZoomGallery.BaseGalleryAdapter;
import com.jalvotra.caimibbssdk.widget.ZoomGallery.OnSelectedChangeListener;
import com.jalvotra.multimediamanager.ImageUtil;

import java.io.File;
import java.util.ArrayList;

public class BBSEditPictureActivity extends BBSBaseActivity implements OnSelectedChangeListener {
    private LinearLayout picLayout;
    private View zoomLayout;
    private View zoomInButton;
    private View zoomOutButton;
    /**
     * Each row pairs a thumbnail layout id with the radio button over it; row i shows
     * `states.get(i)`, and tapping a row past the last picture opens the photo chooser.
     */
    private int[][] takeIds = new int[][] {
            { R.id.layoutTake1, R.id.btnTake1 },
            { R.id.layoutTake2, R.id.btnTake2 },
            { R.id.layoutTake3, R.id.btnTake3 },
            { R.id.layoutTake4, R.id.btnTake4 },
            { R.id.layoutTake5, R.id.btnTake5 }, };
    /**
     * Name of the picture being captured or picked; it must survive the camera round trip so
     * `handleCameraResult` can find the file, hence it is saved in `onSaveInstanceState`.
     */
    String fileName;
    ZoomGallery gallery;
    ArrayList<BBSAttachment> attachments = new ArrayList<BBSAttachment>();
    PicturePreferences picturePrefs;
    /**
     * Stored picture count read just before an add; it becomes the new entry's key, e.g. count 2
     * saves under "2" and sets the count to 3.
     */
    int fileCount;
    private View thumbnailsView;
    ArrayList<ImgState> states = new ArrayList<ImgState>();
    /**
     * Copies of the opening `states` with kept set; `onBackPressed` compares it with `states` to
     * decide whether to ask before leaving.
     */
    private ArrayList<ImgState> originalStates = new ArrayList<ImgState>();
    int selectedIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.bbs_edit_picture);

        initTitleBar();

        zoomLayout = findViewById(R.id.zoomLayout);
        zoomInButton = findViewById(R.id.zoomin);
        zoomInButton.setOnClickListener(this);
        zoomOutButton = findViewById(R.id.zoomout);
        zoomOutButton.setOnClickListener(this);

        thumbnailsView = findViewById(R.id.imgThumbnails);
        findViewById(R.id.btnDelete).setOnClickListener(this);

        gallery = (ZoomGallery) findViewById(R.id.gallery);
        gallery.setSelectedChangeListener(this);
        gallery.setOnClickListener(this);
        picLayout = (LinearLayout) findViewById(R.id.viewPic);

        picturePrefs = PicturePreferences.getInstance(this);
        // `states` is built after the attachment list is loaded; `syncStates` only appends, so on
        // a fresh create every attachment gets an entry in attachment order.
        picturePrefs.loadAttachments(attachments);
        ImgState.syncStates(states, attachments);
        // Without "extra-new-add", every current picture is marked kept, so deleting it is
        // deferred until OK and discarding keeps it; with the flag all stay at kept 0 and count as
        // added in this session.
        if (!getIntent().getBooleanExtra("extra-new-add", false) && states != null && !states.isEmpty()) {
            for (ImgState state : states) {
                state.kept = 1;
                ImgState clonedState = new ImgState(state);
                originalStates.add(clonedState);
            }
        }
        showImage(0);
    }

    /**
     * Index -1, passed after deleting the first picture, is clamped to 0. With no pictures a
     * placeholder replaces the gallery and zoom buttons. Otherwise a fresh adapter is set and
     * `newCount` selected, and thumbnails are redrawn in both cases.
     */
    private void showImage(int newCount) {
        if (newCount < 0) {
            newCount = 0;
        }

        if (states.size() <= 0) {
            picLayout.setVisibility(View.VISIBLE);
            Bitmap defaultBitMap = BBSUIHelper.loadBitmap(R.drawable.bbs_empty_pic);
            BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), defaultBitMap);
            picLayout.setBackgroundDrawable(bitmapDrawable);

            gallery.setVisibility(View.GONE);
            zoomInButton.setVisibility(View.GONE);
            zoomOutButton.setVisibility(View.GONE);
        } else {
            picLayout.setBackgroundDrawable(null);
            picLayout.setVisibility(View.GONE);
            gallery.setVisibility(View.VISIBLE);
            zoomInButton.setVisibility(View.VISIBLE);
            zoomOutButton.setVisibility(View.VISIBLE);
            // The adapter reads the activity's `states` and `attachments` fields on each call, so
            // it sees whatever lists those fields hold at that moment.
            final BaseGalleryAdapter adapter = new BaseGalleryAdapter() {

                @Override
                public int getCount() {
                    return states.size();
                }

                @Override
                public Bitmap getBitmap(int position) {
                    // Finds the attachment whose path equals the state's file name; with no match
                    // or a bitmap of height 0 or less, the placeholder picture is returned
                    // instead.
                    Bitmap originalBitmap = null;
                    for (BBSAttachment attachment : attachments) {
                        if (states.get(position).fileName.equals(attachment.getPath())) {
                            originalBitmap = attachment.getOriginalBitmap();
                            break;
                        }
                    }
                    if (originalBitmap == null || originalBitmap.getHeight() <= 0) {
                        originalBitmap = BBSUIHelper.loadBitmap(R.drawable.bbs_empty_pic);
                    }
                    return originalBitmap;
                }

            };
            gallery.setAdapter(adapter);

            gallery.selectItem(newCount);
        }
        refreshThumbnails();
    }

    private void refreshThumbnails() {
        // All five slots are cleared first, so slots beyond the current picture count show no
        // image after a delete, yet keep their click listener for adding.
        for (int[] takeId : takeIds) {
            thumbnailsView.findViewById(takeId[0]).setBackgroundDrawable(null);
            ((RadioButton) thumbnailsView.findViewById(takeId[1])).setOnClickListener(this);
        }
        for (int i = 0, size = states.size(); i < size; i++) {
            final View view = thumbnailsView.findViewById(takeIds[i][0]);
            final String fileName = states.get(i).fileName;
            for (BBSAttachment attachment : attachments) {
                if (fileName.equals(attachment.getPath())) {
                    Bitmap bm = attachment.getThumbnail();
                    if (bm == null || bm.getHeight() <= 0) {
                        bm = BBSUIHelper.loadBitmap(R.drawable.bbs_empty_pic);
                    }
                    BitmapDrawable db = new BitmapDrawable(bm);
                    view.setBackgroundDrawable(db);
                    break;
                }
            }
            ((RadioButton) thumbnailsView.findViewById(takeIds[i][1])).setChecked(gallery.getSelectIndex() == i);
        }
    }

    @Override
    public void onSelectedChanged(ZoomGallery gallery, int position) {
        refreshThumbnails();
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        if (id == R.id.ivMenu1) {
            finishKeepingSelected();
        } else if (id == R.id.gallery) {
            toggleChrome();
        } else if (id == R.id.btnDelete) {
            if (states != null && !states.isEmpty()) {
                selectedIndex = gallery.getSelectIndex();
                // A picture that was present on opening only leaves states here; its attachment
                // and file go when the OK button is pressed. New pictures are removed from storage
                // at once. The attachment is found by path, since the two lists need not share
                // order.
                ImgState state = states.remove(selectedIndex);
                if (state.kept == 0) {
                    for (int i = 0; i < attachments.size(); i++) {
                        if (state.fileName.equals(attachments.get(i).getPath())) {
                            removeAttachment(i);
                            break;
                        }
                    }
                }
                // Shows the picture before the deleted one, e.g. deleting index 2 shows index 1;
                // deleting index 0 passes -1, which `showImage` turns into 0.
                showImage(selectedIndex - 1);
            }
        } else if (id == R.id.zoomin) {
            if (gallery != null) {
                gallery.zoomIn();
            }
        } else if (id == R.id.zoomout) {
            if (gallery != null) {
                gallery.zoomOut();
            }
        } else if (id == R.id.btnTake1 || id == R.id.btnTake2 || id == R.id.btnTake3 || id == R.id.btnTake4 || id == R.id.btnTake5) {
            // The tapped button's row in `takeIds` gives the picture index; a row at or past
            // `states.size()` is an empty slot.
            int pos = 0;
            for (int i = 0; i < takeIds.length; i++) {
                if (view.getId() == takeIds[i][1]) {
                    pos = i;
                    break;
                }
            }
            if (pos < states.size()) {
                // The gallery moves only to a different picture, and only while the SD card is
                // reported mounted.
                if (pos != gallery.getSelectIndex() && BBSUIHelper.isSdCardMounted(
                        getApplicationContext())) {
                    Bitmap bm = attachments.get(pos).getOriginalBitmap();
                    if (bm == null || bm.getHeight() <= 0) {
                    }
                    gallery.selectItem(pos);
                }
            } else {
                showPhotoChooser();
            }

            // Redrawn after either branch so the checked radio button matches the gallery's
            // selection rather than the button just tapped.
            refreshThumbnails();
        } else {
            super.onClick(view);
        }
    }

    /**
     * The zoom bar and the thumbnails are flipped independently, each from its own current
     * visibility.
     */
    private void toggleChrome() {
        if (zoomLayout.getVisibility() == View.GONE) {
            zoomLayout.setVisibility(View.VISIBLE);
        } else {
            zoomLayout.setVisibility(View.GONE);
        }
        if (thumbnailsView.getVisibility() == View.GONE) {
            thumbnailsView.setVisibility(View.VISIBLE);
        } else {
            thumbnailsView.setVisibility(View.GONE);
        }
    }

    private void showPhotoChooser() {
        BBSUIHelper.showTakePicDialog(this, new PhotoChooserListener());
    }

    private class PhotoChooserListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {

            // Choice 0 takes a photo, any other picks from the gallery. `fileName` and `fileCount`
            // are set before the camera starts because `handleCameraResult` reads them when the
            // result arrives.
            if (which == 0) {
                if (!BBSUIHelper.isSdCardMounted(getApplicationContext())) {
                    return;
                }
                selectedIndex = gallery.getSelectIndex();
                fileCount = picturePrefs.getCount();
                fileName = BBSUIHelper.createImageFileName();
                File photoFile = BBSUIHelper.getPhotoFile(BBSEditPictureActivity.this, fileName);
                BBSUIHelper.captureImage(BBSEditPictureActivity.this, photoFile, BBSUIHelper.requestCode103);
            } else {
                BBSUIHelper.pickImageFromGallery(BBSEditPictureActivity.this, BBSUIHelper.requestCode104);
            }
            dialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, leaving `states` and storage as they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == BBSUIHelper.requestCode103) {
                handleCameraResult();
            } else if (requestCode == BBSUIHelper.requestCode104) {
                handlePickedImage(data);
            }
        }
    }

    /**
     * Stores the captured file under key `fileCount`, increments the stored count and reloads the
     * attachments. It then appends a state with kept 0. `showImage(fileCount)` selects index 2
     * when two pictures already existed, i.e. the new picture.
     */
    private void handleCameraResult() {
        File photoFile = BBSUIHelper.getPhotoFile(this, fileName);
        if (photoFile != null && photoFile.exists() && photoFile.isFile()) {
            ImageUtil.processImage(photoFile.getAbsolutePath());
            picturePrefs.savePicture(String.valueOf(fileCount), fileName, String.valueOf(fileCount));
            picturePrefs.setCount(fileCount + 1);
            picturePrefs.loadAttachments(attachments);
            ImgState state = new ImgState();
            state.fileName = fileName;
            states.add(state);
            showImage(fileCount);
        } else {
            BBSUIHelper.showToast(getApplicationContext(), getString(R.string.bbs_callCameraFaild));
        }
    }

    /**
     * The picked content is copied into a new file first; the count is read and the entry stored
     * only when that copy succeeds, and a null intent does nothing.
     */
    private void handlePickedImage(Intent data) {
        if (data != null) {
            fileName = BBSUIHelper.createImageFileName();
            if (BBSUIHelper.copyUriToFile(this, data.getData(), fileName)) {
                fileCount = picturePrefs.getCount();
                picturePrefs.savePicture(String.valueOf(fileCount), fileName, String.valueOf(fileCount));
                picturePrefs.setCount(fileCount + 1);
                picturePrefs.loadAttachments(attachments);
                ImgState state = new ImgState();
                state.fileName = fileName;
                states.add(state);
                showImage(fileCount);
            }
        }
    }

    /**
     * The `position` index in `attachments` is also used as the stored key. Later keys are shifted
     * down so keys stay 0 to count-1. With count 4, removing 1 copies keys 2 and 3 to 1 and 2,
     * then removes key 3 and sets count to 3.
     */
    private void removeAttachment(int position) {
        if (attachments.size() > 0 && position >= 0 && position < attachments.size()) {
            attachments.remove(position);
            // The file name is read from key `position` before the shift below overwrites that
            // key.
            final File file = BBSUIHelper.getPhotoFile(this, picturePrefs.getPicName(String.valueOf(position)));
            if (file != null && file.exists() && file.isFile()) {
                file.delete();
            }
            fileCount = picturePrefs.getCount();
            // shift the following entries down by one
            for (int i = position; i < fileCount - 1; i++) {
                picturePrefs.savePicture(String.valueOf(i), picturePrefs.getPicName(String.valueOf(i + 1)), picturePrefs.getPicId(String.valueOf(i + 1)));
            }
            picturePrefs.removePicture(String.valueOf(--fileCount));
            picturePrefs.setCount(fileCount);
        }
    }

    @Override
    public void finish() {
        // Every way out of this screen returns RESULT_OK with the incoming intent.
        setResult(RESULT_OK, getIntent());
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // `ArrayList.equals` compares size and each pair in order with `ImgState.equals`, so any
        // add or delete since opening leads to the confirm dialog.
        if (originalStates.equals(states)) {
            super.onBackPressed();
        } else {
            UtlPopupDialog.show(this,
                    R.string.bbs_txtAlertTitleInfo,
                    R.string.bbs_dimissPic,
                    R.string.bbs_txtOK,
                    R.string.bbs_txtCancel,
                    new DiscardListener());
        }
    }

    private class DiscardListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Only the positive button discards and finishes; other buttons leave the screen open.
            switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                finishDiscarding();
                break;
            default:
                break;
            }
        }
    }

    /**
     * Removes stored pictures with no matching state, i.e. kept ones deleted here. It walks
     * backwards so removals, which shift later indices and keys down, never skip an unchecked
     * attachment.
     */
    private void finishKeepingSelected() {
        for (int i = attachments.size() - 1; i >= 0; i--) {
            boolean exists = false;
            for (ImgState state : states) {
                if (state.fileName.equals(attachments.get(i).getPath())) {
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                removeAttachment(i);
            }
        }
        finish();
    }

    /**
     * Removes the pictures not present when the screen was opened, then finishes.
     */
    final void finishDiscarding() {
        for (int i = attachments.size() - 1; i >= 0; i--) {
            // Defaults to true, so an attachment with no state is kept; only a matching state with
            // kept 0 marks it for removal.
            boolean exists = true;
            for (ImgState state : states) {
                if (state.fileName.equals(attachments.get(i).getPath())) {
                    exists = state.kept == 1;
                    break;
                }
            }
            if (!exists) {
                removeAttachment(i);
            }
        }
        finish();
    }

    /**
     * The back area and the OK image `ivMenu1` use this activity as listener; `onClick` sends
     * `ivMenu1` to `finishKeepingSelected` and the back area to `super.onClick`.
     */
    private void initTitleBar() {
        View left = findViewById(R.id.llBack);
        left.setVisibility(View.VISIBLE);
        left.setOnClickListener(this);

        findViewById(R.id.tvTitle).setVisibility(View.GONE);

        findViewById(R.id.tabSwitch).setVisibility(View.GONE);

        findViewById(R.id.ivMenu0).setVisibility(View.GONE);
        findViewById(R.id.tvMenu0).setVisibility(View.GONE);
        ImageView menu = (ImageView) findViewById(R.id.ivMenu1);
        menu.setVisibility(View.VISIBLE);
        menu.setImageResource(R.drawable.bbs_ok_btn);
        menu.setOnClickListener(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // `fileName` and `fileCount` must survive process recreation during the camera round trip,
        // since `handleCameraResult` depends on them.
        outState.putString("file_name", fileName);
        outState.putInt("file_count", fileCount);
        outState.putParcelableArrayList("list_BBSAttachment", attachments);
        outState.putParcelableArrayList("list_imgstate", states);
        super.onSaveInstanceState(outState);
    }

    /**
     * Runs after `onCreate`, replacing the lists that `onCreate` loaded with the saved ones;
     * missing keys give "" and 0.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        fileName = savedInstanceState.getString("file_name", "");
        fileCount = savedInstanceState.getInt("file_count", 0);
        this.attachments = savedInstanceState.getParcelableArrayList("list_BBSAttachment");
        this.states = savedInstanceState.getParcelableArrayList("list_imgstate");
    }

    /**
     * Parcelable so the list can be stored in the instance state bundle.
     */
    static class ImgState implements Parcelable {
        String fileName;
        /** 1 when the picture was already there as the screen opened. */
        int kept;

        public ImgState() {
        }

        /**
         * Copy used for the `originalStates` snapshot, so the snapshot holds its own entries
         * rather than those in `states`.
         */
        public ImgState(ImgState state) {
            this.fileName = state.fileName;
            this.kept = state.kept;
        }

        public static final Parcelable.Creator<ImgState> CREATOR = new Parcelable.Creator<ImgState>() {
            public ImgState createFromParcel(Parcel in) {
                return new ImgState(in);
            }

            public ImgState[] newArray(int size) {
                return new ImgState[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(fileName);
            dest.writeInt(kept);
        }

        private ImgState(Parcel in) {
            this.fileName = in.readString();
            this.kept = in.readInt();
        }

        @Override
        public boolean equals(Object o) {
            if (o != null) {
                ImgState imIs = (ImgState) o;
                return this.kept == imIs.kept && this.fileName.equals(imIs.fileName);
            } else {
                return false;
            }

        }

        /**
         * Appends a new state for each attachment index at or past the current states size, using
         * the attachment's path. For example, 3 attachments and 1 state add states for attachments
         * 1 and 2. Existing entries are not compared or changed.
         */
        public static void syncStates(ArrayList<ImgState> states, ArrayList<BBSAttachment> attachments) {
            if (states != null && attachments != null) {
                int attachlen = attachments.size();
                int statelen = states.size();
                for (int i = 0; i < attachlen; i++) {
                    if (i >= statelen) {
                        ImgState state = new ImgState();
                        state.fileName = attachments.get(i).getPath();
                        states.add(state);
                    }
                }
            }
        }

    }

}
