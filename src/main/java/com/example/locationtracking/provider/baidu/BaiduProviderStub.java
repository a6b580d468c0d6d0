/*
 * Declares an empty final class with no fields or methods.
 */
package com.example.locationtracking.provider.baidu;

public final class BaiduProviderStub {
}
