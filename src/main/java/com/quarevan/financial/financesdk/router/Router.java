/*
 * Builds a two-level table, from scheme to authority to class name, out of the JSON route files in
 * the asset root, and turns URLs into activity launches. init must run first: it resets the table
 * and loads each matching file. Lookups lowercase the scheme and authority, so matching ignores
 * case, and the path and query play no part. openUrl, open and canOpen all resolve through
 * resolveClass, which returns null rather than throwing.
 */
package com.quarevan.financial.financesdk.router;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Maps URLs to activity classes using the routes files in assets.
 */
public class Router {
    /**
     * Filled only by init, with lowercased keys. Before init it is null, so any lookup throws
     * inside resolveClass and comes back as null.
     */
    private static HashMap<String, HashMap<String, String>> routeTable;

    public static void init(Context context) {
        try {
            AssetManager assetManager = context.getAssets();
            // A new map replaces the old one, so a second init keeps no routes from files that are
            // no longer present.
            routeTable = new HashMap<String, HashMap<String, String>>();
            for (String fileName : listRouteFiles(assetManager)) {
                loadRoutesFile(assetManager, fileName);
            }
        } catch (Exception e) {
            // A runtime error from one file, such as malformed JSON from Gson, lands here and
            // stops the loading of every file after it.
            e.printStackTrace();
        }
    }

    /**
     * open resource by uri
     *
     * @param context context
     * @param uri     uri
     */
    public static boolean open(Context context, Uri uri, Bundle extras) {
        return openUrl(context, uri.toString(), extras);
    }

    public static boolean openUrl(Context context, String url, Bundle extras) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Class<?> router = null;
        try {
            router = resolveClass(url);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        if(router != null){
            Intent intent = new Intent(context,router);
            // This is set before the caller's extras, so an extras entry named from_url replaces
            // it.
            intent.putExtra("from_url", url);
            if (extras != null) {
                intent.putExtras(extras);
            }
            context.startActivity(intent);
            return true;
        }
        return false;
    }

    /**
     * check can open
     */
    public static boolean canOpen(Uri uri) {
        try {
            Class<?> router = resolveClass(uri.toString());
            return router != null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * get controller by key
     *
     * @param url url
     * @throws ClassNotFoundException
     */
    public static Class<?> resolveClass(String url) throws ClassNotFoundException {
        try {
            Uri uri = Uri.parse(url);
            String className = lookupTarget(uri);
            // An absent or empty entry means there is no route, not an error.
            if (!TextUtils.isEmpty(className)) {
                return Class.forName(className);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static void loadRoutesFile(AssetManager assetManager, String fileName) {
        java.io.InputStream jsonStream = null;
        try {
            jsonStream = assetManager.open(fileName);
            Gson gson = new Gson();
            // The anonymous subclass keeps the ArrayList<PathInfo> type, so Gson builds PathInfo
            // objects and not generic maps.
            TypeToken<ArrayList<PathInfo>> typeToken = new TypeToken<ArrayList<PathInfo>>() {
            };
            JsonReader reader = new JsonReader(
                    new InputStreamReader(jsonStream));
            ArrayList<PathInfo> pathInfos = gson.fromJson(
                    reader, typeToken.getType());
            // Entries are registered in file order, and a later entry with the same scheme and
            // authority overwrites an earlier one, even one from an earlier file.
            for (PathInfo pathInfo : pathInfos) {
                registerRoute(pathInfo);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (jsonStream != null) {
                try {
                    jsonStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static String lookupTarget(Uri routeUri) {
        // getScheme and getAuthority return null for a URL that lacks that part, and this line
        // then throws; resolveClass absorbs the error.
        String key = routeUri.getScheme().toLowerCase();
        String host = routeUri.getAuthority().toLowerCase();
        HashMap<String, String> routeMap = routeTable.get(key);
        return null != routeMap ? routeMap.get(host) : null;
    }

    private static void registerRoute(PathInfo path) {
        String key = path.getScheme().toLowerCase();
        String host = path.getAuthority().toLowerCase();
        HashMap<String, String> routeMap = null;
        // Creates the per-scheme map the first time that scheme appears.
        if (routeTable.containsKey(key)) {
            routeMap = routeTable.get(key);
        } else {
            routeMap = new HashMap<String, String>();
            routeTable.put(key, routeMap);
        }
        routeMap.put(host, path.getDest());
    }

    public interface Path {
    }

    static ArrayList<String> listRouteFiles(AssetManager assetManager) {
        ArrayList<String> routes = new ArrayList<String>();
        try {
            // Only the asset root is listed, not its subfolders; names such as routes.json or
            // pay_routes.json both match.
            String[] files = assetManager.list("");
            for (String file : files) {
                if (file.endsWith("routes.json")) {
                    routes.add(file);
                }
            }
        } catch (Exception e) {
            // If listing fails, the list comes back empty and init loads no routes.
            e.printStackTrace();
        }
        return routes;
    }
}
