/*
 * Wraps Gson to turn JSON text into objects and objects back into JSON, creating a new Gson for
 * each call. A null input and any exception during conversion both yield null instead of
 * propagating. The two parse methods also print the stack trace.
 */
package com.zentaro.sleep.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zentaro.sleep.bean.BaseResult;

/*****************************************************
 * 功能：Gson方法类
 **************************************************************/

public class UtilGson {

    /**类描述：将json转换为 BaseResult 对象
     *
     * @param gsonStr json字符串
     * @param cla Class
     * @return baseResult 转换失败或json为null时返回null
     */
    public static BaseResult fromJson(String gsonStr, Class cla){
        if (gsonStr == null) return null;

        try{
            Gson gson = new GsonBuilder().create();
            // If cla is not a BaseResult type, the cast throws ClassCastException, which is caught
            // below and turned into null.
            return (BaseResult)gson.fromJson(gsonStr, cla);

        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**类描述：将json转换为 JavaBean对象
     *
     * @param gsonStr json字符串
     * @param cla Class
     * @return 转换后的对象，转换失败或json为null时返回null
     */
    public static Object jsonToObject(String gsonStr, Class cla){
        if (gsonStr == null) return null;

        try{
            Gson gson = new GsonBuilder().create();
            // The result is returned as Object, so the caller must cast it to cla's type.
            return gson.fromJson(gsonStr, cla);

        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**类描述：JavaBean对象转换为json
     *
     * @param object 要转换的对象
     * @return json字符串，转换失败或对象为null时返回null
     */
    public static String toJson(Object object){
        if (object == null){
            return null;
        }
        String json = null;

        try {
            Gson gson = new GsonBuilder().create();
            json = gson.toJson(object);


        }catch (Exception e){
            // Unlike the parse methods, a failure here is dropped without printing anything.
            return null;
        }

            return json;

    }
}
