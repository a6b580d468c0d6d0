/*
 * Callback contract with separate arrival and departure events, each carrying a
 * PlaceVisitNotification.
 */
package com.example.locationtracking.sdk.model;

import org.jetbrains.annotations.NotNull;

public interface PlaceVisitListener {
    void onArrived(@NotNull PlaceVisitNotification notification);

    void onDeparted(@NotNull PlaceVisitNotification notification);
}
