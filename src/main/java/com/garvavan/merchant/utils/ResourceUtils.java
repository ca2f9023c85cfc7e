/*
 * Turns resource names and error codes into display strings through a Context stored once by init.
 * An error tip tries the resource named after the code first, then the caller's message, then a
 * generic error string.
 */
package com.garvavan.merchant.utils;

import android.content.Context;

import com.garvavan.commonlib.utils.StringUtil;
import com.garvavan.merchant.R;

/**
 * 资源工具类
 */

public class ResourceUtils {

    /**
     * Set only by init; until then every lookup here returns an empty string.
     */
    private static Context sContext;

    public static void init(Context context){
        sContext = context;
    }

    /**
     * 根据资源名获取字符串资源值，获取失败时返回空串
     */
    public static String getStringFromResByName(String name){
        if(null != sContext) {
            // getIdentifier yields 0 for an unknown name, and getString(0) then throws, which the
            // catch turns into an empty string.
            int id = sContext.getResources().getIdentifier(name, "string",sContext.getPackageName());
            try {
                return sContext.getResources().getString(id);
            }catch (Exception e){
            }
        }
        return "";
    }

    /**
     * 根据code信息获取提示信息
     * @param code 错误码
     * @param msg 备用提示信息
     * @return 会返回提示信息
     */
    public static String getErrorTipByName(int code, String msg){
        if(null == sContext){
            return "";
        }
        // Code 10002, for example, looks up the string resource named error_status_10002.
        String tip = getStringFromResByName("error_status_" + code);
        if(StringUtil.isNull(tip)){
            tip = msg;
        }
        if(StringUtil.isNull(tip)){
            tip = sContext.getString(R.string.error_status_990001);
        }
        return tip;
    }

    /**
     * 根据code信息获取提示信息
     * @param code 错误码
     * @param msg 备用提示信息
     * @return 会返回提示信息
     */
    public static String getErrorTipByName(String code, String msg){
        // Same fallback chain as the int overload, with the code text appended exactly as given.
        if(null == sContext){
            return "";
        }
        String tip = getStringFromResByName("error_status_" + code);
        if(StringUtil.isNull(tip)){
            tip = msg;
        }
        if(StringUtil.isNull(tip)){
            tip = sContext.getString(R.string.error_status_990001);
        }
        return tip;
    }
}
