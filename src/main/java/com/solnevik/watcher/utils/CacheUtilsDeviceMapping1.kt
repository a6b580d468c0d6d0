package com.solnevik.watcher.utils
