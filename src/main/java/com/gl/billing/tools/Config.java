/*
 * Holds the billing settings as Properties, loaded by init from the raw resource gl_billing and
 * then read through getValue and the typed getters. getInstance creates the one shared object on
 * first use. init must run before the getters, or they see only their defaults. Each per-method
 * switch is read as an integer and is 0 when its key is absent.
 */
package com.gl.billing.tools;

import android.app.Activity;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 计费配置, read from the settings file res/raw/gl_billing.properties.
 */
public class Config {

    private static Config instance = null;

    private final Properties values = new Properties();

    public static Config getInstance() {
        if (instance == null) {
            instance = new Config();
        }
        return instance;
    }

    /**
     * Loads the settings file; a non-empty appid or appkey replaces cmib_appid or cmib_appkey.
     */
    public void init(Activity atvt, String appid, String appkey) {
        // The resource id is found by name. A load failure is only logged, and the appid and
        // appkey overrides below are still applied.
        try (InputStream in = atvt.getResources().openRawResource(
                CommonTools.getResID(atvt, "gl_billing", "raw"))) {
            values.load(in);
        } catch (IOException e) {
            CommonTools.showMesssageByLog("GLBI", "Config.init: " + e);
        }
        if (!TextUtils.isEmpty(appid)) {
            values.setProperty("cmib_appid", appid);
        }
        if (!TextUtils.isEmpty(appkey)) {
            values.setProperty("cmib_appkey", appkey);
        }
    }

    /**
     * Null when the key is not set.
     */
    public String getValue(String key) {
        return values.getProperty(key);
    }

    public String getChannel() {
        return values.getProperty("channel", "");
    }

    public String getVersion() {
        return values.getProperty("version", "");
    }

    private int getSwitch(String key) {
        // An absent key reads as "0". The value is trimmed, so " 1 " gives 1, while a non-numeric
        // value throws NumberFormatException.
        return Integer.parseInt(values.getProperty(key, "0").trim());
    }

    public int getJscmcc() {
        return getSwitch("jscmcc");
    }

    public int getCmccmm() {
        return getSwitch("cmccmm");
    }

    public int getShunicom() {
        return getSwitch("shunicom");
    }

    public int getBjunicom() {
        return getSwitch("bjunicom");
    }

    public int getTelecom() {
        return getSwitch("telecom");
    }

    public int getGlAlipay() {
        return getSwitch("glalipay");
    }

    public int getQihooAlipay() {
        return getSwitch("qihooalipay");
    }
}
