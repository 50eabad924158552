/*
 * Parses the raw response string with Gson into datas, a BaseEntity holding a list of
 * OrgWeekRecipeList entries. Each entry has an org id, an org name and its MealList items. A parse
 * error or an empty body produces a datas with resultCode -1 and a message, so datas is non-null
 * once construction finishes.
 */
package cn.dortanor.ybt.ui.recipes.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.base.BaseEntity;
import cn.dortanor.ybt.ui.recipes.bean.MealList;

import com.google.gson.Gson;

import java.util.List;

/**
 * 食谱列表接口 response
 */
public class YBT_OrgWeekRecipeListResponse extends HttpResult {
    public YBT_OrgWeekRecipeListDatas datas;

    public YBT_OrgWeekRecipeListResponse(int responseCode,
                                         Object response, int method, String responseString) {
        super(responseCode, response, method, responseString);

        try {
            datas = new Gson().fromJson(responseString, YBT_OrgWeekRecipeListDatas.class);
            // Gson returns null for empty input. Throwing sends that case into the same fallback
            // as malformed JSON.
            if (datas == null) throw new IllegalStateException("empty response");
        } catch (Exception e) {
            // In the fallback, data stays null, so callers should check resultCode before reading
            // it.
            datas = new YBT_OrgWeekRecipeListDatas();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }

    }

    public class YBT_OrgWeekRecipeListDatas extends BaseEntity {
        public List<OrgWeekRecipeList> data;
    }

    /**
     * One organization's entry in the list, with fields filled by Gson from matching JSON keys.
     */
    public class OrgWeekRecipeList {
        private String orgId;       // 班级Id
        private String orgName;     // 班级名

        private List<MealList> mealList;    // 食谱list

        public String getOrgId() {
            return orgId;
        }

        public String getOrgName() {
            return orgName;
        }

        public List<MealList> getMealList() {
            return mealList;
        }
    }
}
