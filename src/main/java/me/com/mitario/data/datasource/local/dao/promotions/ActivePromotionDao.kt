/*
 * Room access for the active_promotion table: cached promotions are cleared with deleteAll,
 * refilled through insertAll or insert, and read back as a single row.
 */
package me.com.mitario.data.datasource.local.dao.promotions

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import me.com.mitario.data.datasource.local.entity.promotions.ActivePromotionEntity

@Dao
interface ActivePromotionDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(items: Array<ActivePromotionEntity>)

    @Query("DELETE FROM active_promotion")
    suspend fun deleteAll()

    /**
     * With no LIMIT, Room maps only the first row the query returns, and returns null when the
     * table is empty.
     */
    @Query("SELECT * FROM active_promotion")
    suspend fun getActivePromotion() : ActivePromotionEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(obj: ActivePromotionEntity)

    @Update
    suspend fun update(obj: ActivePromotionEntity)

    @Delete
    suspend fun delete(obj: ActivePromotionEntity)

}
