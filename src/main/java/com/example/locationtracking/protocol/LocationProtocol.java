/*
 * Extension registration is a no-op here; the given registry is left unchanged.
 */
package com.example.locationtracking.protocol;

public final class LocationProtocol {
  private LocationProtocol() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
}
