/*
 * Loads app settings from an XML file in the app's data directory, copying it from the bundled
 * assets on first run, then lays values from a second bundled asset over them. getInstance creates
 * the single instance lazily under the class lock and runs init, which calls initConfigFile only
 * if needed, then parseConfig on the file, then parseFlushConfig, so the asset's entries win over
 * same-named file entries. Both sources go through parseConfig(InputStream), which writes some
 * values into static fields of Frame and the rest into this object's fields or the static DEBUG
 * flag. Read and parse failures are logged or ignored, leaving earlier values in place.
 */
package com.quavovia;

import android.util.Log;

import com.quavovia.util.Helper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 配置类
 */
public final  class Config {

	/**
	 * Tag names below are matched case-insensitively in parseConfig, except the card server URL,
	 * which must match exactly.
	 */
	private static final String TAG_SOURCE = "source_type";
	private static final String TAG_SUPPORTSOURCES = "support_sources";
	private static final String TAG_PLATFORM = "platform";
	private static final String TAG_URL = "server_url";
	private static final String TAG_PORT = "server_port";
	private static final String TAG_BUILDVER = "build_ver";
	private static final String TAG_LOCALE = "locale";
	private static final String TAG_MC = "mc";
	private static final String TAG_SERVICEURL = "wacaiserviceurl";
	private static final String TAG_LOCATIONSERVICEURL = "wacailocationserviceurl";			// 城市位置服务地址
	private static final String TAG_NETTIMEOUTPOLICY = "net_timeout_policy";				// 选取网络超时策略参数
	private static final String TAG_GIFT_URL="gift_server_url";
	/**
	 * Matched in parseConfig but its value is discarded.
	 */
	private static final String TAG_GIFT_PORT="gift_server_port";
	private static final String TAG_CARD_SERVICE_URL = "card_server_url";
	private static final String TAG_CARD_SERVICE_PORT = "card_server_port";
	private static final String TAG_DEBUG = "debug";

	/**
	 * Flag entries are parsed as integers, and any value above zero means true, so "1" turns a
	 * flag on while "0" or "-1" turns it off.
	 */
	private static final String SHOW_360_AD = "show_360_ad";
	private static final String SHOW_TENCENT_AD = "show_tencent_ad";
	private static final String HIDE_CHECK_UPDATE = "hide_check_update";
	private static final String HIDE_SOFT_RECOMMEND = "hide_soft_recommend";
	private static final String HIDE_CHANGE_LOG = "hide_change_log";

	private static final String CONFIG_FILENAME = "config.xml";
	private static final String FLUSH_CONFIG = "config_flush.xml";
	private static final String TAG = "Config";
	
	/**
	 * Defaults stay in force when neither source has a usable entry for the field; mLocale stays
	 * null in that case.
	 */
	private String mMarketCode = "0";
	private String mBuildVersion = "";
	private String mLocale = null;
	private String mServiceDownloadUrl = "";
	private String mLocationServiceDownloadUrl = "";
	private int mNetTimeoutCount = 0;

	/**
	 * Static and public, set from the debug entry; because the asset is parsed after the file, its
	 * value overrides the file's.
	 */
	public static boolean DEBUG = false;
	
	private boolean mIsShow360AD;
	private boolean mIsShowTencentAD;
	private boolean mIsHideCheckUpdate;
	private boolean mIsHideSoftRecommend;
	private boolean mIsHideChangeLog;

	public String getMarketCode()
	{
		return mMarketCode;
	}

	
	public String getBuildVersion() {
		return mBuildVersion;
	}
	
	
	public String getLocale()
	{
		return mLocale;
	}

	public String getServiceUrl()
	{
		return mServiceDownloadUrl;
	}
	
	/**
	 * @功能: 获得位置服务的地址
	 * @return
	 */
	public String getLocationServiceUrl()
	{
		return mLocationServiceDownloadUrl;
	}
	
	/** 
	 * @功能: 获取网络超时策略参数
	 * @return
	 */
	public int getNetTimeoutCount()
	{
		return mNetTimeoutCount;
	}

	public boolean isShow360AD() {
		return mIsShow360AD;
	}

	/**
	 * Setters change only the in-memory value; nothing here writes it back to the config file.
	 */
	public void setShow360AD(boolean show360AD) {
		this.mIsShow360AD = show360AD;
	}

	public boolean isShowTencentAD() {
		return mIsShowTencentAD;
	}

	public void setShowTencentAD(boolean showTencentAD) {
		this.mIsShowTencentAD = showTencentAD;
	}

	public boolean isHideCheckUpdate() {
		return mIsHideCheckUpdate;
	}

	public void setHideCheckUpdate(boolean hideCheckUpdate) {
		this.mIsHideCheckUpdate = hideCheckUpdate;
	}

	public boolean isHideSoftRecommend() {
		return mIsHideSoftRecommend;
	}

	public void setHideSoftRecommend(boolean hideSoftRecommend) {
		this.mIsHideSoftRecommend = hideSoftRecommend;
	}

	public boolean isHideChangeLog() {
		return mIsHideChangeLog;
	}

	public void setHideChangeLog(boolean hideChangeLog) {
		this.mIsHideChangeLog = hideChangeLog;
	}

	private Config() {
	}

	private static Config instance = null;

	/**
	 * Synchronized so concurrent first calls create and initialise one instance; init finishes
	 * before the instance is returned.
	 */
	public synchronized static Config getInstance() {
		if (instance == null) {
			instance = new Config();
			instance.init();
		}
		return instance;
	}

	private void init() {
		// The working copy lives in the app data path and is the one the user-side file edits
		// would affect.
		String strConfigPath = Frame.getDataPath() + "/" + CONFIG_FILENAME;
		File file = new File(strConfigPath);
		// The asset is copied only when the file is absent, so an existing copy is kept even if
		// the bundled asset changes.
		if (!file.exists()) {
			initConfigFile(strConfigPath);
		}
		// A failure here is logged only when the exception has a message; fields keep defaults or
		// whatever was set before the failure.
		try {
			parseConfig(strConfigPath);

		} catch (Exception e) {
			if (e.getMessage() != null) {
				Log.e(TAG, "init: " + e.getMessage());
			}
		}

		// Runs last so that its entries override those read from the data-path file.
		parseFlushConfig();

	}

	private void initConfigFile(String configPath) {
		FileOutputStream output = null;
		InputStream is = null;
		try {
			
			is = Frame.getAppContext().getAssets().open(CONFIG_FILENAME);
			
			output = new FileOutputStream(configPath);
			
			// Copies in 1024-byte chunks until read returns -1; for a 2500-byte asset the reads
			// give 1024, 1024, 452, then -1, and zero-length reads write nothing.
			byte[] buf = new byte[1024];
			int readLen = 0;
			while (readLen != -1) {
				readLen = is.read(buf, 0, 1024);
				if (readLen > 0) {
					output.write(buf, 0 , readLen);
				}
			}
			
            
		} catch (Exception e) {
			if (e.getMessage() != null) {
				Log.i(TAG, "initConfigFile: " + e.getMessage());
			}
		} finally {
			if (output != null) {
				try {
					output.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} 

			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}
	
	/**
	 * The asset is optional: if it cannot be opened or parsed, the exception is swallowed and the
	 * values from the data-path file stand.
	 */
	private void parseFlushConfig()
	{
		InputStream is = null;
		try {
			is = Frame.getAppContext().getAssets().open(FLUSH_CONFIG);
			parseConfig(is);
		} catch (Exception e) {
			// 读取失败时忽略
		}finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	

	private void parseConfig(String configPath) throws Exception {
		// A null or empty path returns without reading anything.
		if (configPath == null || configPath.length() <= 0) {
			return;
		}
		
		InputStream is = new BufferedInputStream(new FileInputStream(configPath),8192);
		try {
			parseConfig(is);
		} finally {
			// Closed in finally so the file handle is released even when parsing throws.
			is.close();
		}
		
	}
	
	
	private void parseConfig(InputStream is) throws Exception {
		
		if (is == null) {
			return;
		}
		
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		DocumentBuilder builder = factory.newDocumentBuilder();

		Document doc = builder.parse(is);
		// Only the first "configs" element is used; any others are ignored.
		NodeList items = doc.getElementsByTagName("configs");
		if (items == null || items.getLength() <= 0) {
			return;
		}

		if (!Element.class.isInstance(items.item(0))) {
			return;
		}

		Element root = (Element) items.item(0);
		// Only direct children of that element are visited; nested elements are not searched.
		items = root.getChildNodes();

		int nCount = items.getLength();
		for (int i = 0; i < nCount; i++) {
			Node item = items.item(i);
			if (item == null || !Element.class.isInstance(item)) {
				continue;
			}
			String name = item.getNodeName();
			String value = Helper.getNodeValue(item);
			// Entries with an empty value are skipped, so an empty tag cannot clear a setting read
			// earlier.
			if (name == null || value.length() <= 0) {
				continue;
			}

			// Each entry has its own try, so one bad value, such as server_port "abc" throwing
			// NumberFormatException, is logged and the remaining entries are still applied, with
			// Frame.SITE_PORT left unchanged.
			try {
				if (TAG_PLATFORM.equalsIgnoreCase(name)) {
					Frame.PLATFORM = value;
					 
				} else if (TAG_URL.equalsIgnoreCase(name)) {
					Frame.SITE_URL = value;
					 
				} else if (TAG_PORT.equalsIgnoreCase(name)) {
					Frame.SITE_PORT = Integer.valueOf(value);
					
				} else if (TAG_SOURCE.equalsIgnoreCase(name)) {
					Frame.SOURCE_TYPE = Integer.parseInt(value);
					 
				} else if (TAG_SUPPORTSOURCES.equalsIgnoreCase(name)) {
					Frame.SUPPORT_SOURCES = value;
					
				} else if (TAG_MC.equalsIgnoreCase(name)) {
					mMarketCode =   value;
					
					Log.e("mMarketCode", "mMarketCode : " + value);
					
				} else if (TAG_BUILDVER.equalsIgnoreCase(name)) {
					mBuildVersion = value;
					
				} else if (TAG_LOCALE.equalsIgnoreCase(name)) {
					mLocale = value;
					
				}  else if (TAG_SERVICEURL.equalsIgnoreCase(name)) {
					
					mServiceDownloadUrl = value;
				} 
				else if (TAG_LOCATIONSERVICEURL.equalsIgnoreCase(name)) {
					mLocationServiceDownloadUrl = value;
				}
				// 解析网络超时策略
				else if (TAG_NETTIMEOUTPOLICY.equalsIgnoreCase(name)) {
					mNetTimeoutCount = Integer.parseInt(value);
				}else if (TAG_DEBUG.equalsIgnoreCase(name)) {
					DEBUG = Integer.parseInt(value) > 0 ;
				} else if (TAG_GIFT_URL.equalsIgnoreCase(name)) {
					Frame.COMMON_URL = value;
				} else if (TAG_GIFT_PORT.equalsIgnoreCase(name)) {
					// 忽略此项
				} else if (SHOW_360_AD.equalsIgnoreCase(name)) {
					mIsShow360AD = Integer.parseInt(value) > 0 ;
				} else if (SHOW_TENCENT_AD.equalsIgnoreCase(name)) {
					mIsShowTencentAD = Integer.parseInt(value) > 0 ;
				} else if (HIDE_CHECK_UPDATE.equalsIgnoreCase(name)) {
					mIsHideCheckUpdate = Integer.parseInt(value) > 0 ;
				} else if (HIDE_SOFT_RECOMMEND.equalsIgnoreCase(name)) {
					mIsHideSoftRecommend = Integer.parseInt(value) > 0 ;
				} else if (HIDE_CHANGE_LOG.equalsIgnoreCase(name)) {
					mIsHideChangeLog = Integer.parseInt(value) > 0 ;
				} else if (TAG_CARD_SERVICE_URL.equals(name)){
					Frame.CARD_SITE_URL = value ;
				}
			} catch (Exception e) {
				Log.e(TAG, "get config " + name + " failed: " + value);
			}
		}

	}
} /* end of class Config */
