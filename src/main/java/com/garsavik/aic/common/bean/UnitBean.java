/*
 * Read-only answer for one section's units: the category and section ids, the unit list and the
 * user's standing.
 */
package com.garsavik.aic.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A section's units, with the user's standing in its category.
 */
public class UnitBean implements Serializable {

    private String cateId;
    private String secId;
    /**
     * Entries are the nested UnitBean.ItemsBean, not the package's top-level ItemsBean, which
     * holds a unit's items instead.
     */
    private List<ItemsBean> items;
    private UserData userData;

    public String getCateId() {
        return cateId;
    }

    public String getSecId() {
        return secId;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public UserData getUserData() {
        return userData;
    }

    /** One unit: its name and cover, and how many of its items the user has learned. */
    public static class ItemsBean implements Serializable {
        /**
         * This is the unitId that the item requests take along with cateId and secId.
         */
        private String unitId;
        private String name;
        private String description;
        private String coverVer;
        private int free;
        private int itemCount;
        /**
         * With itemCount 10 and learnedCount 3, seven items of the unit are still unlearned.
         * Nothing here keeps learnedCount at or below itemCount.
         */
        private int learnedCount;

        public String getUnitId() {
            return unitId;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getCoverVer() {
            return coverVer;
        }

        public int getFree() {
            return free;
        }

        public int getItemCount() {
            return itemCount;
        }

        public int getLearnedCount() {
            return learnedCount;
        }
    }
}
