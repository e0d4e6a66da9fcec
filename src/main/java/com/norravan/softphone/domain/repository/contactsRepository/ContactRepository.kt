/*
 * Reads the device's contacts through the injected manager only while the app holds the contacts
 * read permission, and returns an empty list otherwise. The permission is checked against the
 * application context on each call.
 */
package com.norravan.softphone.domain.repository.contactsRepository

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.norravan.softphone.data.contacts.ContactManager
import com.norravan.softphone.domain.model.Contact
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class ContactRepository @Inject constructor(
    private var contactManager: ContactManager,
    @ApplicationContext val context: Context
) {
    fun checkContactPermission(): Boolean = ContextCompat.checkSelfPermission(
        context,
        Manifest.permission.READ_CONTACTS
    ) == PackageManager.PERMISSION_GRANTED

    fun getContacts(): List<Contact> {
        // Checking on every call keeps the result correct if the user grants or revokes access
        // while the app runs.
        return if (checkContactPermission()) {
            contactManager.getContacts()
        } else emptyList()
    }
}
