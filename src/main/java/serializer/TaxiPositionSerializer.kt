package serializer

import me.com.mitario.data.datasource.remote.model.response.taxiposition.TaxiPositionData
import me.com.mitario.endpoints.taxiposition.data.DriverVerification

/**
 * Takes the facial-recognition fields of a taxi position answer into the DriverVerification model
 * that FacialRecognitionManager stores and the verification screen reads. No answer gives null.
 */
class TaxiPositionSerializer {

    fun serialize(data: TaxiPositionData?): DriverVerification? = data?.let {
        DriverVerification(
            it.message.orEmpty(),
            it.verificationRequired,
            it.canSkipVerification,
            it.skipAfter,
            it.verificationScreenExpiry
        )
    }
}
