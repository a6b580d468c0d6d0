package com.solnevik.watcher.bean

/** The panes of the home voice dialog. */
enum class HomeVoiceRoute { Intro, Send, Select, Record, Edit }
