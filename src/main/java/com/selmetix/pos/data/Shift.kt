/*
 * Room row for one shift; id stays null until Room generates it on insert.
 */
package com.selmetix.pos.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Shift(
    @PrimaryKey(autoGenerate = true)val id:Int?=null,
    val date:Long,
    val num:Int,
)
