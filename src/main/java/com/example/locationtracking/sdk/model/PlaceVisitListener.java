package com.example.locationtracking.sdk.model;

import jm.l_2;

public interface PlaceVisitListener {
    void onArrived(@l_2 PlaceVisitNotification notification);

    void onDeparted(@l_2 PlaceVisitNotification notification);
}
