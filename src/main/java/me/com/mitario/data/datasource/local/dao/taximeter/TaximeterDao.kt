/*
 * Room access for taximeter data: recorded location points are appended in batches, calculated
 * parameters are upserted, and both are read back by ride id.
 */
package me.com.mitario.data.datasource.local.dao.taximeter

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import me.com.mitario.data.datasource.local.entity.taximeter.TaximeterCalculatedParams
import me.com.mitario.data.datasource.local.entity.taximeter.TaximeterRideLocationPointsEntity

@Dao
interface TaximeterDao {
    /**
     * With the default ABORT strategy, a point whose key already exists makes the whole batch
     * insert throw.
     */
    @Insert
    suspend fun insertRideLocationPoints(points: Array<TaximeterRideLocationPointsEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCalculatedParams(params: TaximeterCalculatedParams)

    @Query("SELECT * FROM taximeter_calculated_params WHERE ride_id = :rideId")
    suspend fun getCalculatedParams(rideId: String): TaximeterCalculatedParams?

    @Query("SELECT * FROM taximeter_ride_location_points WHERE ride_id = :rideId")
    suspend fun getRideLocationPoints(rideId: String): List<TaximeterRideLocationPointsEntity>

    /**
     * Counts points across every ride, not only one ride.
     */
    @Query("SELECT count(*) FROM taximeter_ride_location_points")
    suspend fun getRideLocationPointsCount(): Int
}
