/*
 * Exposes a static warmUp method whose body does nothing.
 */
package com.example.locationtrackingdemo.service;

public final class ServiceHooks {
    public static void warmUp() {
    }
}
