/*
 * Carries the data for one activity detail: activity info, agency info, a list of evaluations and
 * a nested SkuItems group. SkuItems holds alias lists, a SKU list and a SKU map keyed by string.
 * Every accessor stores or returns the given reference with no copying or checks, so each field
 * stays null until its setter runs.
 */
package cn.dortanor.module.quwan.bean;

import cn.dortanor.commonlib.base.Data;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class QxActivityDetailData extends Data implements Serializable {

    private QxActivityDetail activityInfo;
    private QxAgencyInfo agencyInfo;
    private List<Evaluates> evaluates;
    private SkuItems items;

    public QxActivityDetail getActivityInfo() {
        return activityInfo;
    }

    public void setActivityInfo(QxActivityDetail activityInfo) {
        this.activityInfo = activityInfo;
    }

    public QxAgencyInfo getAgencyInfo() {
        return agencyInfo;
    }

    public void setAgencyInfo(QxAgencyInfo agencyInfo) {
        this.agencyInfo = agencyInfo;
    }

    public List<Evaluates> getEvaluates() {
        return evaluates;
    }

    public void setEvaluates(List<Evaluates> evaluates) {
        this.evaluates = evaluates;
    }

    public SkuItems getItems() {
        return items;
    }

    public void setItems(SkuItems items) {
        this.items = items;
    }

    /**
     * Groups the SKU values and implements Serializable itself, because Java serialization of the
     * outer object needs every object it reaches to be serializable too.
     */
    public static class SkuItems implements Serializable {
        private List<QwAlias> alias;
        private List<String> attributesAlias;
        private List<QxSkus> skus;
        /**
         * Holds QxSkus by string key next to the skus list; each setter assigns only its own
         * field, so nothing in this class keeps the two in step.
         */
        private Map<String, QxSkus> skusMap;

        public List<QwAlias> getAlias() {
            return alias;
        }

        public void setAlias(List<QwAlias> alias) {
            this.alias = alias;
        }

        public List<String> getAttributesAlias() {
            return attributesAlias;
        }

        public void setAttributesAlias(List<String> attributesAlias) {
            this.attributesAlias = attributesAlias;
        }

        public Map<String, QxSkus> getSkusMap() {
            return skusMap;
        }

        public void setSkusMap(Map<String, QxSkus> skusMap) {
            this.skusMap = skusMap;
        }

        public List<QxSkus> getSkus() {
            return skus;
        }

        public void setSkus(List<QxSkus> skus) {
            this.skus = skus;
        }
    }
}
