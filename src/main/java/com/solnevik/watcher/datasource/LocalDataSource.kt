/*
 * Reads the device contacts provider on the IO dispatcher and turns contacts into Contact values
 * holding a name, one email and one phone number. The main query uses the fixed projection,
 * selection and sortOrder fields. For each row, separate Email and Phone queries are keyed by that
 * contact's id. Contacts with neither a well-formed email that differs from the name nor a phone
 * number are dropped. Any exception is logged and yields an empty list, so callers cannot tell a
 * failure from an empty address book.
 */
package com.solnevik.watcher.datasource

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.provider.ContactsContract
import android.text.TextUtils
import android.util.Patterns
import com.mc.fastkit.log.LogUtils
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Datasource that handles fetching data from *local sources*.
 */
@Singleton
class LocalDataSource @Inject constructor(
    @ApplicationContext private val context: Context
) {
    /**
     * Excludes contacts whose display name contains '@', such as a name saved as an email address.
     */
    private val selection = "display_name NOT LIKE '%@%'"

    /**
     * Sorts by display name with SQLite's NOCASE collation, so "alice" comes before "Bob" instead
     * of after it.
     */
    private val sortOrder: String =
        String.format("%1\$s COLLATE NOCASE", ContactsContract.Contacts.DISPLAY_NAME)

    /**
     * Only the id, the name and the has-phone flag come from this table; email and number come
     * from the per-contact queries.
     */
    private val projection: Array<String> = arrayOf(
        ContactsContract.Contacts._ID,
        ContactsContract.Contacts.DISPLAY_NAME,
        ContactsContract.Contacts.HAS_PHONE_NUMBER
    )


    /**
     * Silences the lint check that getColumnIndex may return -1.
     */
    @SuppressLint("Range")
    suspend fun getContactInfoList(): ArrayList<Contact> {
        try {
            return withContext(Dispatchers.IO) {
                val list = ArrayList<Contact>()

                val contentResolver: ContentResolver = context.contentResolver

                val cursor = contentResolver.query(
                    ContactsContract.Contacts.CONTENT_URI,
                    projection, selection, null, sortOrder
                )

                // A null cursor or zero rows returns the empty list, closing the cursor first if
                // there is one.
                if (null == cursor || !cursor.moveToFirst()) {
                    cursor?.close()
                    return@withContext list
                }


                do {
                    //获取联系人ID和姓名
                    val contactId: String? =
                        cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID))
                    // The contact id is the single bind argument for both the Email and the Phone
                    // queries.
                    val selectionArgs: Array<String?> = arrayOf(contactId)

                    // PhoneLookup.DISPLAY_NAME resolves to the same display_name column that the
                    // projection requests.
                    val nameFieldColumnIndex: Int =
                        cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME)
                    val name: String? = cursor.getString(nameFieldColumnIndex)

                    //获取是否有手机号
                    val hasPhoneNumber: Int = cursor.getInt(
                        cursor.getColumnIndex(
                            ContactsContract.Contacts.HAS_PHONE_NUMBER
                        )
                    )

                    //通过Email内容提供者,查询邮箱数据
                    var email: String? = null
                    val emailCursor: Cursor? = contentResolver.query(
                        ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", selectionArgs, null
                    )
                    // Only the first email row is kept when a contact has several.
                    if (null != emailCursor && emailCursor.moveToFirst()) {
                        email = emailCursor.getString(emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA))
                    }
                    emailCursor?.close()

                    var mobileNumber: String? = null
                    // The Phone table is queried only when the flag is positive; otherwise
                    // mobileNumber stays null.
                    if (hasPhoneNumber > 0) {
                        //获取手机号
                        val phones: Cursor? = contentResolver.query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", selectionArgs, null
                        )
                        // Only the first phone row is used, and Phone.DATA holds the number.
                        if (null != phones && phones.moveToFirst()) {
                            mobileNumber = phones.getString(
                                phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA)
                            )
                        }
                        phones?.close()
                    }

                    //邮箱和手机号不能都为空
                    if ((TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches() || email.equals(name,true)) && TextUtils.isEmpty(
                            mobileNumber
                        )
                    ) {
                        // Inside do-while, continue jumps to moveToNext, so the loop still
                        // advances. For example, email "not-an-email" with no phone is skipped,
                        // while the same email with phone "123" is kept with both fields as read.
                        continue
                    }

                    val contact = Contact()
                    contact.name = name
                    contact.email = email
                    contact.phoneNumber = mobileNumber
                    list.add(contact)
                } while (cursor.moveToNext())

                // The loop ends when moveToNext returns false, after the last row.
                cursor.close()

                return@withContext list
            }
        } catch (e: Exception) {
            LogUtils.d("getContactInfoList error: ${e.message}")
        }
        // Reached only after an exception was caught and logged.
        return ArrayList()
    }


    /**
     * Fields are mutable and nullable, and email may be malformed or equal to the name when a
     * phone number is present.
     */
    data class Contact(
        var name: String? = null,
        var email: String? = null,
        var phoneNumber: String? = null
    )
}
