/*
 * Requests show listings, show details, price lists and show orders from the v2 API. As in
 * CommonAPI, each method serializes a BaseJsonObj and passes it, with the URL and result class, to
 * the shared HttpAsynTask, returning that task's string. getInstance replaces the task on the
 * single instance on every call.
 */
package com.zenvoria.client.api.v2;

import com.zenvoria.client.bean.show.AddOrderResult;
import com.zenvoria.client.bean.show.PriceResult;
import com.zenvoria.client.bean.show.ShowInfoResult;
import com.zenvoria.client.bean.show.ShowResult;
import com.zenvoria.client.net.endpoints.URL;
import com.zenvoria.client.net.httptask.HttpAsynTask;

public class ShowAPI extends IpiaoApiV2{

    private static ShowAPI instance;
    private HttpAsynTask httpAsynTask;

    public static ShowAPI getInstance(HttpAsynTask httpAsynTask) {
        if (instance == null) {
            instance = new ShowAPI();
        }
        instance.httpAsynTask = httpAsynTask;
        return instance;
    }

    /**
     * Sent as limit by all three list methods.
     */
    private static int pageSize = 20;
    /**
     * The three list methods post the same fields to the same endpoint and differ only in
     * category: fixed "show" here, fixed "menpiao" in ticketList, and chosen by the caller in
     * getListBuyCategory. type_id is always "", and page 2 gives p "2" with limit "20".
     */
    public String showList(String cityId,String keyword,String obyType,String obyWay, int page){
        return httpAsynTask.execute(URL.host("http://dev.ticketapp.example/api/app/showList.php"),new BaseJsonObj(
                new String[]{"category","type_id","city_id","keyword","oby_type","oby_way","p","limit"},
                new String[]{"show","",cityId,keyword,obyType,obyWay,page+"",pageSize+""}).toString(),ShowResult.class);
    }
    public String ticketList(String cityId,String keyword,String obyType,String obyWay, int page){
        return httpAsynTask.execute(URL.host("http://dev.ticketapp.example/api/app/showList.php"),new BaseJsonObj(
                new String[]{"category","type_id","city_id","keyword","oby_type","oby_way","p","limit"},
                new String[]{"menpiao","",cityId,keyword,obyType,obyWay,page+"",pageSize+""}).toString(),ShowResult.class);
    }

    public String getListBuyCategory(String category,String cityId,String keyword,String obyType,String obyWay, int page){
        return httpAsynTask.execute(URL.host("http://dev.ticketapp.example/api/app/showList.php"),new BaseJsonObj(
                new String[]{"category","type_id","city_id","keyword","oby_type","oby_way","p","limit"},
                new String[]{category,"",cityId,keyword,obyType,obyWay,page+"",pageSize+""}).toString(),ShowResult.class);
    }

    /**
     * showInfo and PriceList share one endpoint; op "detail" or "ticket" selects the query, and
     * the reply is read as ShowInfoResult or PriceResult.
     */
    public String showInfo(String id){
        return httpAsynTask.execute(URL.host("http://dev.ticketapp.example/api/app/showDetail.php"),new BaseJsonObj(
                new String[]{"op","aid"},
                new String[]{"detail",id}).toString(),ShowInfoResult.class);
    }

    public String PriceList(String id){
        return httpAsynTask.execute(URL.host("http://dev.ticketapp.example/api/app/showDetail.php"),new BaseJsonObj(
                new String[]{"op","aid"},
                new String[]{"ticket",id}).toString(),PriceResult.class);
    }

    /**
     * price_count is fixed at "1". Null address or contact fields are sent as "" by BaseJsonObj.
     */
    public String buyShow(String priceId,String province,String city,String district,String addr,String name,String phone){
        return httpAsynTask.execute(URL.host("http://dev.ticketapp.example/api/app/showOrder.php"),new BaseJsonObj(
                new String[]{"price_id","price_count","province","city","district","address","real_name","mobile"},
                new String[]{priceId,"1",province,city,district,addr,name,phone}).toString(),AddOrderResult.class);
    }


}
