/*
 * Parses the search-word response body with Gson into a YBT_SearchWordDatas kept in datas. If
 * parsing throws, datas becomes a fresh instance with resultCode -1 and a parse-failure message
 * instead, so that path never leaves datas null.
 */
package cn.dortanor.ybt.ui.story.network;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.base.BaseEntity;
import cn.dortanor.ybt.story.network.SearchWord;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class YBT_SearchWordListResult extends HttpResultBase {
    public YBT_SearchWordDatas datas;

    public YBT_SearchWordListResult(int requestCode, Object response, int code, String responseStr) {
        super(requestCode, response, code, responseStr);

        try {
            Gson gson = new Gson();
            // Gson returns null for a null or empty body rather than throwing, so datas can still
            // be null here.
            datas = gson.fromJson(responseStr, YBT_SearchWordDatas.class);
        }catch (Exception e){
            datas = new YBT_SearchWordDatas();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }

    }


    public class YBT_SearchWordDatas extends BaseEntity {

        /**
         * Filled by Gson from the JSON field named data and read through getData.
         */
        private List<SearchWord> data = new ArrayList<>();

        public List<SearchWord> resultList = new ArrayList<>();

        public List<SearchWord> getData() {
            return data;
        }


    }
}
