/*
 * Reads every phone-number row from the device contacts provider and folds the rows into one
 * Contact per lookup key. getContacts is the only entry point: it runs a single query, walks the
 * cursor once, filters and formats each number, and merges rows that share a lookup key. The
 * working map lives only for one call, so each call rebuilds the list from the provider. The
 * caller needs contacts read permission for the query to return rows.
 */
package com.norravan.softphone.data.contacts

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.provider.ContactsContract

import com.norravan.softphone.core.Utils
import com.norravan.softphone.domain.model.Contact

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

class ContactManager @Inject constructor(
    @ApplicationContext var context: Context
) {


    @SuppressLint("Range")
    fun getContacts(): List<Contact> {
        val contactsMap = mutableMapOf<String, Contact>()

        // The selection keeps only Data rows whose MIME type is the phone kind, so one contact
        // with three numbers yields three rows; a null projection requests all columns.
        val cursor = context.contentResolver?.query(
            ContactsContract.Data.CONTENT_URI,
            null,
            ContactsContract.Data.MIMETYPE + " = ?",
            arrayOf(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE),
            null
        )

        // A null cursor or zero rows skips the loop and yields an empty list.
        if ((cursor?.count ?: 0) > 0) {
            while (cursor != null && cursor.moveToNext()) {
                val lookupIndex = cursor.getColumnIndex(ContactsContract.Data.LOOKUP_KEY)
                val nameIndex = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)
                val phoneIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                val typeIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE)
                val isPrimaryNumberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.IS_PRIMARY)
                val thumbnailIndex = cursor.getColumnIndex(ContactsContract.Contacts.PHOTO_URI)


                val lookupKey = cursor.takeIf { !it.isNull(lookupIndex) }?.getString(lookupIndex)
                val displayName = cursor.takeIf { !it.isNull(nameIndex) }?.getString(nameIndex)
                val rawPhoneNumber = cursor.takeIf { !it.isNull(phoneIndex) }?.getString(phoneIndex)
                // Numbers with any other character are dropped before formatting, e.g. "+1 (555)
                // 010-2000" passes but "555-0100 ext 2" is discarded.
                val phoneNumber = rawPhoneNumber?.takeIf { phone ->
                    phone.matches(Regex("[+0-9()\\-\\s]+"))
                }?.let { Utils.formatPhoneNumber(it) }
                val type = cursor.takeIf { !it.isNull(typeIndex) }?.getInt(typeIndex)
                val isPrimaryNumber = cursor.takeIf { !it.isNull(isPrimaryNumberIndex) }?.getInt(isPrimaryNumberIndex) ?: 0
                val thumbnailUriString = cursor.takeIf { !it.isNull(thumbnailIndex) }?.getString(thumbnailIndex)
                val thumbnailUri = thumbnailUriString?.let { Uri.parse(it) }

                // Rows lacking a lookup key, name or usable number are skipped entirely rather
                // than stored partially.
                if (lookupKey != null && displayName != null && phoneNumber != null &&
                    !displayName.isBlank() && !phoneNumber.isBlank()
                ) {
                    val existingContact = contactsMap[lookupKey]
                    if (existingContact != null) {
                        // Duplicates are detected on the formatted number, so two raw spellings
                        // that format the same are stored once.
                        if (!existingContact.phones.contains(phoneNumber)) {
                            existingContact.phones.add(phoneNumber)
                        }
                        // A later primary row overwrites an earlier default; the name and
                        // thumbnail come only from the first row seen for the key.
                        if (isPrimaryNumber == 1) {
                            existingContact.defaultPhoneNumber = phoneNumber
                        }
                    } else {
                        val newContact = Contact(lookupKey, displayName).apply {
                            phones.add(phoneNumber)
                            if (isPrimaryNumber == 1) {
                                defaultPhoneNumber = phoneNumber
                            }
                            if (thumbnailUri != null) {
                                thumbnailPath = thumbnailUri.toString()
                            }
                        }
                        contactsMap[lookupKey] = newContact
                    }
                }
            }
        }

        cursor?.close()

        // mutableMapOf keeps insertion order, so contacts appear in the order their first row was
        // read.
        return contactsMap.values.toList()
    }
}
