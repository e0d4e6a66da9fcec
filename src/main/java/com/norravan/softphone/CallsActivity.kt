package com.norravan.softphone

/**
 * Label string for messages about the proximity sensor.
 */
private const val TAG_PROXIMITY_SENSOR = "ProximitySensor"
