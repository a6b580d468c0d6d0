/*
 * Declares a final class in the report package that has no members.
 */
package com.solnevik.watcher.widget.report;

public final class ReportConstants {
}
