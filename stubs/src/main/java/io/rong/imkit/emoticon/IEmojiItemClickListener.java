// Stand-in for the IM kit's io.rong.imkit.emoticon.IEmojiItemClickListener, written from the app's
// LMExtensionModule / LMEmotionTab.
package io.rong.imkit.emoticon;

public interface IEmojiItemClickListener {
    void onEmojiClick(String emoji);

    void onDeleteClick();
}
