/*
 * Room access to the Shift table: insert returns the new row id, getLastShift picks the highest
 * num among shifts dated within an inclusive range, and single lookups yield null when none match.
 */
package com.selmetix.pos.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface ShiftDao {
    @Insert
    suspend fun insertShift(shift: Shift):Long

    @Query("select * from shift where id=:id")
    suspend fun getShiftById(id:Int): Shift?

    @Query("SELECT* from shift where date between :startDate and :endDate order by  num desc limit 1")
    suspend fun getLastShift(startDate: Long, endDate: Long): Shift?

    @Query("select * from shift order by id desc")
    suspend fun getShifts():List<Shift>

    @Query("delete from shift")
    suspend fun deleteAll()



}
