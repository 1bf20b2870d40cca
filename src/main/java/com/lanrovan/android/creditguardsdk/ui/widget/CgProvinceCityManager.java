/*
 * Serves province and city lists from a bundled SQLite database. On first use, the lazily created
 * singleton copies the raw resource into the app's files directory as province.db and then opens
 * it read-write. Each query goes through openDatabase(), which reopens the handle if close() shut
 * it. getProvinces() yields id and name pairs, and getCities() takes one of those ids and returns
 * the names of that province's cities.
 */
package com.lanrovan.android.creditguardsdk.ui.widget;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanrovan.android.creditguardsdk.CgApplication;
import com.lanrovan.android.creditguardsdk.R;
import com.lanrovan.android.creditguardsdk.ui.vo.CgProvince;
import com.lanrovan.android.creditguardsdk.utils.IoUtils;
import com.lanrovan.android.creditguardsdk.utils.WLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Description：地址管理
 */

public class CgProvinceCityManager {

  /**
   * Created on the first getInstance() call and never reset, not even by close().
   */
  private static CgProvinceCityManager instance;
  private static final String TAG = CgProvinceCityManager.class.getSimpleName();
  /**
   * Shared handle that is opened lazily; it stays null until the first open succeeds.
   */
  private SQLiteDatabase database;

  /**
   * 第一次使用时，将数据库从raw文件夹拷贝至projectName/files/目录下
   * @param context 上下文
   */
  private CgProvinceCityManager(Context context) {
    // 将数据库写入手机
    if (copyDatabaseFromRaw(context)) {
      // If the copy fails, the database is not opened here; openDatabase() creates no empty
      // file in its place, so the next start copies it again.
      openDatabase();
    }
  }

  private SQLiteDatabase openDatabase() {
    // Opens again if the handle was never opened or was shut by close(), so callers may close it
    // between uses.
    if (database == null || !database.isOpen()) {
      // 打开数据库
      database = SQLiteDatabase.openDatabase(
          new File(CgApplication.getContext().getFilesDir().getPath(),"province.db").getPath(), null,
          SQLiteDatabase.OPEN_READWRITE);
    }
    return database;
  }

  /**
   * 如果数据库文件不存在，则从raw中读入文件
   * @param context 上下文
   * @return true:数据库文件已存在或第一次使用（第一次使用时，成功将数据库文件从raw中读入），false:第一次使用，读入文件失败
   */
  private boolean copyDatabaseFromRaw(Context context) {
    // The file's existence is the only marker of a finished copy, which is why a failed copy
    // deletes its partial file below.
    if (!new File(context.getFilesDir().getPath(),"province.db").exists()) {    // path destination

      InputStream is = null;
      FileOutputStream fos = null;
      try {
        is = context.getResources().openRawResource(R.raw.province);
        // 开启projectName/files/目录下的province文件输出流,读入文件至files/目录下
        fos = context.openFileOutput("province.db", Context.MODE_PRIVATE);
        // 缓冲区管理内存中的字节数据，提高写入速度
        byte buf[] = new byte[1024];
        int count = 0;
        // Copies in 1024-byte chunks until read() signals the end of the stream.
        while ((count = is.read(buf)) > 0) {
          fos.write(buf, 0, count);
        }
        return true;
      } catch (IOException e) {
        WLog.error(TAG, e.getMessage());
        // The output stream is closed before deleteFile, so the partial file is no longer being
        // written when it is removed.
        IoUtils.closeQuietly(fos);
        context.deleteFile("province.db");
        return false;
      } finally {
        IoUtils.closeQuietly(is);
        IoUtils.closeQuietly(fos);
      }
    } else {
      return true;
    }
  }

  /**
   * Synchronized so that concurrent first calls create one instance and copy the database once.
   */
  public synchronized static CgProvinceCityManager getInstance() {
    if (instance == null) {
      instance = new CgProvinceCityManager(CgApplication.getContext());
    }
    return instance;
  }


  /**
   * 获取所有省信息
   */
  public ArrayList<CgProvince> getProvinces() {
    final String[] columns = new String[] {"id", "name"};
    SQLiteDatabase database = openDatabase();
    Cursor cursor = database.query("TBL_CGProvinceData", columns,
        null, null, null, null, null);
    ArrayList<CgProvince> provinces = new ArrayList<>();
    if (cursor != null) {
      try {
        // On an empty result moveToFirst() fails and isAfterLast() is true, so the loop is skipped
        // and an empty list is returned.
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
          String name = cursor.getString(cursor.getColumnIndex("name"));
          int id = cursor.getInt(cursor.getColumnIndex("id"));
          provinces.add(new CgProvince(id, name));
        }
      } finally {
        if (!cursor.isClosed()) {
          cursor.close();
        }
      }
    }
    return provinces;
  }

  public ArrayList<String> getCities(int proviceId) {
    final String[] columns = new String[] {"name"};
    SQLiteDatabase database = openDatabase();
    // The id is bound as a selection argument; an id with no matching cities yields an empty list.
    Cursor cursor = database.query("TBL_CGCityData", columns, "provinceId=?", new String[]{String.valueOf(proviceId)},
        null, null, null);
    ArrayList<String> cities = new ArrayList<>();
    if (cursor != null) {
      try {
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
          String name = cursor.getString(cursor.getColumnIndex("name"));
          cities.add(name);
        }
      } finally {
        if (!cursor.isClosed()) {
          cursor.close();
        }
      }
    }
    return cities;
  }

  public void close(){
    if (database!=null && database.isOpen()){
      database.close();
    }
  }
}
