/*
 * Routes URL strings to activity classes through a two-level map, scheme first and then authority,
 * that init builds from every root asset file whose name ends in routes.json. Each file is a JSON
 * array that Gson parses into PathInfo entries, whose destination holds a full class name. routeTo
 * looks a URL up through getRouteDestination, loads the class by name and starts it with the URL
 * attached. init must run before any lookup, since the map is only created there, and each call to
 * init replaces the whole map.
 */
package com.jalvotra.financessdk.router;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.quarevan.financial.financesdk.router.PathInfo;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 路由
 */
public class Router {

    public interface Path {
    }

    public static final String EXTRA_TITLE = "extra_title";
    /**
     * Key under which routeTo stores the URL it resolved, so the started activity can read back
     * how it was reached.
     */
    public static final String FROM_URL = "from_url";
    //key为scheme;key2为host;path结果为全类名
    private static HashMap<String, HashMap<String, String>> sRouteMap;

    /**
     * The map is replaced before any file is read. Any exception while listing or loading assets
     * is printed and stops the loading of later files, but routes already added stay in place.
     */
    public static void init(Context context) {
        try {
            AssetManager assetManager = context.getAssets();
            sRouteMap = new HashMap<>();
            ArrayList<String> files = getRouteConfigFiles(assetManager);
            for (String filePath : files) {
                loadConfigsFromFile(assetManager, filePath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转到页面
     * @param context
     * @param uri
     * @param extras
     * @return
     */
    public static boolean routeTo(Context context, Uri uri, Bundle extras) {
        return routeTo(context, uri.toString(), extras);
    }

    public static boolean routeTo(Context context, String urlString) {
        return routeTo(context, urlString, null);
    }

    /**
     * Returns false for a null or empty string or when no class is found; otherwise it starts the
     * activity and returns true. Extras are added after FROM_URL, so a bundle that holds its own
     * from_url key overwrites the resolved URL.
     */
    public static boolean routeTo(Context context, String urlString, Bundle extras) {
        if (TextUtils.isEmpty(urlString)) {
            return false;
        } else {
            Class<?> targetClass = null;
            try {
                targetClass = getRouteDestination(urlString);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            if (targetClass != null) {
                Intent intent = new Intent(context, targetClass);
                intent.putExtra(FROM_URL, urlString);
                if (extras != null) {
                    intent.putExtras(extras);
                }
                context.startActivity(intent);
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * 判断是否存在activity
     * @param uri
     * @return
     */
    public static boolean hasRoute(Uri uri) {
        // Same lookup as routeTo without starting anything; a null uri throws inside the try and
        // gives false.
        try {
            Class<?> targetClass = getRouteDestination(uri.toString());
            return targetClass != null;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static Class<?> getRouteDestination(String urlString) throws ClassNotFoundException {
        try {
            // A missing scheme or authority, a lookup before init, or a class name that
            // Class.forName can't load all throw inside this try and end as null, so callers get
            // null for every kind of missing route.
            String className = getFromRouteMap(Uri.parse(urlString));
            if (!TextUtils.isEmpty(className)) {
                return Class.forName(className);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 将配置文件中的所有路由添加到map中
     * @param assetManager
     * @param path
     */
    private static void loadConfigsFromFile(AssetManager assetManager, String path) {
        InputStreamReader inputStreamReader = null;
        try {
            // Gson parse errors are runtime exceptions, not IOException, so they are not caught
            // here and propagate to init.
            inputStreamReader = new InputStreamReader(assetManager.open(path));
            JsonReader reader = new JsonReader(inputStreamReader);
            Type type = new TypeToken<ArrayList<PathInfo>>() {
            }.getType();
            Gson gson = new Gson();
            ArrayList<PathInfo> list = gson.fromJson(reader, type);

            // Entries are added in file order; a later entry with the same scheme and authority
            // replaces an earlier one, across files too.
            for (PathInfo info : list) {
                addToRouteMap(info);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStreamReader != null) {
                try {
                    inputStreamReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static String getFromRouteMap(Uri uri) {
        String scheme = uri.getScheme().toLowerCase();
        String host = uri.getAuthority().toLowerCase();
        if (sRouteMap.containsKey(scheme)) {
            HashMap<String, String> routMap = sRouteMap.get(scheme);
            String className = routMap.get(host);
            return className;
        }
        return null;
    }

    private static void addToRouteMap(PathInfo pathInfo) {
        String scheme = pathInfo.getScheme().toLowerCase();
        String host = pathInfo.getAuthority().toLowerCase();
        // The inner map for a scheme is created by its first entry and reused for the rest.
        HashMap<String, String> schemeMap = null;
        if (sRouteMap.containsKey(scheme)) {
            schemeMap = sRouteMap.get(scheme);
        } else {
            schemeMap = new HashMap<>();
            sRouteMap.put(scheme, schemeMap);
        }
        schemeMap.put(host, pathInfo.getDest());
    }

    /**
     * Lists only the asset root, not subfolders, and matches by suffix, so both routes.json and
     * pay_routes.json are picked up. A listing failure gives an empty list, and then no routes
     * load.
     */
    static ArrayList<String> getRouteConfigFiles(AssetManager assetManager) {
        ArrayList<String> strings = new ArrayList<>();
        try {
            // 支持多个路由的配置文件
            String minPattern = "routes.json";
            String[] assets = assetManager.list("");
            for (String assetPath : assets) {
                if (assetPath.endsWith(minPattern)) {
                    strings.add(assetPath);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return strings;
    }
}
