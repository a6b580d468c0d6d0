// Stand-in for the Hyphenate chat SDK: its Xiaomi push receiver (the app's subclass handles the token).
package com.hyphenate.push.platform.mi;

import com.xiaomi.mipush.sdk.PushMessageReceiver;

public class EMMiMsgReceiver extends PushMessageReceiver {
}
