// Stand-in for the IM SDK's io.rong.imlib.model.MessageContent, written from this app's 21 message
// classes: a Parcelable content with encode() to bytes; each subclass also has a byte[]
// constructor, by which the receiving side rebuilds it (see RongIMClient.decode).
package io.rong.imlib.model;

import android.os.Parcelable;

import java.util.List;

public abstract class MessageContent implements Parcelable {

    public MessageContent() {
    }

    /** The wire form of this content; the type's byte[] constructor reads it back. */
    public abstract byte[] encode();

    /** Words that searchMessages matches this content by; null when it cannot be searched. */
    public List<String> getSearchableWord() {
        return null;
    }
}
