package com.jalvotra.financessdk.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalvotra.financessdk.utils.MsgPackStorageUtils;
import com.lanrovan.finance.advert.models.WacbaoAdvert;
import com.lanrovan.finance.advertproduct.models.AdvertProduct;
import com.lanrovan.finance.position.models.UserPositions;
import com.lanrovan.finance.positiontrades.models.TradesListInfo;
import com.lanrovan.finance.product.models.TypeProduct;
import com.lanrovan.finance.product.models.WcbTypeTab;
import com.lanrovan.finance.reddot.models.RedDotResult;
import com.lanrovan.finance.toprecomm.models.WacbaoTopPro;
import com.lanrovan.finance.wcbswitch.models.WcbSwitchModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The fund SDK's cache: server answers are kept as msgpack files (MsgPackStorageUtils) under fixed
 * keys, whose file age decides whether an entry has expired; flags are kept in preferences.
 * JalvotraFundEnv.clearCachedPositions deletes "positionList" and "tradesListInfo" on logout.
 */
public class CacheManager {

    private static final String PREFS = "fin_sdk_cache";

    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    /**
     * An entry is expired when its file is older than expiry milliseconds; a missing file counts
     * as expired, and so does every entry when expiry is 0.
     */
    public static boolean isExpired(long expiry, String key) {
        return MsgPackStorageUtils.getFileAge(key) >= expiry;
    }

    public static List<WacbaoAdvert> getAdvertList() {
        return loadList(WacbaoAdvert[].class, "advertisementList");
    }

    public static void saveAdvertList(List<WacbaoAdvert> list) {
        saveList(list, WacbaoAdvert.class, "advertisementList");
    }

    public static List<WacbaoTopPro> getTopProductList() {
        return loadList(WacbaoTopPro[].class, "topProductList");
    }

    public static void saveTopProductList(List<WacbaoTopPro> list) {
        saveList(list, WacbaoTopPro.class, "topProductList");
    }

    public static UserPositions getPositions() {
        return MsgPackStorageUtils.loadObject(UserPositions.class, "positionList");
    }

    public static void savePositions(UserPositions positions) {
        MsgPackStorageUtils.saveObject(positions, "positionList");
    }

    public static TradesListInfo getTradesListInfo() {
        return MsgPackStorageUtils.loadObject(TradesListInfo.class, "tradesListInfo");
    }

    public static void saveTradesListInfo(TradesListInfo info) {
        MsgPackStorageUtils.saveObject(info, "tradesListInfo");
    }

    public static void saveTabProductList(List<WcbTypeTab> list) {
        saveList(list, WcbTypeTab.class, "tabProductList");
    }

    /** Stores one tab's products under that tab's id. */
    public static void updateTab(WcbTypeTab tab, Integer tabId) {
        MsgPackStorageUtils.saveObject(tab, "typeTab_" + tabId);
    }

    public static void saveProductList(List<TypeProduct> list) {
        saveList(list, TypeProduct.class, "productList");
    }

    public static void saveProductByType(TypeProduct product) {
        if (product != null) {
            MsgPackStorageUtils.saveObject(product, "productByType_" + product.typeId);
        }
    }

    public static void saveOtherFinanceList(AdvertProduct product) {
        MsgPackStorageUtils.saveObject(product, "otherFinanceList");
    }

    public static void saveRedDotResult(RedDotResult result) {
        MsgPackStorageUtils.saveObject(result, "redDotResult");
    }

    /** The stored switch, or the default one while nothing is stored. */
    public static WcbSwitchModel getWcbSwitch() {
        WcbSwitchModel model = MsgPackStorageUtils.loadObject(WcbSwitchModel.class, "wcbSwitch");
        return model != null ? model : createDefaultWcbSwitch();
    }

    public static void saveWcbSwitch(WcbSwitchModel model) {
        MsgPackStorageUtils.saveObject(model, "wcbSwitch");
    }

    /** No reservation or fund-plan page: empty URLs, reservation switch off (1). */
    public static WcbSwitchModel createDefaultWcbSwitch() {
        WcbSwitchModel model = new WcbSwitchModel();
        model.reserveProductUrl = "";
        model.reserveProductSwitch = 1L;
        model.fundAipUrl = "";
        return model;
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void putBoolean2(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    private static SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static <E> void saveList(List<E> list, Class<E> type, String key) {
        if (list != null) {
            @SuppressWarnings("unchecked")
            E[] array = list.toArray((E[]) java.lang.reflect.Array.newInstance(type, list.size()));
            MsgPackStorageUtils.saveObject(array, key);
        }
    }

    private static <E> List<E> loadList(Class<E[]> type, String key) {
        E[] array = MsgPackStorageUtils.loadObject(type, key);
        return array == null ? null : new ArrayList<>(Arrays.asList(array));
    }
}
