/*
 * Composes and sends a new forum post, a reply, or a forward or comment on a short post, with the
 * mode chosen once from the "page_type" intent extra. onCreate reads the mode and then builds the
 * title bar, bottom bar, editors and layout, and each of these branches on pageType. Text watchers
 * keep the send button's enabled state in step with the title, the content and the chosen forum.
 * Pictures come back through onActivityResult and are held in PicturePreferences, which the send
 * methods read. For new posts, subjects and favourite forums are loaded from cache or network to
 * feed the forum chooser, and the draft is saved in onPause and restored in onResume.
 */
package com.jalvotra.caimibbssdk.app.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Response;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;
import com.jalvotra.caimibbssdk.R;
import com.jalvotra.caimibbssdk.app.BBSApplication;
import com.jalvotra.caimibbssdk.app.fragment.BBSMainFragment;
import com.jalvotra.caimibbssdk.base.BBSBaseActivity;
import com.jalvotra.caimibbssdk.data.BBSForumData;
import com.jalvotra.caimibbssdk.data.BBSPlates;
import com.jalvotra.caimibbssdk.data.BBSSubjectDataList;
import com.jalvotra.caimibbssdk.data.JsonObj;
import com.jalvotra.caimibbssdk.data.result.UpdateMyAssetImageResult;
import com.jalvotra.caimibbssdk.data.BBSSubjectData;
import com.jalvotra.caimibbssdk.network.BBSRemoteClient;
import com.jalvotra.caimibbssdk.utils.BBSUIHelper;
import com.jalvotra.caimibbssdk.utils.BStore;
import com.jalvotra.caimibbssdk.utils.PicturePreferences;
import com.jalvotra.caimibbssdk.widget.AtEditView;
import com.jalvotra.caimibbssdk.widget.ResizeRelativeLayout;
import com.jalvotra.multimediamanager.ImageUtil;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class BBSPostActivity extends BBSBaseActivity {
	// 当前发帖状态：3 回帖，4 评论并转发，5 转发，6 发帖
	private int pageType = 1;
	private TextView postButton;
	// 板块id
	private String selectedPlateId = "";
	EditText titleEdit;
	private AtEditView contentEdit;
	/**
	 * Snapshots refreshed by updatePostButton and read by the send methods. The content is trimmed
	 * but the title is not.
	 */
	private String titleText = "";
	private String contentText = "";
	/**
	 * Set from the chooser result or from applySubjects. A second-level subject also sets
	 * forumSubjectId to its typeId, and hasForumSelected accepts either of the two.
	 */
	private String forumId = "";
	private String forumSubjectId = "";
	/**
	 * Filled after the picture editor returns (request 105); once it is non-empty, the photo
	 * button opens the editor instead of the chooser.
	 */
	private ArrayList<String> picturePaths;
	private ArrayList<BBSSubjectData> subjectList;
	private HashMap<String, BBSSubjectData> subjectMap;
	/**
	 * Stays null until fetchPlates succeeds and returns forums; openForumChooser does nothing
	 * while it is null.
	 */
	private ArrayList<BBSSubjectData> favoriteForums;

	/**
	 * Kept current by the ResizeRelativeLayout callbacks, and decides whether the keyboard button
	 * shows or hides the keyboard.
	 */
	boolean keyboardVisible;
	/**
	 * Set by onPostSuccess just before finish(), so the following onPause clears the draft instead
	 * of saving it.
	 */
	private boolean sendSucceeded;
	// 设置封面
	private CheckBox configureCheckBox;
	/**
	 * Mirrors the checkbox; it starts from the stored preference, which defaults to true.
	 */
	private boolean configureChecked;
	// 是否隐藏设置封面选项
	boolean configureHidden;
	// 资产封面地址，用于作为封面发帖
	String myAssetImageUrl;

	/**
	 * Kept across instance-state save and restore, so a camera result that arrives after the
	 * activity is recreated can still find its file.
	 */
	String photoFileName;
	File photoFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bbs_posting_activity);
		// pageType must be known before initViews, since every init step branches on it.
		readPageType();
		initViews();
	}

	/**
	 * 读取页面类型
	 */
	public void readPageType() {
		// A missing extra gives -1, which the check below rejects.
		int inputType = getIntent().getIntExtra("page_type", -1);

		// Type 2 is a new post without the forum chooser; types 1 and 2 both continue as type 6.
		if (inputType == 2) {
			findViewById(R.id.llForumChoose).setVisibility(View.GONE);
		}
		if (inputType == 1 || inputType == 2) {
			inputType = 6;
		}
		// 处理未传参和类型异常的情况
		if (inputType != 3
				&& inputType != 4
				&& inputType != 5
				&& inputType != 6) {
			BBSUIHelper.showToast(getApplicationContext(),
					getString(R.string.bbs_failure));
			// finish() does not stop onCreate, so initViews still runs on this layout.
			finish();
		} else {
			pageType = inputType;
		}
	}

	private void initViews() {
		// initEditors runs before initPostLayout because a cached subject load there can reach
		// updatePostButton, which reads titleEdit, contentEdit and postButton.
		initTitleBar();
		initButtons();
		initEditors();
		initPostLayout();
	}

	private void initTitleBar() {
		View menu0 = findViewById(R.id.llBack);
		menu0.setVisibility(View.VISIBLE);
		menu0.setOnClickListener(this);
		findViewById(R.id.ivMenu0).setVisibility(View.GONE);
		findViewById(R.id.ivMenu1).setVisibility(View.GONE);

		postButton = (TextView) findViewById(R.id.tvMenu0);
		postButton.setVisibility(View.VISIBLE);
		postButton.setOnClickListener(this);

		if (pageType == 6) {
			findViewById(R.id.etTitle).setVisibility(View.GONE);
			TextView titleText = (TextView) findViewById(R.id.tvTitle);
			titleText.setVisibility(View.VISIBLE);
			titleText.setText(getString(R.string.bbs_txtPostDiscuss));
		} else if (pageType == 3
				|| pageType == 4) {
			findViewById(R.id.tabSwitch).setVisibility(View.GONE);
			TextView titleText = (TextView) findViewById(R.id.tvTitle);
			titleText.setVisibility(View.VISIBLE);
			titleText.setText(getString(R.string.bbs_txtReplay));
		} else if (pageType == 5) {
			findViewById(R.id.tabSwitch).setVisibility(View.GONE);
			TextView titleText = (TextView) findViewById(R.id.tvTitle);
			titleText.setVisibility(View.VISIBLE);
			titleText.setText(getString(R.string.bbs_txtShare));
		}
	}

	private void initButtons() {
		findViewById(R.id.ivPhoto).setOnClickListener(this);
		findViewById(R.id.ivAt).setOnClickListener(this);
		findViewById(R.id.ivKeyboard).setOnClickListener(this);
		configureCheckBox = (CheckBox) findViewById(R.id.ckConfigure);
		configureCheckBox.setOnClickListener(this);
		// The stored flag defaults to true, so the box starts checked until the user unchecks it.
		configureChecked = isAssetConfigured();
		configureCheckBox.setChecked(configureChecked);
		ResizeRelativeLayout layout = (ResizeRelativeLayout) findViewById(R.id.rlWithKeyboard);
		// Only swaps the keyboard button's icon and records the state for onClick.
		layout.setKeyboardListener(new ResizeRelativeLayout.KeyboardListener() {

			@Override
			public void onKeyboardShown() {
				keyboardVisible = true;
				findViewById(R.id.ivKeyboard)
						.setBackgroundResource(
								R.drawable.bbs_btn_post_show_keyboard_selector);
			}

			@Override
			public void onKeyboardHidden() {
				keyboardVisible = false;
				findViewById(R.id.ivKeyboard)
						.setBackgroundResource(
								R.drawable.bbs_btn_post_hide_keyboard_selector);
			}
		});
		updateBottomBar();
	}

	/**
	 * @param id
	 * @return 是操作者的圈子
	 */
	private boolean isCurrentUser(String id) {
		// True only when the id equals the portfolio plate key; callers pass forumId.
		return BBSApplication.getPortfolioPlateIdKey().equals(id);
	}

	/**
	 * 根据发帖类型，更新底部按钮状态
	 */
	final void updateBottomBar() {
		// Shows the whole bar first, then hides parts by mode. The recursive call also re-shows
		// children that were hidden earlier.
		setVisibilityRecursive(findViewById(R.id.rlWithKeyboard), View.VISIBLE);
		if (pageType == 6) {
			// 发帖
			setVisibilityRecursive(findViewById(R.id.llReplay), View.GONE);
		} else if (pageType == 4) {
			// 转发,回复,转帖
			setVisibilityRecursive(findViewById(R.id.llPhotoBottomBar),
					View.GONE);
			((TextView) findViewById(R.id.tvShareAndReply))
					.setText(getString(R.string.bbs_txtReplyAndShare));
		} else if (pageType == 5) {
			setVisibilityRecursive(findViewById(R.id.llPhotoBottomBar),
					View.GONE);
			((TextView) findViewById(R.id.tvShareAndReply))
					.setText(getString(R.string.bbs_txtShareAndReply));
		} else if (pageType == 3) {
			// 回帖
			setVisibilityRecursive(findViewById(R.id.llReplay), View.GONE);
		} else {
			// 未知
			setVisibilityRecursive(findViewById(R.id.ivAt), View.GONE);
			setVisibilityRecursive(findViewById(R.id.llPhotoBottomBar),
					View.GONE);
			setVisibilityRecursive(findViewById(R.id.llReplay), View.GONE);
		}
		// Runs after the visibility pass, which also made the photo count visible even when it
		// reads "0".
		updatePhotoNumVisibility();
		updateConfigureVisibility();
	}

	/**
	 * Sets the visibility on every descendant as well as on the view itself, depth first.
	 */
	private void setVisibilityRecursive(View view, int visibility) {
		if (view instanceof ViewGroup) {
			ViewGroup viewGroup = (ViewGroup) view;
			for (int i = 0; i < viewGroup.getChildCount(); i++) {
				setVisibilityRecursive(viewGroup.getChildAt(i), visibility);
			}
		}
		view.setVisibility(visibility);
	}

	private void initEditors() {
		titleEdit = (EditText) findViewById(R.id.etTitle);
		titleEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				updatePostButton();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		titleEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					// While the title has focus, touches reach the scroll view normally. When it
					// loses focus, a listener that leaves every touch to the scroll view takes over.
					// This replaces the listener from initPostLayout, which also focused the content.
					findViewById(R.id.scrollContent).setOnTouchListener(null);
				} else {
					findViewById(R.id.scrollContent).setOnTouchListener(
							new View.OnTouchListener() {
								@Override
								public boolean onTouch(View v, MotionEvent event) {
									return false;
								}
							});
				}
			}
		});
		contentEdit = (AtEditView) findViewById(R.id.etContent);
		// The "auto_at" text is inserted unchanged.
		if (!TextUtils.isEmpty(getIntent().getStringExtra("auto_at"))) {
			contentEdit.insertAt(getIntent().getStringExtra("auto_at"), true);
		}
		if (!TextUtils.isEmpty(getIntent().getStringExtra("at_name"))) {
			String at_name = getIntent().getStringExtra("at_name");
			String at_code = getIntent().getStringExtra("at_code");
			// Spaces are stripped and the code is bracketed, e.g. name "ab c" with code "12" gives
			// "abc[12] ".
			at_name = at_name.replace(" ", "");
			contentEdit.insertAt(at_name + "[" + at_code + "] ", true);
		}
		// Fires when "@" is typed in the content; the chosen names come back under
		// requestCodeAtSymbol.
		contentEdit.setmAtListener(new AtEditView.AtListener() {

			@Override
			public void onAtClicked() {
				startActivityForResult(new Intent(BBSPostActivity.this,
						BBSAtActivity.class), BBSUIHelper.requestCodeAtSymbol);
			}
		});
		contentEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				updatePostButton();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	private void initPostLayout() {
		findViewById(R.id.llPostThread).setOnClickListener(this);
		// 正文下方的空白点击失效，防止选择了文字后无法弹出键盘
		findViewById(R.id.scrollContent).setOnTouchListener(
				new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						// Focus moves to the content only on ACTION_UP. Returning false lets
						// the scroll view's own touch handling run as well.
						if (event.getAction() == MotionEvent.ACTION_UP) {
							findViewById(R.id.etContent).requestFocus();
						}
						return false;
					}
				});
		// For new posts, subjects are loaded only when the map is missing or empty, and favourites
		// only when null. A cached subject load can apply the preset forum immediately.
		if (pageType == 6) {
			// 加载板块信息
			if (subjectMap == null || subjectMap.isEmpty()) {
				loadSubjectData();
			}
			if (favoriteForums == null) {
				loadForumList();
			}
			// 从板块发帖
			if (!TextUtils.isEmpty(getIntent().getStringExtra("plates_id"))) {
				// May be overwritten by applySubjects: an id missing from the subject map ends
				// with forumId cleared and the title hidden.
				forumId = getIntent().getStringExtra("plates_id");
			}
			findViewById(R.id.llPostThread).setVisibility(View.VISIBLE);
			findViewById(R.id.llPostWeibo).setVisibility(View.GONE);
			findViewById(R.id.llForumChoose).setOnClickListener(this);
		} else if (pageType == 3
				|| pageType == 4) {
			// 回复模式,隐藏“标题”、“选择板块”等
			findViewById(R.id.llPostThread).setVisibility(View.VISIBLE);
			findViewById(R.id.llPostWeibo).setVisibility(View.GONE);
			findViewById(R.id.llForumTitle).setVisibility(View.GONE);
			contentEdit.setHint(R.string.bbs_txtReplyHint);
		} else if (pageType == 5) {
			// 转发
			findViewById(R.id.llPostThread).setVisibility(View.VISIBLE);
			findViewById(R.id.llPostWeibo).setVisibility(View.GONE);
			findViewById(R.id.llForumTitle).setVisibility(View.GONE);
			contentEdit.setHint(R.string.bbs_txtPostWeiboContentHint);
		}
	}

	private void updatePhotoNumVisibility() {
		TextView tvPhotoNum = (TextView) findViewById(R.id.tvPhotoNum);
		if (tvPhotoNum != null) {
			// Compares the label text, so it depends on setPhotoCount having written the count.
			if (tvPhotoNum.getText().toString().equals("0")) {
				tvPhotoNum.setVisibility(View.GONE);
			} else {
				tvPhotoNum.setVisibility(View.VISIBLE);
			}
		}
	}

	private void setPhotoCount(int num) {
		TextView tvPhotoNum = (TextView) findViewById(R.id.tvPhotoNum);
		if (tvPhotoNum != null) {
			// A count of zero or less hides the label and leaves its old text in place.
			if (num > 0) {
				tvPhotoNum.setText(String.valueOf(num));
				tvPhotoNum.setVisibility(View.VISIBLE);
			} else {
				tvPhotoNum.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Back works without a network check; every other button requires checkNetwork, and
		// super.onClick is reached only in that case.
		if (id == R.id.llBack) {
			hideKeyboard();
			onBackPressed();
		} else if (checkNetwork(getApplicationContext())) {
			if (id == R.id.ivPhoto) {
				hideKeyboard();
				// 附加图片
				if (picturePaths != null && picturePaths.size() > 0) {
					Intent i = BBSUIHelper.createIntent(this,
							BBSEditPictureActivity.class);
					i.putExtra("extra-new-add", false);
					startActivityForResult(i, BBSUIHelper.requestCode105);
				} else {
					openPhotoChooser();
				}
			} else if (id == R.id.llForumChoose) {
				hideKeyboard();
				// 选择板块
				if (subjectList == null || subjectList.isEmpty()) {
					loadSubjectData();
				}
				if (favoriteForums == null) {
					loadForumList();
				}
				openForumChooser();
			} else if (id == R.id.tvMenu0) {
				// 发帖
				hideKeyboard();
				tryPost();
			} else if (id == R.id.ivAt) {
				Intent i = new Intent(this, BBSAtActivity.class);
				startActivityForResult(i, BBSUIHelper.requestCode108);
			} else if (id == R.id.ivKeyboard) {
				// 显示键盘
				if (!keyboardVisible) {
					List<EditText> views = new ArrayList<EditText>();
					collectEditTexts((ViewGroup) findViewById(R.id.content), views);
					for (EditText editText : views) {
						if (editText.isFocused() && editText.isShown()) {
							((InputMethodManager) editText.getContext()
									.getSystemService(Context.INPUT_METHOD_SERVICE))
									.showSoftInput(editText, 0);
							break;
						}
					}
					// 让第一个可见的EditText获取焦点
					for (EditText editText : views) {
						if (editText.isShown()) {
							editText.setFocusable(true);
							editText.setFocusableInTouchMode(true);
							editText.requestFocus();
							((InputMethodManager) editText.getContext()
									.getSystemService(Context.INPUT_METHOD_SERVICE))
									.showSoftInput(editText, 0);
							editText.setSelection(editText.getText().toString()
									.length());
							break;
						}
					}
				} else {
					((InputMethodManager) this
							.getSystemService(Context.INPUT_METHOD_SERVICE))
							.hideSoftInputFromWindow(getCurrentFocus()
									.getWindowToken(),
									InputMethodManager.HIDE_NOT_ALWAYS);
				}
			} else if (id == R.id.ckConfigure) {
				// The new state is stored first; loadAssetConfigure then fetches an image URL only
				// if the box is now checked and no URL is held yet.
				configureChecked = configureCheckBox.isChecked();
				saveConfigure(configureChecked);
				// 点击了更改资产配置按钮
				loadAssetConfigure();
			}
			super.onClick(v);
		}
	}

	private void loadAssetConfigure() {
		// Errors are ignored, which leaves myAssetImageUrl empty, so uploadAndPost falls back to
		// the attached pictures.
		if (needsAssetConfigure()) {
			BBSRemoteClient.getInstance(this).updateMyAssetImage(
					new Response.Listener<UpdateMyAssetImageResult>() {

						@Override
						public void onResponse(UpdateMyAssetImageResult response) {
							myAssetImageUrl = response.getImageUrls();
						}
					}, new WacErrorListener() {

						@Override
						public void onErrorResponse(WacError error) {

						}
					});
		}
	}

	private void saveConfigure(boolean configure) {
		BStore.getInstance().putBoolean("asset_configure_statue", configure);
	}

	/**
	 * Walks the tree depth first and appends editors in layout order, which the keyboard loops
	 * above depend on.
	 */
	private void collectEditTexts(ViewGroup viewGroup, List<EditText> output) {
		for (int i = 0; i < viewGroup.getChildCount(); i++) {
			View child = viewGroup.getChildAt(i);
			if (child instanceof EditText) {
				output.add((EditText) child);
			}
			if (child instanceof ViewGroup) {
				collectEditTexts((ViewGroup) child, output);
			}
		}
	}

	private void openPhotoChooser() {
		BBSUIHelper.showTakePicDialog(BBSPostActivity.this,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Item 0 starts the camera; any other item opens the gallery picker,
						// limited to one picture.
						if (which == 0) {
							// 拍照
							photoFileName = BBSUIHelper.createImageFileName();
							photoFile = BBSUIHelper.getPhotoFile(
									BBSPostActivity.this, photoFileName);
							try {
								// getPackageInfo throws when that package is absent. The catch
								// then shows a toast and reports the error, and also covers a
								// failing startActivityForResult.
								getPackageManager()
										.getPackageInfo(
												"com.android.camera",
												PackageManager.GET_ACTIVITIES);
								Intent intent = new Intent(
										"android.media.action.IMAGE_CAPTURE");
								// The camera writes the full image to photoFile; the result
								// handler finds it again through photoFileName.
								intent.putExtra(MediaStore.EXTRA_OUTPUT,
										Uri.fromFile(photoFile));
								startActivityForResult(intent,
										BBSUIHelper.requestCode103);
							} catch (Exception e) {
								BBSUIHelper
										.showToast(
												getApplicationContext(),
												getResources()
														.getString(
																R.string.bbs_callCameraFaild));
								SDKManager.getInstance().getErrorReporter().report(e);
							}
						} else {
							// 相册选取
							Intent i = BBSUIHelper.createIntent(
									BBSPostActivity.this,
									BBSChoosePicActivity.class);
							i.putExtra("bitmapShowNumber", 1);
							startActivityForResult(i,
									BBSUIHelper.requestCode104);
						}
					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Besides cancelled results, this branch handles codes 332, 150 and 152, which differ from
		// RESULT_OK.
		if (resultCode != RESULT_OK) {
			if (requestCode == BBSUIHelper.requestCode103) {
				// A cancelled camera shot clears the stored pictures and deletes any partly
				// written file; a failed delete is only reported.
				PicturePreferences.getInstance(this).clearAll();
				if (!TextUtils.isEmpty(photoFileName)) {
					photoFile = BBSUIHelper.getPhotoFile(this, photoFileName);
					if (photoFile != null && photoFile.exists()) {
						if (!photoFile.delete()) {
							SDKManager
									.getInstance()
									.getErrorReporter()
									.report(new RuntimeException(
											"BBSPostActivity delete photo file error!"));
						}
					}
				}
			} else if (requestCode == BBSUIHelper.requestCodeAtSymbol
					&& resultCode == 332) {
				// 输入@后选择了要@的用户
				String names = data.getStringExtra(BBSAtActivity.atNameKey);
				new Thread(new Runnable() {

					@Override
					public void run() {
					}
				}).start();
				// Names are inserted only while the content editor has focus. The "@" typed path
				// passes false, while the button path below passes true.
				if (!TextUtils.isEmpty(names) && contentEdit.isFocused()) {
					contentEdit.insertAt(names, false);
				}
			} else if (requestCode == BBSUIHelper.requestCode108
					&& resultCode == 332) {
				// @的按钮选择了要@的用户
				String names = data.getStringExtra(BBSAtActivity.atNameKey);
				new Thread(new Runnable() {

					@Override
					public void run() {
					}
				}).start();
				if (!TextUtils.isEmpty(names) && contentEdit.isFocused()) {
					contentEdit.insertAt(names, true);
				}

			} else if (requestCode == BBSUIHelper.requestCode112) {
				// 选择板块的返回的处理
				switch (resultCode) {
				case 150:
					// 选择了板块
					BBSSubjectData subject = (BBSSubjectData) data
							.getBundleExtra("RequestBundle")
							.getSerializable("RequestBundleMid");
					// For a second-level subject, forumId changes only when parent is set,
					// otherwise the previous id stays; the subject id comes from typeId. A
					// top-level subject clears forumSubjectId to null.
					if (subject.isSecondLevel()) {
						if (subject.parent != null) {
							forumId = subject.id;
						}
						forumSubjectId = subject.typeId;
					} else {
						forumId = subject.id;
						forumSubjectId = null;
					}
					((TextView) findViewById(R.id.tvForumName)).setText(subject
							.getName());

					// Choosing a forum turns the post into a titled thread, so the title is shown
					// and focused.
					if (findViewById(R.id.etTitle).getVisibility() != View.VISIBLE) {
						findViewById(R.id.etTitle).setVisibility(View.VISIBLE);
						findViewById(R.id.etTitle).requestFocus();
					}
					updatePostButton();
					refreshAssetConfigure();
					break;
				// Clearing the forum hides the title, and doPost then sends a short post through
				// postThread.
				case 152:
					// 不选择板块
					forumId = "";
					forumSubjectId = "";
					((TextView) findViewById(R.id.tvForumName)).setText("");
					findViewById(R.id.etContent).requestFocus();
					findViewById(R.id.etTitle).setVisibility(View.GONE);
					updatePostButton();
					break;
				default:
					break;
				}
				// Runs for every chooser result, because forumId may have moved on or off the
				// portfolio plate.
				updateConfigureVisibility();
			}
		} else {
			PicturePreferences mPicturePreferences = PicturePreferences
					.getInstance(this);

			Intent i = null;
			// A gallery pick resets the store to one picture under a new file name with flag "-1"
			// and copies the picked content into that file. The editor opens only if the copy
			// succeeds.
			if (requestCode == BBSUIHelper.requestCode104) {
				photoFileName = BBSUIHelper.createImageFileName();
				photoFile = BBSUIHelper.getPhotoFile(this, photoFileName);
				mPicturePreferences.clearAll();

				mPicturePreferences.savePicture("0", photoFileName, "-1");
				mPicturePreferences.setCount(1);
				if (BBSUIHelper.copyUriToFile(this, data.getData(),
						photoFileName)) {
					i = BBSUIHelper.createIntent(BBSPostActivity.this,
							BBSEditPictureActivity.class);
					i.putExtra("extra-new-add", true);
					startActivityForResult(i, BBSUIHelper.requestCode105);
				}
			} else if (requestCode == BBSUIHelper.requestCode103) {
				// A camera shot is stored with flag "1"; the image is processed in place before
				// the editor opens, and a missing file shows the camera error toast.
				mPicturePreferences.clearAll();

				mPicturePreferences.savePicture("0", photoFileName, "1");
				mPicturePreferences.setCount(1);
				File file = BBSUIHelper.getPhotoFile(this, photoFileName);
				if (file.exists() && file.isFile()) {
					ImageUtil.processImage(file
							.getAbsolutePath());

					i = BBSUIHelper.createIntent(BBSPostActivity.this,
							BBSEditPictureActivity.class);
					i.putExtra("extra-new-add", true);
					startActivityForResult(i, BBSUIHelper.requestCode105);
				} else {
					BBSUIHelper.showToast(getApplicationContext(),
							getString(R.string.bbs_callCameraFaild));
				}
			} else if (requestCode == BBSUIHelper.requestCode105) {
				// The editor's result is read back from PicturePreferences, and a null list shows
				// as zero.
				picturePaths = mPicturePreferences.getPicturePaths();
				setPhotoCount(picturePaths != null ? picturePaths.size() : 0);
			}
		}
	}

	/**
	 * For new posts with a visible title, all three checks must pass: e.g. 12 characters of
	 * content with a 20-character title stays disabled, because the title exceeds 18. Other modes
	 * need only non-empty content.
	 */
	final void updatePostButton() {
		titleText = titleEdit.getText().toString();
		contentText = contentEdit.getText().toString().trim();
		boolean enable = true;
		if (pageType == 6) {
			enable = isValidContent(contentText);
			// 有标题的情形
			if (findViewById(R.id.etTitle).getVisibility() != View.GONE) {
				enable = enable & isValidTitle(titleText)
						& hasForumSelected();
			}
		} else {
			// 转发、回帖等
			enable = hasText(contentText);
		}
		if (enable) {
			postButton.setTextColor(getResources().getColor(
					R.color.bbs_white));
			postButton.setEnabled(true);
		} else {
			postButton.setTextColor(getResources().getColor(
					R.color.bbs_lightTitleBar));
			postButton.setEnabled(false);
		}
	}

	/**
	 * @param title
	 * @return 标题不为空，不超过18字
	 */
	private boolean isValidTitle(String title) {
		// Allows 1 to 18 characters, with 18 included.
		return !TextUtils.isEmpty(title) && title.length() <= 18;
	}

	/**
	 * @param content
	 * @return 内容不为空，介于10和30000字之间
	 */
	private boolean isValidContent(String content) {
		// Measured on the trimmed text: 10 to 29999 characters pass; 9 or 30000 fail.
		return !TextUtils.isEmpty(content) && content.length() >= 10
				&& content.length() < 30000;
	}

	/**
	 * @param text
	 * @return text不为空
	 */
	private boolean hasText(String text) {
		return !TextUtils.isEmpty(text);
	}

	/**
	 * @return forumId或forum_subject_id不为空
	 */
	private boolean hasForumSelected() {
		// Either id is enough, so a second-level subject with no parent still counts through its
		// typeId.
		return !TextUtils.isEmpty(forumId)
				|| !TextUtils.isEmpty(forumSubjectId);
	}

	private void tryPost() {
		// Only pageTypes 1 and 2 face content or title checks here; for 3 to 5 non-empty content
		// is required. For 6 the gate passes, so updatePostButton's enabled state is what holds
		// back invalid posts.
		if ((pageType != 1 || isValidContent(contentText))
				&& (pageType != 2 || isValidContent(contentText) || isValidTitle(titleText))
				&& (pageType != 3 && pageType != 4 && pageType != 5 || hasText(contentText))) {
			doPost();
		}
	}

	private void doPost() {
		if (checkNetwork(BBSPostActivity.this)) {
			// With the title hidden, no forum is chosen and a short post is sent; otherwise a
			// titled thread goes to the chosen forum.
			if (pageType == 6) {// 发帖
				if (findViewById(R.id.etTitle).getVisibility() == View.GONE) {
					postThread();
				} else {
					uploadAndPost();
				}
			} else if (pageType == 3) {// 回复
				replyThread();
			} else if (pageType == 4) {// 转发--评论
				// The checkbox decides whether the reply or forward is also synced, passed as
				// shouldSync.
				boolean shouldSync = ((CheckBox) findViewById(R.id.cbShareAndReply))
						.isChecked();
				replyWeibo(shouldSync);
			} else if (pageType == 5) {// 转发--转发
				boolean shouldSync = ((CheckBox) findViewById(R.id.cbShareAndReply))
						.isChecked();
				postWeibo(shouldSync);
			}
		}
	}

	private void postWeibo(boolean shouldSync) {
		// The forward target comes from the "thread_weibo_id" extra. On success the activity
		// finishes with RESULT_OK but, unlike onPostSuccess, does not set the main list to
		// refresh.
		String thread_weibo_id = getIntent().getStringExtra("thread_weibo_id");
		BBSRemoteClient.getInstance(this).forwardWeibo(thread_weibo_id,
				contentText, shouldSync, new Response.Listener<JsonObj>() {
					@Override
					public void onResponse(JsonObj response) {
						BBSUIHelper.showToast(BBSPostActivity.this,
								getString(R.string.bbs_SendSucceed));
						setResult(RESULT_OK);
						finish();
					}
				}, new WacErrorListener() {
					@Override
					public void onErrorResponse(WacError error) {
						String msg = error.getMessage();
						BBSUIHelper
								.showToast(
										BBSPostActivity.this,
										msg
												+ " "
												+ getString(R.string.bbs_SendFailed));
					}
				});
	}

	private void replyWeibo(boolean shouldSync) {
		String replyId = getIntent().getStringExtra("thread_weibo_id");
		BBSRemoteClient.getInstance(this).replyWeibo(replyId, contentText,
				shouldSync, new Response.Listener<JsonObj>() {
					@Override
					public void onResponse(JsonObj response) {
						BBSUIHelper.showToast(BBSPostActivity.this,
								BBSPostActivity.this
										.getString(R.string.bbs_SendSucceed));
						setResult(RESULT_OK);
						finish();
					}
				}, new WacErrorListener() {

					@Override
					public void onErrorResponse(WacError error) {
						String msg = error.getMessage();
						BBSUIHelper
								.showToast(
										BBSPostActivity.this,
										msg
												+ " "
												+ getString(R.string.bbs_SendFailed));
					}
				});
	}

	private void replyThread() {
		// The reply sends every picture currently held in PicturePreferences, together with the
		// optional quoted reply id.
		String threadId = getIntent().getStringExtra("thread_weibo_id");// 回复目标id
		String quoteId = getIntent().getStringExtra("thread_repquote_id");// 引用的回复id

		PicturePreferences mPicturePreferences = PicturePreferences
				.getInstance(BBSPostActivity.this);
		BBSRemoteClient.getInstance(this).replyThreadWithImages(threadId,
				contentText, quoteId, mPicturePreferences.getPicturePaths(),
				new Response.Listener<JsonObj>() {
					@Override
					public void onResponse(JsonObj response) {
						BBSUIHelper.showToast(BBSPostActivity.this,
								getString(R.string.bbs_SendSucceed));
						setResult(RESULT_OK);
						finish();
					}
				}, new WacErrorListener() {
					@Override
					public void onErrorResponse(WacError error) {
						String msg = error.getMessage();
						BBSUIHelper
								.showToast(
										BBSPostActivity.this,
										msg
												+ " "
												+ getString(R.string.bbs_SendFailed));
					}
				});
	}

	private void postThread() {
		PicturePreferences mPicturePreferences = PicturePreferences
				.getInstance(BBSPostActivity.this);
		// Sends only the content and the stored pictures; no title or forum goes with it.
		BBSRemoteClient.getInstance(this).createWeiboWithImages(contentText,
				mPicturePreferences.getPicturePaths(),
				new Response.Listener<JsonObj>() {

					@Override
					public void onResponse(JsonObj response) {
						onPostSuccess();
					}
				}, new WacErrorListener() {

					@Override
					public void onErrorResponse(WacError error) {
						String msg = error.getMessage();
						BBSUIHelper.showToast(BBSPostActivity.this,
								msg + " " + getString(R.string.bbs_SendFailed));
					}
				});
	}

	private void uploadAndPost() {
		Log.e("BBSPostActivity", "mMyAssetImageUrl:"
				+ myAssetImageUrl);
		// The asset cover is used only for the user's own portfolio plate, with a loaded image URL
		// and the option checked. The typed content goes out with the cover as its image.
		if (isCurrentUser(forumId) && !TextUtils.isEmpty(myAssetImageUrl)
				&& configureChecked) {
			// Here the cover URL replaces all attached pictures. The error toast omits the server
			// message that the other paths show.
			BBSRemoteClient.getInstance(this).createWeibo(contentText, myAssetImageUrl,
					new Response.Listener<JsonObj>() {
						@Override
						public void onResponse(JsonObj response) {
							onPostSuccess();
						}
					}, new WacErrorListener() {
						@Override
						public void onErrorResponse(WacError error) {
							BBSUIHelper.showToast(BBSPostActivity.this,
									getString(R.string.bbs_SendFailed));
						}

					});
		} else {
			PicturePreferences mPicturePreferences = PicturePreferences
					.getInstance(BBSPostActivity.this);
			// Used when the cover does not apply: not the own plate, no URL, or the box unchecked.
			postWithPictures(mPicturePreferences.getPicturePaths());
		}
	}

	private void postWithPictures(ArrayList<String> paths) {
		// forumSubjectId may be null for a top-level forum, or empty after the preset forum failed
		// to resolve.
		BBSRemoteClient.getInstance(this).replyThreadWithImagesAndQuote(
				titleText, forumId, forumSubjectId, contentText, paths,
				new Response.Listener<JsonObj>() {
					@Override
					public void onResponse(JsonObj response) {
						onPostSuccess();
					}
				}, new WacErrorListener() {
					@Override
					public void onErrorResponse(WacError error) {
						String msg = error.getMessage();
						BBSUIHelper.showToast(BBSPostActivity.this,
								msg + " " + getString(R.string.bbs_SendFailed));
					}
				});

	}

	private void loadForumList() {
		// A failure is ignored and leaves favoriteForums null, so the chooser stays closed until a
		// later load succeeds.
		BBSRemoteClient.getInstance(getApplicationContext()).fetchPlates(
				new Response.Listener<BBSPlates>() {

					@Override
					public void onResponse(BBSPlates response) {
						buildFavoriteForums(response.getForums());
					}
				}, new WacErrorListener() {

					@Override
					public void onErrorResponse(WacError error) {

					}
				});
	}

	private void buildFavoriteForums(ArrayList<BBSForumData> data) {
		// Null or empty input returns early and leaves any earlier list as it was.
		if (data == null || data.isEmpty()) {
			return;
		}
		// Sorts the caller's list in place before sortForums orders it. Only subscribed forums
		// with an ffid other than empty or "0" are kept.
		Collections.sort(data);
		ArrayList<BBSForumData> result = BBSMainFragment.sortForums(data);
		favoriteForums = new ArrayList<BBSSubjectData>();
		BBSSubjectData subjectData;
		for (BBSForumData forumData : result) {
			if (forumData.isMyBook && !TextUtils.isEmpty(forumData.ffid)
					&& !forumData.ffid.equals("0")) {
				subjectData = new BBSSubjectData(forumData.ffid, forumData.name,
						false, false, false);
				favoriteForums.add(subjectData);
			}
		}
	}

	private void loadSubjectData() {
		// 从本地缓存加载
		String response = BStore.getInstance().getString2(
				"subject_data", "");
		ArrayList<BBSSubjectData> datas = null;
		if (!TextUtils.isEmpty(response)) {
			try {
				datas = BBSSubjectData
						.parseSubjects(new JSONArray(response));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (datas != null) {
				onSubjectsLoaded(datas);
				return;
			}
		}

		// 从服务器加载
		if (checkNetwork(BBSPostActivity.this)) {
			BBSRemoteClient.getInstance(BBSPostActivity.this).fetchForum(
					new Response.Listener<BBSSubjectDataList>() {

						@Override
						public void onResponse(
								BBSSubjectDataList response) {
							onSubjectsLoaded(response.getSubjects());
						}
					}, new WacErrorListener() {

						@Override
						public void onErrorResponse(WacError error) {

						}
					});
		}
	}

	/**
	 * The preset plate is resolved only while selectedPlateId is empty. When "plates_id" is absent
	 * it becomes null, the map lookup misses, and the forum is cleared.
	 */
	private void applySubjects(ArrayList<BBSSubjectData> subjectList) {
		// 获取数据
		this.subjectList = subjectList;
		this.subjectMap = BBSSubjectData.toMapById(subjectList);
		if (TextUtils.isEmpty(selectedPlateId)) {
			selectedPlateId = getIntent().getStringExtra("plates_id");
			// 含有有效的板块id
			TextView tvForumName = (TextView) findViewById(R.id.tvForumName);
			if (subjectMap.get(selectedPlateId) != null) {
				findViewById(R.id.etTitle).setVisibility(View.VISIBLE);
				// 板块加载完毕，设置板块数据
				BBSSubjectData data = subjectMap.get(selectedPlateId);
				tvForumName.setText(data.getName());
				if (data.isSecondLevel()) {
					if (data.parent != null) {
						forumId = data.id;
					}
					forumSubjectId = data.typeId;
				} else {
					forumId = data.id;
					forumSubjectId = null;
				}
				updatePostButton();
				refreshAssetConfigure();
			} else {
				findViewById(R.id.etTitle).setVisibility(View.GONE);
				forumSubjectId = "";
				forumId = "";
			}
		}
		updateConfigureVisibility();
	}

	private void refreshAssetConfigure() {
		// The cover URL matters only when the chosen forum is the user's own plate.
		if (isCurrentUser(forumId)) {
			loadAssetConfigure();
		}
	}

	private void updateConfigureVisibility() {
		// Shown only for the own portfolio plate, and only while configureHidden is false.
		configureCheckBox.setVisibility(configureHidden || !isCurrentUser(forumId) ? View.GONE
				: View.VISIBLE);
	}

	private boolean needsAssetConfigure() {
		// True when the cover is wanted but no URL has been fetched yet, so repeated clicks fetch
		// only once per success.
		return configureChecked && TextUtils.isEmpty(myAssetImageUrl);
	}

	private void onSubjectsLoaded(ArrayList<BBSSubjectData> data) {
		applySubjects(data);
	}

	private void openForumChooser() {
		ArrayList<BBSSubjectData> filtered = new ArrayList<BBSSubjectData>();
		// Both lists must be loaded; otherwise nothing opens, even though the lists are still
		// being fetched.
		if (subjectList == null || subjectList.isEmpty() || favoriteForums == null) {
			return;
		}
		for (BBSSubjectData subject : subjectList) {
			// Only first- and second-level subjects are offered for selection.
			if (subject.firstLevel || subject.secondLevel) {
				filtered.add(subject);
			}
		}
		Intent i = new Intent(BBSPostActivity.this,
				BBSChoosePostForumActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("ExtraBundleAllDatas", filtered);
		bundle.putSerializable("ExtraBundleBookDatas", favoriteForums);
		i.putExtra("ExtraBundle", bundle);
		// The current forum is passed only while the title is visible, which happens only after a
		// forum has been chosen.
		if (findViewById(R.id.etTitle).getVisibility() != View.GONE) {
			i.putExtra("ExtraForumID", forumId);
		}
		startActivityForResult(i, BBSUIHelper.requestCode112);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (subjectList != null) {
			subjectList.clear();
			subjectList = null;
		}

		if (picturePaths != null) {
			picturePaths.clear();
			picturePaths = null;
		}
	}

	final void onPostSuccess() {
		// Unlike the reply and forward paths, this marks the main list for refresh and sets
		// sendSucceeded so the draft is dropped.
		hideLoading();
		BBSUIHelper.showToast(BBSPostActivity.this,
				getString(R.string.bbs_SendSucceed));
		setResult(RESULT_OK);
		BBSMainFragment.setRefreshOnResume(true);
		sendSucceeded = true;
		finish();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Saved before super so the camera's file name survives recreation while the camera app is
		// in front.
		outState.putString("file_name", photoFileName);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		photoFileName = savedInstanceState.getString("file_name");
	}

	@Override
	public void finish() {
		// Every exit through finish(), including a rejected page type, clears stored pictures and
		// the photo cache.
		super.finish();
		// 清理选择的图片和拍照缓存
		PicturePreferences.getInstance(this).clearAll();
		BBSUIHelper.clearPhotoCache(this);
	}

	@Override
	protected void onResume() {
		// The draft is restored before super.onResume, and only for new posts.
		if (pageType == 6) {
			// 恢复草稿
			restoreDraft();
		}
		super.onResume();
	}

	@Override
	protected void onPause() {
		if (pageType == 6) {
			// A successful send clears the draft; any other pause saves both fields.
			if (sendSucceeded) {
				clearDraft();
			} else {
				backupDraft();
			}
		}
		super.onPause();
	}

	private void backupDraft() {
		EditText title = (EditText) findViewById(R.id.etTitle);
		EditText content = (EditText) findViewById(R.id.etContent);
		BStore
				.getInstance()
				.putString2(
						"PostTitleBackup",
						title.getText().toString());
		BStore
				.getInstance()
				.putString2(
						"PostTextBackup",
						content.getText().toString());
	}

	private void restoreDraft() {
		EditText title = (EditText) findViewById(R.id.etTitle);
		AtEditView content = (AtEditView) findViewById(R.id.etContent);
		// A draft fills the editors only when the content is empty, e.g. an "@" inserted from the
		// intent skips it. The draft is cleared either way, so it is restored at most once before
		// the next pause saves it again.
		if (TextUtils.isEmpty(content.getText().toString())) {
			title.setText(BStore
					.getInstance()
					.getString2("PostTitleBackup", ""));
			content.setText(BStore
					.getInstance()
					.getString2("PostTextBackup", ""));
			content.highlightAll();
			title.setSelection(title.getText().toString().length());
			content.setSelection(content.getText().toString().length());
		}
		clearDraft();
		updatePostButton();
	}

	private void clearDraft() {
		BStore.getInstance().remove2(
				"PostTitleBackup");
		BStore.getInstance().remove2(
				"PostTextBackup");
	}

	public boolean isAssetConfigured() {
		// A missing value counts as configured (true).
		return BStore.getInstance().getBoolean(
				"asset_configure_statue", true);
	}

}
