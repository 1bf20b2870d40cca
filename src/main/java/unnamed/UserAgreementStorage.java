/*
 * Stores the privacy and registration agreement HTML and their version info in an app-key folder
 * under the app's files directory, and falls back to bundled assets when no stored copy exists.
 * The save methods write the HTML and then a JSON object holding the version. The version readers
 * parse that JSON from the stored file or from the asset and return 0 on any failure. The URL
 * getters return a file URL for the stored HTML, or else the asset URL. The paths are fixed once
 * in the static initializer, so AppContext must be ready before first use.
 */
package unnamed;

import com.lanrovan.android.loginregistersdk.model.LrAgreementInfoResp;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class UserAgreementStorage {
    public static final String privacyHtmlPath;
    public static final String privacyInfoPath;
    public static final String registryHtmlPath;
    public static final String registryInfoPath;
    public static final String privacyAssetUrl;
    public static final String privacyAssetInfoPath;
    public static final String registryAssetUrl;
    public static final String registryAssetInfoPath;
    public static final String agreementsInfoPath;
    public static final String agreementsAssetPath;

    static {
        // Falls back to the external files directory when the internal one is null. The app key is
        // read only once, so the paths never follow a later key change. Example: key k gives
        // filesDir/sdk-user-agreement/k/privacy-agreement.html.
        File filesDir = AppContext.getInstance().getContext().getFilesDir();
        if (filesDir == null) {
            filesDir = AppContext.getInstance().getContext().getExternalFilesDir(null);
        }
        String appKey = AppContext.getInstance().getAppKey();
        privacyHtmlPath = new File(filesDir, StringUtils.concat3("sdk-user-agreement/", appKey, "/privacy-agreement.html")).getAbsolutePath();
        privacyInfoPath = new File(filesDir, StringUtils.concat3("sdk-user-agreement/", appKey, "/privacy-agreement.info")).getAbsolutePath();
        registryHtmlPath = new File(filesDir, StringUtils.concat3("sdk-user-agreement/", appKey, "/registry-agreement.html")).getAbsolutePath();
        registryInfoPath = new File(filesDir, StringUtils.concat3("sdk-user-agreement/", appKey, "/registry-agreement.info")).getAbsolutePath();
        privacyAssetUrl = "file:///android_asset/sdk-user-agreement/privacy-agreement.html";
        privacyAssetInfoPath = "sdk-user-agreement/privacy-agreement.info";
        registryAssetUrl = "file:///android_asset/sdk-user-agreement/registry-agreement.html";
        registryAssetInfoPath = "sdk-user-agreement/registry-agreement.info";
        agreementsInfoPath = new File(filesDir, StringUtils.concat3("sdk-user-agreement/", appKey, "/agreements.info")).getAbsolutePath();
        agreementsAssetPath = "sdk-user-agreement/agreements.info";
    }

    public static void savePrivacyAgreement(LrAgreementInfoResp data) {
        // Locks the same class monitor as the static synchronized readers, so a version read
        // cannot run between the HTML write and the info write.
        synchronized (UserAgreementStorage.class) {
            File file = new File(privacyHtmlPath);
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            // The HTML is written before the version info. getBytes uses the platform default
            // charset, which is UTF-8 on Android.
            FinanceUtils.writeBytes(data.html.getBytes(), file);
            try {
                File infoFile = new File(privacyInfoPath);
                JSONObject infoObj = new JSONObject();
                infoObj.put("version", data.version);
                FinanceUtils.writeBytes(infoObj.toString().getBytes(), infoFile);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static void saveRegistryAgreement(LrAgreementInfoResp data) {
        // Same steps as savePrivacyAgreement, using the registration agreement paths.
        synchronized (UserAgreementStorage.class) {
            File file = new File(registryHtmlPath);
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            FinanceUtils.writeBytes(data.html.getBytes(), file);
            try {
                File infoFile = new File(registryInfoPath);
                JSONObject infoObj = new JSONObject();
                infoObj.put("version", data.version);
                FinanceUtils.writeBytes(infoObj.toString().getBytes(), infoFile);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Prefers the stored info file over the asset. Malformed JSON, a missing key or a missing
     * asset all return 0, which cannot be told apart from a stored version 0. Example:
     * {"version":3} gives 3. The stream is closed in every case.
     */
    public static synchronized int getPrivacyVersion() {
        InputStream inputStream = null;
        try {
            File file = new File(privacyInfoPath);
            if (file.exists()) {
                inputStream = new BufferedInputStream(new FileInputStream(file));
            } else {
                inputStream = AppContext.getInstance().getContext().getAssets().open(privacyAssetInfoPath);
            }
            return new JSONObject(new String(FinanceUtils.readBytes(inputStream))).optInt("version", 0);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Same lookup as getPrivacyVersion, using the registration info file and its asset.
     */
    public static synchronized int getRegistryVersion() {
        InputStream inputStream = null;
        try {
            File file = new File(registryInfoPath);
            if (file.exists()) {
                inputStream = new BufferedInputStream(new FileInputStream(file));
            } else {
                inputStream = AppContext.getInstance().getContext().getAssets().open(registryAssetInfoPath);
            }
            return new JSONObject(new String(FinanceUtils.readBytes(inputStream))).optInt("version", 0);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Returns the raw text without parsing it. The asset is used only when the stored file does
     * not exist, so a failed read of an existing file returns null.
     */
    public static synchronized String loadAgreementsInfo() {
        InputStream inputStream = null;
        try {
            File file = new File(agreementsInfoPath);
            if (file.exists()) {
                inputStream = new BufferedInputStream(new FileInputStream(file));
            } else {
                inputStream = AppContext.getInstance().getContext().getAssets().open(agreementsAssetPath);
            }
            return new String(FinanceUtils.readBytes(inputStream));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /** Keeps the agreements data for when the server can't be reached. */
    public static synchronized void saveAgreementsInfo(String data) {
        File file = new File(agreementsInfoPath);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // Later loadAgreementsInfo calls read this file instead of the asset.
        FinanceUtils.writeBytes(data.getBytes(), file);
    }

    public static String getPrivacyUrl() {
        File file = new File(privacyHtmlPath);
        if (file.exists()) {
            String path = file.getAbsolutePath();
            return path.startsWith("/") ? "file://" + path : "file:///" + path;
        }
        return privacyAssetUrl;
    }

    /**
     * Same URL rule as getPrivacyUrl, using the registration agreement paths.
     */
    public static String getRegistryUrl() {
        File file = new File(registryHtmlPath);
        if (file.exists()) {
            String path = file.getAbsolutePath();
            return path.startsWith("/") ? "file://" + path : "file:///" + path;
        }
        return registryAssetUrl;
    }
}
