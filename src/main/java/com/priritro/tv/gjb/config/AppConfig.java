/*
 * Holds fixed build settings and builds the default parameter map that MainActivity and
 * AppApplication read.
 */
package com.priritro.tv.gjb.config;

import java.util.HashMap;
import java.util.Map;

public class AppConfig {

    /**
     * Passed to Umeng preInit and init, and forwarded to the agreement screen.
     */
    public static final String APP_KEY = "YOUR_UMENG_APPKEY";
    /**
     * Order matters: createDefaultParams reads entry 6, so adding or removing any earlier entry
     * changes the default channel. One entry is an empty string.
     */
    public static final String[] CHANNELS = {"3jidi", "doMyBox", "DangBei", "3jidi_7PO", "ShaFa", "3jidi_PPTV", "YunOS", "", "XiaoMi", "3jidi_DuoLe", "3jidi_BeeMK", "3jidi_ZhuoYing", "HuanWang", "mm_10086_tb", "3jidi_7PO_2", "3jidi_PPTV_2", "3jidi_DuoLe_2", "3jidi_BeeMK_2", "3jidi_phone_YingYBao", "YueMe", "DangBei_YunOs", "DangBei_2", "ShaFa_2", "doMyBox_2", "XiaoMi_2", "3jidi_Ishi", "3jidi_CAN", "3jidi_whaley", "3jidi_DangBei_a_up", "3jidi_DangBei_a_down", "3jidi_zeasn", "3jidi_fun", "3jidi_iqiyi", "FunTV", "DangBei_2_baofeng", "DangBei_2_sony", "DangBei_2_konka", "DangBei_2_coocaa", "3jidi_sharp", "3jidi_lenovo", "DangBei_2_PPTV", "3jidi_BBK", "LeTV", "DangBei_2_mangguo", "3jidi_huoqs", "3jidi_sharp_yz", "DangBei_2_down_1", "DangBei_2_down_2", "DangBei_2_down_3", "3jidi_HA", "DangBei_2_kuaisou", "3jidi_sharp_2", "3jidi_BBK_2", "3jidi_whaley_2", "3jidi_konka", "bestv", "3jidi_iqiyi_2", "CooCaaTV", "DangBei_by", "YunOS_by", "WangSuTV", "3jidi_hongshun", "NewTV", "LT"};
    public static final String APK_TYPE = "v1_ott_gjb";
    /**
     * Entry 1 (false) is used as the isFree default.
     */
    public static final boolean[] FLAGS = {true, false};

    /**
     * Builds a new HashMap on each call, so callers may change it freely; it holds channel
     * "YunOS", apkType "v1_ott_gjb" and isFree false.
     */
    public static Map<String, Object> createDefaultParams() {
        Map<String, Object> defaultParams = new HashMap<>();
        defaultParams.put("channel", CHANNELS[6]);
        defaultParams.put("apkType", APK_TYPE);
        defaultParams.put("isFree", FLAGS[1]);
        return defaultParams;
    }
}
