/*
 * Room access for rides and their related rows. Payment methods, maneuvers and drop-off orders are
 * written through separate inserts. Rides are read one at a time, with their payment method
 * relation, or as a live list filtered by active flag and status.
 */
package me.com.mitario.data.datasource.local.dao.ride

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import me.com.mitario.data.datasource.local.entity.ride.DropOffOrderEntity
import me.com.mitario.data.datasource.local.entity.ride.ManeuverEntity
import me.com.mitario.data.datasource.local.entity.ride.PaymentMethodEntity
import me.com.mitario.data.datasource.local.entity.ride.RideEntity
import me.com.mitario.data.datasource.local.entity.ride.relation.RideWithPaymentMethod

@Dao
interface RideDao {
    /**
     * A row whose primary key already exists is deleted and rewritten, so writing the same payment
     * methods again does not fail.
     */
    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPaymentMethods(paymentMethods: Array<PaymentMethodEntity>)

    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertManeuvers(maneuvers: Array<ManeuverEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRide(ride: RideEntity)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateRide(ride: RideEntity)

    /**
     * This is not a suspend function, so the query runs on the calling thread; LIMIT 1 keeps the
     * result to at most one row.
     */
    @Query("SELECT * FROM ride WHERE id = :rideId LIMIT 1")
    fun getRideById(rideId: String): RideEntity?

    @Transaction
    @Query("SELECT * FROM ride WHERE id = :id LIMIT 1")
    suspend fun getRideWithPaymentMethod(id: String): RideWithPaymentMethod?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRides(rides: Array<RideEntity>)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateRides(rides: Array<RideEntity>)

    /**
     * Emits a new list whenever the ride table changes; it includes only rows with active = 0 and
     * one of the two assigned statuses.
     */
    @Transaction
    @Query("SELECT * FROM ride WHERE (active = 0) AND ((ride_status = 'AssignedRideStatus') OR (ride_status = 'AutoAssignedRideStatus'))")
    fun getAllRides(): Flow<List<RideEntity>>

    @Query("DELETE FROM ride WHERE id = :rideId")
    suspend fun deleteById(rideId: String)

    @Query("DELETE FROM ride")
    suspend fun deleteAll()

    @Delete
    suspend fun deleteRide(ride: RideEntity)

    /**
     * Uses the default ABORT strategy, so inserting an order whose key already exists throws
     * instead of replacing the row.
     */
    @Insert
    suspend fun insertDropOffOrder(order: DropOffOrderEntity)
}
