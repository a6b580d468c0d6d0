package com.solnevik.watcher.bean

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.solnevik.common.bean.Sender

/** A realtime voice clip a friend sent, kept until it has been played. */
@Entity
data class ReceivedRealtimeVoice(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val voiceUrl: String? = null,
    val voiceCover: String? = null,
    val voiceTitle: String? = null,
    @Embedded val sender: Sender,
)
