/*
 * Runs the HistoryRecords and FavoriteRecords queries through Room, which implements the abstract
 * methods. The public insert, count and delete methods wrap the blocking ones in futures that run
 * on the database's query executor. LiveData queries rerun when their tables change. queryRecords
 * blocks, and the builder in AppDatabase does not allow main-thread queries, so Room throws if it
 * is called on the main thread.
 */
package com.ixleno.aigwxz.network.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.RoomDatabase;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;
import com.ixleno.aigwxz.network.requests.bean.FavoriteRecords;
import com.ixleno.aigwxz.network.requests.bean.HistoryRecords;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Saved works (HistoryRecords) and saved chat answers (FavoriteRecords). The methods that return
 * a ListenableFuture run on the database's query executor; queryRecords runs on the calling
 * thread.
 */
@Dao
public abstract class HistoryDao {
    private final RoomDatabase database;

    /**
     * Room passes its database in here, and submit takes the executor from it.
     */
    public HistoryDao(RoomDatabase database) {
        this.database = database;
    }

    /**
     * Room's default insert strategy aborts on a constraint conflict, which then fails the
     * returned future.
     */
    @Insert
    protected abstract long insertHistoryRecordNow(HistoryRecords record);

    @Insert
    protected abstract long insertFavoriteRecordNow(FavoriteRecords record);

    /**
     * Exact equality, not a pattern match, so texts that differ only in case or spacing are
     * counted separately.
     */
    @Query("SELECT COUNT(*) FROM HistoryRecords WHERE record = :record")
    protected abstract int countRecordsNow(String record);

    /**
     * Returns 0 when no row has that id.
     */
    @Query("DELETE FROM HistoryRecords WHERE recordID = :id")
    protected abstract int deleteRecordNow(long id);

    /**
     * The LiveData holds null while no row has that id, and updates if the row appears later.
     */
    @Query("SELECT * FROM HistoryRecords WHERE recordID = :id")
    public abstract LiveData<HistoryRecords> getRecordById(long id);

    /** The saved chat answers, newest first. */
    @Query("SELECT * FROM FavoriteRecords ORDER BY timeStamp DESC, recordID DESC")
    public abstract LiveData<List<FavoriteRecords>> getFavoriteRecords();

    /** The newest saved works first, at most limit of them. */
    @Query("SELECT * FROM HistoryRecords ORDER BY timeStamp DESC, recordID DESC LIMIT :limit")
    public abstract List<HistoryRecords> queryRecords(int limit);

    /** Resolves to the new row id. */
    public ListenableFuture<Long> insertHistoryRecord(HistoryRecords record) {
        return submit(() -> insertHistoryRecordNow(record));
    }

    public ListenableFuture<Long> insertFavoriteRecord(FavoriteRecords record) {
        return submit(() -> insertFavoriteRecordNow(record));
    }

    /** Resolves to how many saved works have exactly this text. */
    public ListenableFuture<Integer> countRecords(String record) {
        return submit(() -> countRecordsNow(record));
    }

    /** Resolves to the number of rows deleted. */
    public ListenableFuture<Integer> deleteRecord(long id) {
        return submit(() -> deleteRecordNow(id));
    }

    private <T> ListenableFuture<T> submit(Callable<T> work) {
        // The task runs the callable once on the executor; an exception from the query fails the
        // future instead of reaching the caller here.
        ListenableFutureTask<T> task = ListenableFutureTask.create(work);
        database.getQueryExecutor().execute(task);
        return task;
    }
}
