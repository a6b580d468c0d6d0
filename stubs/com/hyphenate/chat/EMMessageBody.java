// Stand-in for the Hyphenate chat SDK: base of a message's content.
package com.hyphenate.chat;

public abstract class EMMessageBody {
    /** A copy of this body for the receiving side of a delivery. */
    abstract EMMessageBody copy();
}
