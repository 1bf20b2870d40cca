/*
 * Reads a debug flag from the config_flush.xml asset into the static isDebug field. init() opens
 * the asset through FinanceApp.instance, parses it with the standard DOM parser, and walks the
 * element children of the first "configs" element. Only a "debug" child changes state; the server
 * URL, port, gift and card keys are matched but ignored. Errors are logged or dropped, so isDebug
 * keeps its prior value, false by default, when the asset is missing or unparseable.
 */
package com.quarevan.financial;

import com.quarevan.financial.util.Helper;
import com.lanrovan.android.financelib.tools.SDKLog;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Desc: 从 assets 中的 config_flush.xml 读取调试开关
 */
@Deprecated
public final class Config {
    private static final String tag = Config.class.getSimpleName();

    /**
     * Public and mutable; for example, text "1" or "2" makes it true, while "0" or "-1" makes it
     * false.
     */
    public static boolean isDebug = false;

    private Config() {
    }

    /**
     * FinanceApp.instance must already be set, otherwise the resulting exception is swallowed
     * inside loadConfigFile and isDebug stays unchanged.
     */
    public static void init() {
        try {
            loadConfigFile();
        } catch (Exception e) {
            SDKLog.error(tag, "init: " + e.getMessage());
        }
    }

    /**
     * 读取配置文件
     */
    private static void loadConfigFile() {

        InputStream assetInput = null;
        // Any failure to open or parse the asset is dropped by the empty catch below, with nothing
        // logged.
        try {
            assetInput = FinanceApp.instance.getAssets().open("config_flush.xml");
            parseConfig(assetInput);
        } catch (Exception e) {
        } finally {
            // Closing in finally releases the asset stream whether parsing returns normally or
            // throws.
            if (assetInput != null) {
                try {
                    assetInput.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

    }

    /**
     * 配置文件内容解析，读取
     *
     * @param in
     * @throws Exception
     */
    private static void parseConfig(InputStream in) throws Exception {
        if (in == null) {
            return;
        }

        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        DocumentBuilder builder = factory.newDocumentBuilder();
        Document doc = builder.parse(in);

        NodeList nodeList = doc.getElementsByTagName("configs");

        // Only the first "configs" element is read; later ones are ignored, and a document without
        // one leaves isDebug untouched.
        if (nodeList == null || nodeList.getLength() <= 0 || !Element.class.isInstance(nodeList.item(0))) {
            return;
        }

        Element configEle = (Element) nodeList.item(0);
        NodeList configList = configEle.getChildNodes();
        int size = configList.getLength();
        for (int index = 0; index < size; index++) {

            Node node = configList.item(index);
            // Child nodes include whitespace text and comments, so only element nodes are treated
            // as settings.
            if (node == null || !Element.class.isInstance(node)) {
                continue;
            }

            String key = node.getNodeName();
            String value = Helper.getNodeText(node);

            // An element with empty text, such as <debug></debug>, is skipped and changes nothing.
            if (key == null || value.length() <= 0) {
                continue;
            }

            try {

                // Keys match regardless of case, except card_server_url, which uses a
                // case-sensitive equals.
                if ("server_new_url".equalsIgnoreCase(key) || "server_old_url".equalsIgnoreCase(key) || "server_port".equalsIgnoreCase(key)) {
                    // 不处理
                } else if ("debug".equalsIgnoreCase(key)) {
                    // Non-numeric text such as "true" makes parseInt throw; the catch below logs
                    // the key and value and leaves isDebug unchanged.
                    isDebug = Integer.parseInt(value) > 0;
                } else if ("gift_server_url".equalsIgnoreCase(key)) {
                    // 不处理
                } else if ("card_server_url".equals(key)) {
                    // 不处理
                }
            } catch (Exception e) {
                SDKLog.error(tag, "getInstance config " + key + " failed: " + value);
            }
        }

        return;
    }
}
