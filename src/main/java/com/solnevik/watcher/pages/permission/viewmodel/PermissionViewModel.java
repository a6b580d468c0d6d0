/*
 * Holds observable state for the permission pages. A FromBackground value pairs a from-background
 * flag with an int type. Alongside it sit a Boolean flag and an Integer naming the permission type
 * to finish. Each MutableLiveData starts with no value, so observers get nothing until a value is
 * set. FromBackground is an immutable value class with field-by-field equality, hashing, copying
 * and component accessors.
 */
package com.solnevik.watcher.pages.permission.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.mc.fastkit.ui.BaseViewModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PermissionViewModel extends BaseViewModel {
   @NotNull
   public final MutableLiveData<FromBackground> fromBackgroundLiveData = new MutableLiveData<FromBackground>();
   @NotNull
   public final MutableLiveData<Boolean> flagLiveData = new MutableLiveData<Boolean>();
   /** The permission type whose request pages should close (PermissionType). */
   @NotNull
   public final MutableLiveData<Integer> finishPermissionLiveEvent = new MutableLiveData<Integer>();

   @NotNull
   public final MutableLiveData<FromBackground> getFromBackgroundLiveData() {
      return this.fromBackgroundLiveData;
   }

   @NotNull
   public final MutableLiveData<Boolean> getFlagLiveData() {
      return this.flagLiveData;
   }

   /**
    * Two instances are equal only when both isFromBackground and type match, and hashCode uses the
    * same two fields, so equal values hash alike.
    */
   public static final class FromBackground {
      public final boolean isFromBackground;
      public final int type;

      public FromBackground(boolean isFromBackground, int type) {
         this.isFromBackground = isFromBackground;
         this.type = type;
      }

      // Bits set in mask keep the corresponding value of the source instance.
      public static FromBackground copy$default(FromBackground source, boolean isFromBackground, int type, int mask, Object unused) {
         // Example: mask 2 with source (true, 5) and arguments (false, 9). Bit 1 is clear, so
         // false is taken from the argument. Bit 2 is set, so type 5 comes from the source. The
         // result is (false, 5).
         return source.copy((mask & 1) != 0 ? source.isFromBackground : isFromBackground, (mask & 2) != 0 ? source.type : type);
      }

      public final boolean component1() {
         return this.isFromBackground;
      }

      public final int component2() {
         return this.type;
      }

      @NotNull
      public final FromBackground copy(boolean isFromBackground, int type) {
         return new FromBackground(isFromBackground, type);
      }

      public final boolean isFromBackground() {
         return this.isFromBackground;
      }

      @Override
      public boolean equals(@Nullable Object other) {
         if (this == other) {
            return true;
         }
         if (!(other instanceof FromBackground)) {
            return false;
         }
         FromBackground that = (FromBackground) other;
         if (this.isFromBackground != that.isFromBackground) {
            return false;
         }
         return this.type == that.type;
      }

      public final int getType() {
         return this.type;
      }

      @Override
      public int hashCode() {
         // Example: (true, 3) gives 1231 * 31 + 3 = 38164, since Boolean.hashCode(true) is 1231.
         return Boolean.hashCode(this.isFromBackground) * 31 + Integer.hashCode(this.type);
      }

      @Override
      @NotNull
      public String toString() {
         return "FromBackground(isFromBackground=" + this.isFromBackground + ", type=" + this.type + ")";
      }
   }
}
