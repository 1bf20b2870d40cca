/*
 * Downloads a file over HTTP to a local path on a background thread and hands the result to a
 * listener. It also holds static helpers for package checks, APK install intents, copying assets
 * out of the app, deleting file trees, and reading and writing text files, including a JSON
 * version record. Each download gets its own instance, whose fields carry the URL, target path,
 * byte counters and listener from the static entry point into the worker thread.
 */
package com.quavovia.util;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.net.Uri;

import com.quavovia.Frame;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URI;

import org.apache.http.Header;
import org.apache.http.HttpException;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.json.JSONObject;

public class DownloadManager {
	
	/**
	 * Called from the download thread, not the caller's thread; the file is null when the download
	 * failed.
	 */
	public interface OnDownloadMgrListener{
		public void onFinish(File file);
	}
	
	/**
	 * A version record read from JSON; when nothing could be read, version stays 0 and mMD5 stays
	 * null.
	 */
	public static class Version{
		public int version = 0;
		public String mMD5;
	}
	/* Buffer and progress step sizes in bytes */
	static final int BUFFER_SIZE = 10 * 1024;
	/**
	 * Used as the period for mnCurrentSaved, which drops by this amount each time it reaches it.
	 */
	static final int STEP_SIZE = 100 * 1024;
	
	/* Connecting file size in bytes */
	long mnFileSize = 0;
	/* Current read size in bytes */
	long mnDownloadedSize = 0 ;
	/**
	 * Bytes counted since the last STEP_SIZE boundary, for example ten 10240-byte reads give
	 * 102400, which resets it to 0.
	 */
	long mnCurrentSaved = 0;
	
	Notification noti = null;
	Context mContext = null;
	PendingIntent mPendingIntentForNotification = null;
	
	String mstrURL = "";
	String mstrSavePath = "";
	boolean mbResult = false;
	
	OnDownloadMgrListener mOnDownloadMgrListener = null;
	
	/**
	 * Returns false for a null or empty name and when the lookup throws, so only a package the
	 * manager can resolve counts as installed.
	 */
	public static boolean isPackageInstalled(Context ctx,String packName) {
		if(packName == null || packName.length()<=0)
			return false;
		try {
			ApplicationInfo appInfo = null;
			appInfo = ctx.getPackageManager().getApplicationInfo(packName,
					0);
			if (appInfo != null) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			return false;
		}
	}
	
	/**
	 * Returns at once; the download runs on a new thread, and the listener, if set, gets the file
	 * or null from that thread.
	 */
	public static void downloadURLFile(Context context,String strURL,String strSavePath,
			OnDownloadMgrListener pOnDownloadMgrListener) {
		// save the download file into local
		final DownloadManager dm = new DownloadManager();
		dm.mstrURL = strURL;
		dm.mstrSavePath = strSavePath;
		dm.mContext = context;
		dm.mPendingIntentForNotification = PendingIntent.getBroadcast(context, 0, Helper.getLanrovanIntent(),
				0);
		dm.mOnDownloadMgrListener = pOnDownloadMgrListener;
		
		new Thread()
		{
			@Override
			public void run()
			{
				File f;
				try {
					// downLoadFile catches its own failures and returns null, so this catch only
					// sees exceptions thrown by the listener.
					f = dm.downLoadFile(dm.mstrURL);
					if( dm.mOnDownloadMgrListener!=null ){
						dm.mOnDownloadMgrListener.onFinish(f);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		}.start();
		
	}
	
	/**
	 * Deletes any existing file at mstrSavePath first, so a failed download leaves no file behind;
	 * returns null for a null URL or any failure.
	 */
	@SuppressWarnings("finally")
	protected File downLoadFile(String httpUrl) 	{
		if( httpUrl == null )
			return null;
		
		File file = new File(mstrSavePath);
		if( file.exists() ){
			file.delete();
		}
		
		FileOutputStream fos = null;
		InputStream is = null;
		try {
			
			URI uri = new URI(httpUrl);
			String absolutePath = httpUrl;
			
			// remove the urlhost in uri
			int urlHostEnd = httpUrl.indexOf("://");
			// Searches for the first slash after "://", so for a URL whose host is followed by
			// "/a/b.apk" the request path becomes "/a/b.apk"; without "://" the whole URL is used.
			int urlUriBegin = httpUrl.indexOf("/", urlHostEnd + 3);
			if( urlHostEnd > 0  && urlUriBegin > 0 ){
				absolutePath = httpUrl.substring(urlUriBegin);
			}
			
			HttpGet request = new HttpGet(absolutePath);
			HttpResponse response;
			response = NetWrapper.setupNewHttpConnetion(URI.create(httpUrl), request,
					60000,NetWrapper.getDefaultPortByScheme(uri.getScheme()));
			
			int nCode = response.getStatusLine().getStatusCode();
			// Any status other than 200 throws, which the catch below turns into a deleted file
			// and a null result.
			if (nCode != HttpStatus.SC_OK) {
				throw new HttpException("getResponseCode=" + nCode);
			}
			is = response.getEntity().getContent();
			
			Header headerContentLength = response
					.getFirstHeader("Content-Length");
			// When no Content-Length header is sent, 99999 is stored as the size.
			mnFileSize = headerContentLength != null ? Long
					.parseLong(headerContentLength.getValue()) : 99999L;
			fos = new FileOutputStream(file);
			byte[] buffer = new byte[BUFFER_SIZE];
			int numRead = 0;
			// The loop stops when read returns 0 or -1.
			while ((numRead = is.read(buffer)) > 0) { // Read Socket here.....
				
				mnDownloadedSize += numRead;
				mnCurrentSaved += numRead;
				fos.write(buffer, 0, numRead);
				
				if (mnCurrentSaved >= STEP_SIZE) {
					mnCurrentSaved -= STEP_SIZE;
				}
			}
			
			
			mbResult = true;
			return file;
		} catch (Exception e) {
			e.printStackTrace();
			mbResult = false;
			file.delete();
			
			return null;
		} finally {
			
			if( fos != null )
				try {
					fos.close();
				} catch (Exception e) {
				}
			if (is != null){
				try {
					is.close();
				} catch (Exception e2) {
				}
				
			}

		}
	}
	
	/**
	 * Example: server 5 against installed 4 gives true, equal codes give false; a lookup failure
	 * gives true, but an empty name gives false.
	 */
	public static boolean isNeedUpdate(Context ctx,String packName, int serverVersionNumber) {
		if(packName == null || packName.length()<=0)
			return false;
		try {
			PackageInfo pi = ctx.getPackageManager().getPackageInfo(packName,0);
			if (serverVersionNumber > pi.versionCode)
				return true;
			else
				return false;

		} catch (Exception e) {
			// package not installed
			return true;
		}
	}
	
	/**
	 * Returns -1 for an empty name or when the package cannot be looked up.
	 */
	public static int getVersionCode(Context ctx,String packName) {
		int versionCode = -1;
		if(packName == null || packName.length()<=0)
			return versionCode;
		try {
			PackageInfo pi = ctx.getPackageManager().getPackageInfo(packName,0);
			versionCode = pi.versionCode;

		} catch (Exception e) {
			
		}
		
		return versionCode;
	}
    
	/**
	 * Opens the file with the APK MIME type through a view intent built on the Helper intent; the
	 * new-task flag is added before starting.
	 */
	public static void installAPKFile(File file,Activity activity) {
		Intent intent = Helper.getLanrovanIntent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(android.content.Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		activity.startActivity(intent);
	}
	
	public static boolean moveAssetsFileToFile(String strAssetsfile,String strToPath){
		boolean bSucc = true;
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			AssetManager am = Frame.getAppContext().getAssets();
			is = am.open(strAssetsfile);
			fos = new FileOutputStream (strToPath );
			byte[] b = new byte [1024];
	        int reallen = 0;
	        // Writes before reading, so the first pass writes zero bytes and the final -1 from
	        // read ends the loop before it is written.
	        while( reallen != -1 ) {
		          fos .write(b, 0, reallen);
		          reallen = is.read( b, 0, 1024);
		        }
		} catch (Exception e) {
			// Any failure, including a missing asset, gives false; streams opened before the
			// failure are still closed below.
			bSucc = false;
		}
		finally{
			if( fos != null ){
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if( is != null ){
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		return bSucc;
	}
	
	/**
	 * Returns false only when the asset manager is null or the listing fails; failures on single
	 * entries are printed and the loop goes on, so true does not mean every file was copied.
	 */
	public static boolean copyAssets(String assetDir,String dir) { 
		
		AssetManager asset = Frame.getAppContext().getResources().getAssets();
		if( asset == null ){
			return false;
		}
		
        String[] files;  
        try {  
            files = asset.list(assetDir);  
        } catch (IOException e1) {  
            return false;  
        }  
        File mWorkingPath = new File(dir);  
        // if this directory does not exists, make one.  
        if (!mWorkingPath.exists()) {  
            // A failed mkdirs is only logged; the copies below then fail one by one.
            if (!mWorkingPath.mkdirs()) {  
                Frame.log("--CopyAssets--", "cannot create directory.");  
            }  
        }  
         
        for (String fileName : files) {  
              
            try {
            	// Names with a dot are treated as files and the rest as folders.
            	if (fileName.contains(".")) { // file  
            		  
                    File outFile = new File(mWorkingPath, fileName);  
                    if( outFile.exists() ){
                    	outFile.delete();
                    }                    
                      
                    InputStream in = null;  
                    if (assetDir.length() != 0) // for sub folder  
                        in = asset.open(assetDir + "/" + fileName);  
                    else  
                        in = asset.open(fileName);  
                    OutputStream out = null;
                    try {
                    out = new FileOutputStream(outFile);  
                   
                    byte[] buf = new byte[1024];  
                    int len;  
                    while ((len = in.read(buf)) > 0) {  
                        out.write(buf, 0, len);  
                    }  
                    } finally {
                        try {
                            in.close();
                        } finally {
                            if (out != null)
                                out.close();
                        }
                    }
              } else { // folder  
            	  // Folders are copied recursively only below a non-empty assetDir; at the asset
            	  // root they are skipped.
            	  if (assetDir.length() != 0) // for sub folder  
            		  copyAssets(assetDir + "/" + fileName, dir + "/" + fileName+"/");
              } 
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
        }
        
        return true;
    }
	
	/**
	 * Deletes children before their directory, since a directory must be empty before it can be
	 * deleted.
	 */
	public static void deleteFile( File file ){
		if( !file.exists() ){
			return;
		}
		
		if( file.isFile() ){
			file.delete();
		}else if( file.isDirectory() ){
			File[] files = file.listFiles(); 
			for(int i=0;i<files.length;i++){
				deleteFile(files[i]);
			}
			file.delete();
		}
	}
	
	public static String getFileContent(String strFile){
		File f = new File(strFile);
		return getFileContent(f);
	}
	
	/**
	 * Returns an empty string for a missing file or any read error; readLine drops line
	 * terminators, so lines are joined with no separators, decoded in the platform default
	 * charset.
	 */
	public static String getFileContent(File f){
		if( !f.exists() ){
			return "";
		}
		
		InputStream is = null;
		InputStreamReader inputReader = null;
		BufferedReader bufferReader = null;
		
		try {
			is = new FileInputStream(f);
			inputReader = new InputStreamReader(is);
			bufferReader = new BufferedReader(inputReader);
			String line = "";
			StringBuffer sb = new StringBuffer();
			while ((line = bufferReader.readLine()) != null) {
				sb.append(line);
			}
			
			return sb.toString();
		} catch (Exception e) {
			return "";
		}finally{
			try {
				if( inputReader != null )
					inputReader.close();
				if( bufferReader != null )
					bufferReader.close();
				if( is != null )
					is.close();
			} catch (Exception e) {
			}
		}	
	}

    /**
     * FileWriter truncates an existing file, so the content replaces it; any exception gives
     * false.
     */
    public static boolean writeFile(String strFilename,String strContent) {
    	File f = new File(strFilename);
    	boolean bResult = false;
    	try {
			if (!f.exists()) {
				f.createNewFile();
			}
			FileWriter fw = new FileWriter(f);
			BufferedWriter out = new BufferedWriter(fw);
			try {
				out.write(strContent);
			} finally {
				out.close();
			}
			bResult = true;
		} catch (Exception e) {
			bResult = false;
		}

		return bResult;
    }
    
    /**
     * Reads a JSON record from a path built from Helper values; if the file is missing or
     * unreadable, the result has version 0 and a null mMD5.
     */
    public static Version getWebVersion(){
		InputStream is = null;
		InputStreamReader inputReader = null;
		BufferedReader bufferReader = null;
		
		try {
			File f = new File(Helper
					.getWebSrc()
					+ "/" + Helper.WEB_VIEW_DIR + "/" + Helper.VERSION_DIR);
			is = new FileInputStream(f);
			inputReader = new InputStreamReader(is);
			bufferReader = new BufferedReader(inputReader);
			String line = "";
			StringBuffer sb = new StringBuffer();
			while ((line = bufferReader.readLine()) != null) {
				sb.append(line);
			}
			
			JSONObject json = new JSONObject(sb.toString());
			Version v = new Version();
			// optInt gives 0 and optString gives an empty string when the key is absent, so a
			// record without these keys does not throw.
			v.version = json.optInt("versionCode");
			v.mMD5 = json.optString("MD5");
			
			return v;
		} catch (Exception e) {
			return new Version();
		}finally{
			try {
				if( inputReader != null )
					inputReader.close();
				if( bufferReader != null )
					bufferReader.close();
				if( is != null )
					is.close();
			} catch (Exception e) {
			}
		}	
    }
}
