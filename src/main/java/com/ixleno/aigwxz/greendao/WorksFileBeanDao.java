/*
 * Stores WorksFileBean records as one JSON array in preferences and queries them in memory: every
 * query and every write loads the whole array, works on that copy and, for writes, saves it back
 * whole. Queries collect Property.eq conditions in a QueryBuilder and keep only records matching
 * all of them. Loads and writes lock on the DAO instance, so two writes through the same instance
 * cannot interleave.
 */
package com.ixleno.aigwxz.greendao;

import com.google.gson.reflect.TypeToken;
import com.ixleno.aigwxz.network.requests.bean.WorksFileBean;
import com.ixleno.aigwxz.utils.GsonUtils;
import com.ixleno.aigwxz.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The store of the user's works (converted and imported files), kept as one JSON list in the
 * "works_files" preferences. Records are keyed by fileId, which insertOrReplace assigns when
 * it is missing.
 */
public class WorksFileBeanDao {
    private static final String FILE_NAME = "works_files";
    private static final String KEY = "works";

    /** The columns a query can match on. */
    public static class Properties {
        public static final Property FileName = new Property("fileName");
        public static final Property FileId = new Property("fileId");
    }

    public static class Property {
        private final String name;

        Property(String name) {
            this.name = name;
        }

        public Condition eq(Object value) {
            return new Condition(this, value);
        }
    }

    public static class Condition {
        private final Property property;
        private final Object value;

        Condition(Property property, Object value) {
            this.property = property;
            this.value = value;
        }

        /**
         * Compares with Objects.equals, so the value must be the same boxed type the getter
         * returns: an Integer 5 never equals a Long 5, and a null value matches only beans whose
         * field is null. Any property name other than the two known ones matches nothing.
         */
        boolean matches(WorksFileBean bean) {
            if ("fileName".equals(property.name)) {
                return Objects.equals(bean.getFileName(), value);
            }
            if ("fileId".equals(property.name)) {
                return Objects.equals(bean.getFileId(), value);
            }
            return false;
        }
    }

    /**
     * Not static, because list() reads through the enclosing DAO's loadAll.
     */
    public class QueryBuilder {
        private final List<Condition> conditions = new ArrayList<>();

        public QueryBuilder where(Condition condition) {
            conditions.add(condition);
            return this;
        }

        /**
         * Every condition must match, and with no conditions every stored record is returned. The
         * list is loaded fresh on each call, so edits to the returned beans are not stored until
         * they are passed to insertOrReplace or update.
         */
        private List<WorksFileBean> list() {
            List<WorksFileBean> result = new ArrayList<>();
            for (WorksFileBean bean : loadAll()) {
                boolean ok = true;
                for (Condition condition : conditions) {
                    ok &= condition.matches(bean);
                }
                if (ok) {
                    result.add(bean);
                }
            }
            return result;
        }

        /** The one match, or null when there is none. */
        public WorksFileBean unique() {
            List<WorksFileBean> result = list();
            // With several matches, the first in stored order is returned rather than failing.
            return result.isEmpty() ? null : result.get(0);
        }
    }

    public QueryBuilder queryBuilder() {
        return new QueryBuilder();
    }

    private synchronized List<WorksFileBean> loadAll() {
        // A missing key reads as an empty array.
        String json = (String) SPUtils.get(FILE_NAME, KEY, "[]");
        List<WorksFileBean> list = GsonUtils.buildGson().fromJson(json, new TypeToken<List<WorksFileBean>>() {
        }.getType());
        // Gson returns null for an empty or "null" text, so that case becomes an empty list too.
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * Not synchronized itself; its only callers, insertOrReplace and update, already hold the DAO
     * lock.
     */
    private void saveAll(List<WorksFileBean> list) {
        SPUtils.put(FILE_NAME, KEY, GsonUtils.buildGson().toJson(list));
    }

    /** Adds the record, or replaces the one with its fileId; returns the fileId. */
    public synchronized long insertOrReplace(WorksFileBean bean) {
        List<WorksFileBean> list = loadAll();
        // A missing id becomes one above the largest stored id and is written into the caller's
        // bean: ids 3 and 7 give 8, and an empty store gives 1.
        if (bean.getFileId() == null) {
            long max = 0;
            for (WorksFileBean item : list) {
                if (item.getFileId() != null && item.getFileId() > max) {
                    max = item.getFileId();
                }
            }
            bean.setFileId(max + 1);
        }
        // A record with the same id is replaced where it stands, keeping its position; otherwise
        // the bean is appended at the end.
        for (int i = 0; i < list.size(); i++) {
            if (bean.getFileId().equals(list.get(i).getFileId())) {
                list.set(i, bean);
                saveAll(list);
                return bean.getFileId();
            }
        }
        list.add(bean);
        saveAll(list);
        return bean.getFileId();
    }

    /** Replaces the stored record with the same fileId; does nothing when there is none. */
    public synchronized void update(WorksFileBean bean) {
        // Without an id there is nothing to match, and unlike insertOrReplace no id is assigned
        // here.
        if (bean.getFileId() == null) {
            return;
        }
        List<WorksFileBean> list = loadAll();
        for (int i = 0; i < list.size(); i++) {
            if (bean.getFileId().equals(list.get(i).getFileId())) {
                list.set(i, bean);
                saveAll(list);
                return;
            }
        }
    }
}
