/*
 * Builds the city list for city selection, either from a cached JSON file or from a network
 * request, and passes it to a caller's callback. getCityList tries the cached text first unless a
 * refresh is forced, and calls CMSAPI only when that leaves the list empty. A network response
 * that parses to at least one city is written back to the cache and then delivered. analyzeCity
 * turns the JSON "data" array into CityObj entries keyed by an uppercase pinyin initial, sorts
 * them by that initial, and puts copies of the hot cities at the front. getInstance supplies one
 * shared instance, and each getCityList call replaces its cityList field.
 */
package com.zenvoria.client.utils.others;

import android.content.Context;
import android.text.TextUtils;

import com.zenvoria.client.api.CMSAPI;
import com.zenvoria.client.api.RequestListener;
import com.zenvoria.client.bean.CityObj;
import com.zenvoria.client.bean.Province;
import com.zenvoria.client.constant.AppConstant;
import com.zenvoria.client.utils.BaseUtil;
import com.zenvoria.client.utils.FileUtils;
import com.zenvoria.client.utils.LogUtil;

import java.util.Collections;
import java.util.LinkedList;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 城市列表数据获取
 */
public class CityUtil {
    /**
     * Created on the first getInstance call and returned by every later call.
     */
    private static CityUtil cityUtil;
    private static CMSAPI cmsapi;
    /**
     * Replaced at the start of each getCityList call and again when a network response is parsed;
     * the callback receives the list held at that moment.
     */
    private LinkedList<CityObj> cityList = new LinkedList<CityObj>();
    private Province province;

    public static CityUtil getInstance() {
        if (cityUtil == null) {
            cityUtil = new CityUtil();
        }
        return cityUtil;
    }

    /***
     * 获取城市列表方法
     *
     * @param context     上下文
     * @param typeName    显示城市 传show
     * @param enforceNext 是否强制联网
     * @param callback    回调
     */
    public void getCityList(final Context context, String typeName,
                            boolean enforceNext, final OnGetCityRequestListener callback) {
        LogUtil.logd("test", "获取到城市列表");
        // Resetting first makes the size check below go to the network when the cache is skipped,
        // missing or parses to nothing.
        cityList = new LinkedList<CityObj>();
        // Only the "show" type is handled; any other typeName returns without calling the
        // callback, and a null typeName throws NullPointerException.
        if (typeName.equals("show")) {
            if (!enforceNext) {
                // With enforceNext false the cached showCityList.txt is tried first; with it true
                // the cache is skipped and the request below always runs.
                String jsonStr = FileUtils.readFile(context, "showCityList.txt");
                if (!TextUtils.isEmpty(jsonStr)) {
                    cityList = analyzeCity(jsonStr);
                    // The callback fires here only for a non-empty list, and then the network
                    // request below is skipped because the size is no longer zero.
                    if (callback != null && cityList.size() > 0) {
                        LogUtil.logd("test", "本地获取到城市列表");
                        callback.onComplete(cityList, false, "show");
                    }
                }
            }
            // The request is asynchronous, so getCityList returns before the listener below is
            // called.
            if (cityList.size() == 0) {
                cmsapi = CMSAPI.getInstance();
                cmsapi.getShowCityList(new RequestListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFailure(String error) {
                        if (callback != null)
                            callback.onFailure(error);
                    }

                    @Override
                    public void onComplete(String result) {
                        // An empty or null response goes to onFailure with that same response as
                        // the message.
                        if (!TextUtils.isEmpty(result)) {
                            BaseUtil.LogI(result);
                            // Only a response that parses to at least one city is written to the
                            // cache file, so one that parses to nothing leaves the cached file as
                            // it was.
                            cityList = analyzeCity(result);
                            if (cityList.size() > 0) {
                                FileUtils.writeFile(context, "showCityList.txt",
                                        result);
                                // isNet true marks a list from the network; the cached path passes
                                // false.
                                if (callback != null)
                                    callback.onComplete(cityList, true, "show");
                            } else {
                                if (callback != null)
                                    callback.onFailure("获取城市数据失败");
                            }
                        } else {
                            if (callback != null)
                                callback.onFailure(result);
                        }
                    }
                });
            }
        }
    }

    /***
     * 保存强制更新返回值
     *
     * @param context
     * @param responseInfo
     */
    public void doSaveCityList(Context context, String responseInfo) {
        // Stores the text without parsing it, so a later cached read works only if it has the
        // "data" array format that analyzeCity expects.
        FileUtils.writeFile(context, "showCityList.txt",
                responseInfo);
    }

    /**
     * 解析文字
     */
    private LinkedList<CityObj> analyzeCity(String str) {
        // Empty input gives an empty list. A JSONException partway through also gives an empty
        // list.
        LinkedList<CityObj> list = new LinkedList<CityObj>();
        if (!TextUtils.isEmpty(str)) {
            try {
                JSONObject jsonObject = new JSONObject(str);
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                // 输出类型的控制
                HanyuPinyinOutputFormat mFormat = new HanyuPinyinOutputFormat();
                mFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);// 大写还是小写
                mFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);// 声调格式
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        CityObj cityObj = new CityObj();
                        cityObj.setCityId(obj.getString("city_id"));
                        // Every 市 character is removed, so 北京市 becomes 北京; the hot-city match
                        // below compares against this stripped name.
                        cityObj.setCityName(obj.getString("city_name").replace(
                                "市", ""));
                        // Provisional initial from en_city_name, which is kept only if the pinyin
                        // conversion below throws BadHanyuPinyinOutputFormatCombination; an empty
                        // en_city_name throws StringIndexOutOfBoundsException, which is not caught
                        // here.
                        cityObj.setFirstCode(obj.getString("en_city_name")
                                .substring(0, 1).toUpperCase());
                        try {
                            // 长 and 重 each have more than one pinyin reading, and the first
                            // reading returned need not start with C, so names beginning with them
                            // are fixed to C.
                            if (cityObj.getCityName().startsWith("长")
                                    || cityObj.getCityName().startsWith("重")) {
                                cityObj.setFirstCode("C");
                            } else {
                                // Takes the first letter of the first uppercase, toneless reading
                                // of the name's first character; 北京 gives BEI, so the initial is
                                // B.
                                cityObj.setFirstCode(PinyinHelper
                                        .toHanyuPinyinStringArray(
                                                cityObj.getCityName().charAt(0),
                                                mFormat)[0].substring(0, 1));
                            }
                        } catch (BadHanyuPinyinOutputFormatCombination e) {
                            e.printStackTrace();
                        }
                        list.add(cityObj);
                    }
                    // Only the initial is compared, and Collections.sort is stable, so cities that
                    // share an initial keep their input order.
                    pinyinComparator pinyinComparator = new pinyinComparator();
                    Collections.sort(list, pinyinComparator);
                    // HOT_CITY is walked from last to first and each match is added at the head,
                    // so the hot copies end in HOT_CITY order: with {A, B}, B is added first and
                    // then A before it, giving A, B and then the sorted cities. A hot name missing
                    // from the list adds nothing.
                    for (int i = AppConstant.HOT_CITY.length - 1; i >= 0; i--) {
                        BaseUtil.LogII(i + AppConstant.HOT_CITY[i]);
                        for (int j = 0; j < list.size(); j++) {
                            if (AppConstant.HOT_CITY[i]
                                    .equals(list.get(j).getCityName())) {
                                // 热门城市
                                CityObj hotCity = new CityObj();
                                // The original entry stays in its sorted place, so each matched
                                // hot city appears twice in the returned list, once under the 热门
                                // label with isHot set.
                                hotCity.setFirstCode("热门");
                                hotCity.setIsHot(true);
                                hotCity.setCityId(list.get(j).getCityId());
                                hotCity.setCityName(list.get(j).getCityName());
                                list.addFirst(hotCity);
                                break;
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                list.clear();
            }
        }
        return list;
    }

    /***
     * 获取城市列表回调
     */
    public interface OnGetCityRequestListener {
        /**
         * 返回成功
         */
        void onComplete(LinkedList<CityObj> list, boolean isNet, String typeName);

        /**
         * 返回失败
         */
        void onFailure(String msg);
    }

}
