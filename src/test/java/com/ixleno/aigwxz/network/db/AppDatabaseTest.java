/*
 * Exercises HistoryDao through AppDatabase.getHistoryDao. Inserts, counts and deletes return
 * futures that are awaited with get, while queryRecords is called directly on a single-thread
 * executor. The two records carry timestamps 1000 and 2000, so newest first puts 第二篇 at index 0,
 * and a limit of 1 cuts the list down to it.
 */
package com.ixleno.aigwxz.network.db;

import static org.junit.Assert.assertEquals;

import com.ixleno.aigwxz.network.db.dao.HistoryDao;
import com.ixleno.aigwxz.network.requests.bean.HistoryRecords;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    private static HistoryRecords record(String text, long time) {
        HistoryRecords record = new HistoryRecords();
        record.record = text;
        record.timeStamp = time;
        return record;
    }

    @Test
    public void savedWorksAreCountedListedNewestFirstAndDeleted() throws Exception {
        // The Application's onCreate has opened the database.
        HistoryDao dao = AppDatabase.getHistoryDao();
        // insertHistoryRecord yields the new row id, which is kept so that this exact row can be
        // deleted later.
        long first = dao.insertHistoryRecord(record("第一篇", 1000L)).get();
        dao.insertHistoryRecord(record("第二篇", 2000L)).get();

        assertEquals(1, (int) dao.countRecords("第一篇").get());
        assertEquals(0, (int) dao.countRecords("没有这篇").get());

        // The history screen queries from its own background thread, as here.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        List<HistoryRecords> records = executor.submit(() -> dao.queryRecords(10)).get();
        assertEquals(2, records.size());
        assertEquals("第二篇", records.get(0).record);
        assertEquals(1, executor.submit(() -> dao.queryRecords(1)).get().size());

        // deleteRecord yields the number of rows removed, which is 1 for an id that exists.
        assertEquals(1, (int) dao.deleteRecord(first).get());
        records = executor.submit(() -> dao.queryRecords(10)).get();
        assertEquals(1, records.size());
        assertEquals("第二篇", records.get(0).record);
        executor.shutdown();
    }
}
