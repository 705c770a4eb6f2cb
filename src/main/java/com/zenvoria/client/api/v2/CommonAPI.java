/*
 * Issues the v2 home, city, search and district queries. Each method builds a BaseJsonObj with its
 * own args, serializes it, and hands the URL, the body and the result class to the shared
 * HttpAsynTask, returning the string that task returns. getInstance keeps one instance but swaps
 * in the task passed on each call, so requests run on the most recently supplied task.
 */
package com.zenvoria.client.api.v2;

import android.text.TextUtils;

import com.zenvoria.client.SnsApp;
import com.zenvoria.client.bean.home.DistrictResult;
import com.zenvoria.client.bean.home.HomeDataResult;
import com.zenvoria.client.bean.home.SearchDataResult;
import com.zenvoria.client.bean.home.SearchKeyResult;
import com.zenvoria.client.bean.location.CitiesResult;
import com.zenvoria.client.net.endpoints.URL;
import com.zenvoria.client.net.httptask.HttpAsynTask;
import com.zenvoria.client.utils.SPUtil;

public class CommonAPI extends IpiaoApiV2{

    private static CommonAPI instance;
    private HttpAsynTask httpAsynTask;

    String homeUrl = URL.host("http://test.ticketapp.example:8048/index.php?act=home&req=");

    /**
     * Every call replaces the task on the shared instance, which also changes it for anyone
     * already holding the returned reference.
     */
    public static CommonAPI getInstance(HttpAsynTask httpAsynTask) {
        if (instance == null) {
            instance = new CommonAPI();
        }
        instance.httpAsynTask = httpAsynTask;
        return instance;
    }

    public String getHomeData() {
        return httpAsynTask.execute(homeUrl,new BaseJsonObj().toString(),HomeDataResult.class);
    }

    public String getCities(String op){
        return httpAsynTask.execute(URL.host("http://dev.ticketapp.example/api/app/city.php"),new BaseJsonObj(
                new String[]{"op"},
                new String[]{op}).toString(),CitiesResult.class);
    }

    public String getSearchHot(){
        return httpAsynTask.execute(URL.host("http://dev.ticketapp.example/api/app/searchHot.php"),new BaseJsonObj().toString(),SearchKeyResult.class);
    }

    /**
     * Paging is not applied here: p and limit are sent as empty strings.
     */
    public String getSearchSuggest(String keyword){
        return httpAsynTask.execute(URL.host("http://dev.ticketapp.example/api/app/searchSuggest.php"),new BaseJsonObj(
                new String[]{"keyword","p","limit"},
                new String[]{keyword,"",""}).toString(),SearchKeyResult.class);
    }

    /**
     * The page size that getSearchResult sends as limit.
     */
    private static int searchResultPageSize = 20;
    /**
     * A blank category, sort type or sort direction falls back to "all", "complex" or "asc".
     * Longitude and latitude come from shared preferences, defaulting to "", and BaseJsonObj turns
     * a null distance into "". For page 3 with no filters, the args are category "all", oby_type
     * "complex", oby_way "asc", p "3" and limit "20".
     */
    public String getSearchResult(String keyword,String category,String distance,String obyType,String obyWay, int page){
        return httpAsynTask.execute(URL.host("http://dev.ticketapp.example/api/app/searchResult.php"),new BaseJsonObj(
                new String[]{"keyword","category","lng","lat","distance","oby_type","oby_way","p","limit"},
                new String[]{
                        keyword,
                        TextUtils.isEmpty(category)?"all":category,
                        SPUtil.get(SnsApp.getInstance(),"baodu_lon",""),
                        SPUtil.get(SnsApp.getInstance(),"baodu_llat",""),
                        distance,
                        TextUtils.isEmpty(obyType)?"complex":obyType,
                        TextUtils.isEmpty(obyWay)?"asc":obyWay,
                        page+"",
                        searchResultPageSize+""
                }
        ).toString(),SearchDataResult.class);
    }

    /**
     * Leaves every filter null, so all the defaults above apply.
     */
    public String getSearchResult(String keyword,int page){
        return getSearchResult(keyword,null,null,null,null,page);
    }


    /**
     * The three district queries share one endpoint; op picks the level and upid the parent id,
     * which is empty when listing provinces.
     */
    public String getPorvince(){
        return httpAsynTask.execute(URL.host("http://dev.ticketapp.example/api/app/district.php"),new BaseJsonObj(
                new String[]{"op","upid"},
                new String[]{"province",""}).toString(),DistrictResult.class);
    }

    public String getCitiesByPid(String id){
        return httpAsynTask.execute(URL.host("http://dev.ticketapp.example/api/app/district.php"),new BaseJsonObj(
                new String[]{"op","upid"},
                new String[]{"city",id}).toString(),DistrictResult.class);
    }

    public String getDistrictByCid(String id){
        return httpAsynTask.execute(URL.host("http://dev.ticketapp.example/api/app/district.php"),new BaseJsonObj(
                new String[]{"op","upid"},
                new String[]{"district",id}).toString(),DistrictResult.class);
    }



}
