/*
 * Bundles a common header, a list of device entries, a user and attribution settings into one
 * request object.
 */
package com.solnevik.yftracker.protobuf

data class ActiveAppRequestDto(
    var common: Common,
    var devices: List<DeviceData>,
    var user: User,
    var fusion_attr: FusionAttr
)
