/*
 * Declares an empty final class with no fields, methods or behaviour.
 */
package com.solnevik.watcher.manager;

public final class ManagerPlaceholderB {
}
