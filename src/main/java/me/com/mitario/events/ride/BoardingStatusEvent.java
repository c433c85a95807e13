package me.com.mitario.events.ride;

import me.com.mitario.endpoints.taxiposition.data.TaxiPositionData;

/**
 * Carries the taxi position answer's boarding state. The boarding screens read it as
 * positionData and as rideStatus; both are the same answer.
 */
public class BoardingStatusEvent {

    public final TaxiPositionData positionData;
    public final TaxiPositionData rideStatus;

    public BoardingStatusEvent(TaxiPositionData data) {
        this.positionData = data;
        this.rideStatus = data;
    }
}
