/*
 * Formats a key-value pair as key=value, writing unknown for a null value.
 */
package com.example.locationtrackingdemo.diagnostics

private val EntryFormatter = { (key, value): Pair<String, Any?> -> "$key=${value ?: "unknown"}" }
