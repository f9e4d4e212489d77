// Stand-in for the IM kit's io.rong.imkit.actions.IClickActions: an entry of a message's "more"
// actions (ConversationFragment.getMoreClickActions); the app only passes lists of them on.
package io.rong.imkit.actions;

public interface IClickActions {
}
