package com.ixleno.aigwxz.network.requests.bean;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Room entity. recordID stays 0 until insert, and then autoGenerate assigns it. timeStamp records
 * when the object was built, not when the row was inserted.
 */
@Entity(tableName = "HistoryRecords")
public class HistoryRecords {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "recordID")
    public int recordID;

    @ColumnInfo(name = "timeStamp")
    public long timeStamp = System.currentTimeMillis();

    @ColumnInfo(name = "record")
    public String record = "";

}
