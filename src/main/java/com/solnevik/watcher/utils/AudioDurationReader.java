/*
 * Reads an audio file's playing time through a MediaPlayer, returning 0 whenever the path is null,
 * empty, missing, or cannot be prepared.
 */
package com.solnevik.watcher.utils;

import android.media.MediaPlayer;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AudioDurationReader {
   @NotNull
   public static final AudioDurationReader INSTANCE = new AudioDurationReader();

   public static int getFileDuration(@Nullable String filePath) {
      if (filePath != null && filePath.length() != 0) {
         if (!new File(filePath).exists()) {
            return 0;
         }
         // Declared outside the try so the catch can release a player that was created but failed
         // in setDataSource or prepare.
         MediaPlayer player = null;
         try {
            player = new MediaPlayer();
            player.setDataSource(filePath);
            player.prepare();
            // MediaPlayer reports milliseconds; the player is released before returning so its
            // native resources are not kept.
            int duration = player.getDuration();
            player.release();
            return duration;
         } catch (Exception e) {
            if (player != null) {
               player.release();
            }
            return 0;
         }
      }
      return 0;
   }
}
