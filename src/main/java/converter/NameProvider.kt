package converter

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import me.com.mitario.data.datasource.local.entity.ride.enums.RideStatus

/**
 * Room converter for the ride status column: the enum is stored by its name.
 */
@ProvidedTypeConverter
class NameProvider {
    @TypeConverter
    fun toName(status: RideStatus?): String? = status?.name

    @TypeConverter
    fun fromName(name: String?): RideStatus? = name?.let { RideStatus.fromCode(it) }
}
