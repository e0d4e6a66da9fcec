/*
 * Holds shared CALL_PHONE and READ_PHONE_STATE entries whose mutable isGranted starts false.
 */
@file:JvmName("PermissionItemKt")

package com.norravan.softphone.core

import android.Manifest

val permissionItems = listOf(
    PermissionItem(Manifest.permission.CALL_PHONE),
    PermissionItem(Manifest.permission.READ_PHONE_STATE)
)
