/*
 * A holder with getters only, parsed from the item-list answer. Its ResultsBean entries are what
 * IdMoneyselectAdapter draws: the name and the points in each cell.
 */
package com.Quamedex.cashify.Entry;

import java.util.List;

/**
 * Answer of the phone-credit item list: the user's phone number and the items of the chosen
 * category, each with its id (egid), its name and the points it costs.
 */
public class IdSelectMoneyBean {
    private String phone;
    private List<ResultsBean> results;

    public String getPhone() {
        return phone;
    }

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean {
        /**
         * The item's own id, separate from its position in results.
         */
        private int egid;
        private String name;
        private int points;

        public int getEgid() {
            return egid;
        }

        public String getName() {
            return name;
        }

        public int getPoints() {
            return points;
        }
    }
}
