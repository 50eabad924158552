/*
 * Parses the activity-detail reply by hand with org.json, using Gson only for sub-objects.
 * JsonToParser always reads the status fields and the evaluates array. Only when _rc is success
 * and resultCode is 1 does it also read the activity and agency info, split each attributesAlias
 * string into QX_ItemAlias rows, and load the skus both as a list and as a map keyed by
 * attributes. Any exception on that path makes the constructor substitute a struct with resultCode
 * -1 and a parse-failure message.
 */
package cn.dortanor.ybt.ui.quxue.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.quxue.bean.Evaluates;
import cn.dortanor.module.quwan.bean.QxActivityDetail;
import cn.dortanor.module.quwan.bean.QxAgencyInfo;
import cn.dortanor.module.quwan.bean.QxSkus;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YBT_QxActivityDetailResult  extends HttpResult {




    public QX_ActivityDetail_Data datas;

    public static class   QX_ActivityDetail_Data implements Serializable{
        public String _rc;//结果描述
        public int resultCode; //1=成功
        public String resultMsg;//返回结果信息

        public QxActivityDetail activityInfo;//课程信息
        public QxAgencyInfo agencyInfo;//机构信息
        public List<Evaluates> evaluates =new ArrayList<>();//评价
        public List<QxSkus> skus;

        /**
         * Holds one inner list per attributesAlias entry, each with one QX_ItemAlias per
         * ;-separated segment. It stays null unless the success branch runs.
         */
        public List<List<QX_ItemAlias>> AliasList;

        public Map<String, QxSkus> skusMap;
    }

    /**
     * One segment of an alias string. id joins the first two colon-separated parts, and maxType
     * and minType are the third and fourth parts.
     */
    public static class QX_ItemAlias implements Serializable{
        private String id;
        private String maxType;
        private String minType;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMaxType() {
            return maxType;
        }

        public void setMaxType(String maxType) {
            this.maxType = maxType;
        }

        public String getMinType() {
            return minType;
        }

        public void setMinType(String minType) {
            this.minType = minType;
        }
    }

        /**
         * Every exception from JsonToParser lands here, including JSONException and runtime errors
         * from Gson or short alias segments. Any partly parsed entity is discarded in favour of
         * the -1 struct.
         */
        public YBT_QxActivityDetailResult(int requestCode, Object tag, int rcode, String data){
        super(requestCode, tag, rcode, data);
        try{

          datas = JsonToParser(data);
        }catch(Exception ex){
            ex.fillInStackTrace();
            datas = new QX_ActivityDetail_Data();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }



    private QX_ActivityDetail_Data JsonToParser(String data) throws JSONException{

        QX_ActivityDetail_Data entity=new QX_ActivityDetail_Data();

        JSONObject jo=new JSONObject(data);
        // getString and getInt throw JSONException when a key is missing. So the three status
        // keys, and the evaluates array below, are required even in failure replies.
        entity.resultMsg = jo.getString("resultMsg");
        entity._rc =  jo.getString("_rc");
        entity.resultCode = jo.getInt("resultCode");

        JSONArray evaluates = jo.getJSONArray("evaluates");
        if(evaluates!=null){
            for(int i = 0 ; i < evaluates.length(); i++){
                JSONObject evaluate = (JSONObject) evaluates.get(i);

                Evaluates eva =new Gson().fromJson(evaluate.toString(),Evaluates.class);
                entity.evaluates.add(eva);
            }
        }

        // resultCode=1 时篮子数据
        if("success".equals(entity._rc)){
            if(1 == entity.resultCode){
                entity.activityInfo = new Gson().fromJson(jo.getString("activityInfo"),QxActivityDetail.class);//课程信息
                entity.agencyInfo = new Gson().fromJson(jo.getString("agencyInfo"),QxAgencyInfo.class);//机构信息

                // items and its attributesAlias and skus arrays are required once this branch is
                // taken.
                JSONObject items=jo.getJSONObject("items");
                JSONArray attributesAlias= items.getJSONArray("attributesAlias");


                JSONArray skus= items.getJSONArray("skus");

                // The list comes from Gson, while skusMap below is built field by field from the
                // same array, so the two hold separate QxSkus objects.
                entity.skus = new Gson().fromJson(items.getString("skus"), new TypeToken<List<QxSkus>>(){}.getType());

                for(int i =0;i<attributesAlias.length();i++){
                    // For "1:2:21:210;1:3:31:310;", split drops the trailing empty string and
                    // yields two segments. These become aliases (1:2, 21, 210) and (1:3, 31, 310)
                    // in one inner list.
                    String aliass_str=attributesAlias.getString(i);//1:2:21:210;1:3:31:310;1:4:41:410;
                    String[]arr= aliass_str.split(";");
                    if(entity.AliasList == null)
                        entity.AliasList = new ArrayList<>();

                    List<QX_ItemAlias> AliasList = new ArrayList<>();
                    entity.AliasList.add(AliasList);

                    for(int j=0;j<arr.length;j++){
                        String list_str=arr[j];//"1:2:21:210"
                        // A segment with fewer than four parts throws
                        // ArrayIndexOutOfBoundsException, which aborts the whole parse; any parts
                        // beyond the fourth are ignored.
                        String[] str_list= list_str.split(":");

                        QX_ItemAlias itemAlias=new QX_ItemAlias();
                        itemAlias.setId(str_list[0]+":"+str_list[1]);
                        itemAlias.setMaxType(str_list[2]);
                        itemAlias.setMinType(str_list[3]);

                        AliasList.add(itemAlias);
                    }

                }





                for(int i=0;i<skus.length();i++){
                    QxSkus qxSkus=new QxSkus();

                    JSONObject jo_sku= skus.getJSONObject(i);

                    String attributes = jo_sku.getString("attributes");
                    String attributesName=jo_sku.getString("attributesName");
                    String skuName=jo_sku.getString("skuName");
                    String descript=jo_sku.getString("descript");
                    int amount =jo_sku.getInt("amount");
                    double price=jo_sku.getDouble("price");
                    // skuId is read as an int and stored as its decimal string, so a non-numeric
                    // skuId fails the parse.
                    int skuId=jo_sku.getInt("skuId");
                    int currentAmount=jo_sku.getInt("currentAmount");

                    qxSkus.setAmount(amount);
                    qxSkus.setAttributes(attributes);
                    qxSkus.setAttributesName(attributesName);
                    qxSkus.setDescript(descript);
                    qxSkus.setPrice(price);
                    qxSkus.setSkuId(String.valueOf(skuId));
                    qxSkus.setCurrentAmount(currentAmount);
                    qxSkus.setSkuName(skuName);

                    if(entity.skusMap == null)
                        entity.skusMap = new HashMap<>();
                    // When two skus share an attributes string, the later one replaces the earlier
                    // in the map.
                    entity.skusMap.put(attributes, qxSkus);

                }

            }
        }


        return entity;
    }





}
