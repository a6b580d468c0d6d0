/*
 * Holds two integers in static fields, so every caller reads and overwrites the same pair through
 * INSTANCE's getters and setters, with no other logic.
 */
package com.solnevik.watcher.utils;

import org.jetbrains.annotations.NotNull;

public final class SharedCounter {
   public static int firstValue;
   public static int secondValue;
   @NotNull
   public static final SharedCounter INSTANCE = new SharedCounter();

   public final int getFirstValue() {
      return firstValue;
   }

   public final void setFirstValue(int value) {
      firstValue = value;
   }

   public final int getSecondValue() {
      return secondValue;
   }

   public final void setSecondValue(int value) {
      secondValue = value;
   }
}
