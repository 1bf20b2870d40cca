package com.lanvilio.chinapay.other;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.Reader;

/**
 * Reads a config XML by type: TYPE_VALUES (8) the bundled file's TestValue/ProValue elements,
 * TYPE_CONFIG (4) a decrypted config's configInfo/encryptKey elements.
 */
public class ConfigParser {
    public static final int TYPE_CONFIG = 4;
    public static final int TYPE_VALUES = 8;
    private int type;
    private final ConfigValues configValues = new ConfigValues();
    private final ParsedConfig parsedConfig = new ParsedConfig();

    public void setType(int type) {
        this.type = type;
    }

    public void parse(Reader reader) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(reader);
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if (type == TYPE_VALUES && "TestValue".equals(name)) {
                configValues.testValue = parser.nextText().trim();
            } else if (type == TYPE_VALUES && "ProValue".equals(name)) {
                configValues.proValue = parser.nextText().trim();
            } else if (type == TYPE_CONFIG && "configInfo".equals(name)) {
                parsedConfig.configInfo = parser.nextText().trim();
            } else if (type == TYPE_CONFIG && "encryptKey".equals(name)) {
                parsedConfig.encryptKey = parser.nextText().trim();
            }
        }
    }

    public ConfigValues getConfigValues() {
        return configValues;
    }

    public ParsedConfig getParsedConfig() {
        return parsedConfig;
    }
}
