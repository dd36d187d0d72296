/*
 * Holds the user's bill history as a list of HistoryBean entries, each exposing its fields through
 * getters only.
 */
package com.ixleno.aigwxz.network.requests.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's bills.
 */
public class Bills {
    /**
     * Null when the reply has no history list.
     */
    private List<HistoryBean> history;

    public List<HistoryBean> getHistory() {
        return history;
    }

    /**
     * Serializable, unlike the enclosing Bills, so single entries can go through Java
     * serialization on their own.
     */
    public static class HistoryBean implements Serializable {
        private String bill_id;
        private String tradeno;
        private String name;
        private String title;
        /**
         * Times stay as the text received; nothing here parses them.
         */
        private String time;
        private String userid;
        private String sourceid;
        /**
         * Amounts are kept as text, so cash and fee must be parsed before any arithmetic and may
         * be null.
         */
        private String cash;
        private String fee;
        private String status;
        private String type;
        private String description;
        private String id;
        private String deducttime;

        public String getBill_id() {
            return bill_id;
        }

        public String getTradeno() {
            return tradeno;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public String getTime() {
            return time;
        }

        public String getUserid() {
            return userid;
        }

        public String getSourceid() {
            return sourceid;
        }

        public String getCash() {
            return cash;
        }

        public String getFee() {
            return fee;
        }

        public String getStatus() {
            return status;
        }

        public String getType() {
            return type;
        }

        public String getDescription() {
            return description;
        }

        public String getId() {
            return id;
        }

        public String getDeducttime() {
            return deducttime;
        }
    }
}
