/*
 * Declares an empty final class with no fields or methods.
 */
package com.example.locationtrackingdemo.service;

public final class DemoServiceTimers {
}
