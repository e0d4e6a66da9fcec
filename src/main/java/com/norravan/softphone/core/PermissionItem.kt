package com.norravan.softphone.core

/**
 * PermissionItem Data Class to store info of permissions to request.
 */
data class PermissionItem(val permission: String, var isGranted: Boolean = false)
