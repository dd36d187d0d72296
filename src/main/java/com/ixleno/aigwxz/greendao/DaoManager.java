/*
 * Lazily creates one DaoManager under a class lock and hands out its single WorksFileBeanDao, so
 * every caller reads and writes the same store.
 */
package com.ixleno.aigwxz.greendao;

/**
 * Hands out the app's stores.
 */
public class DaoManager {
    private static DaoManager instance;
    private final WorksFileBeanDao worksFileBeanDao = new WorksFileBeanDao();

    private DaoManager() {
    }

    public static synchronized DaoManager getInstance() {
        if (instance == null) {
            instance = new DaoManager();
        }
        return instance;
    }

    public WorksFileBeanDao getWorksFileBeanDao() {
        return worksFileBeanDao;
    }
}
