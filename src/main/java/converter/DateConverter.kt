package converter

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import java.util.Date

/**
 * Room converter for date columns, stored as epoch milliseconds.
 */
@ProvidedTypeConverter
class DateConverter {
    @TypeConverter
    fun toTimestamp(date: Date?): Long? = date?.time

    @TypeConverter
    fun fromTimestamp(value: Long?): Date? = value?.let { Date(it) }
}
