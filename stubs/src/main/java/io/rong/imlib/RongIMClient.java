// Stand-in for the IM SDK's io.rong.imlib.RongIMClient, written from this app's calls (getInstance,
// searchMessages, getCurrentUserId, deleteRemoteMessages and the callback / code types) and from
// what RongIM and the conversation screen need. One instance is one signed-in session against the
// in-process io.rong.stub.ImServer: getInstance() is the app's; a test may make another with
// `new RongIMClient()` for a second user. Callbacks run on the calling thread, before the call
// returns; messages from other sessions arrive on the sender's thread.
package io.rong.imlib;

import android.content.Context;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.stub.ImServer;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class RongIMClient implements ImServer.Session {

    public enum ErrorCode {
        UNKNOWN(-1, "unknown error"),
        NOT_CONNECTED(30001, "not connected"),
        NOT_IN_GROUP(22406, "not in group"),
        PARAMETER_ERROR(33003, "parameter error");

        private final int code;
        private final String msg;

        ErrorCode(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getValue() {
            return code;
        }

        public String getMessage() {
            return msg;
        }
    }

    public enum ConnectionErrorCode {
        UNKNOWN,
        TOKEN_INCORRECT
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS,
        DATABASE_OPEN_ERROR
    }

    public enum ConnectionStatus {
        CONNECTED,
        DISCONNECTED
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus status);
    }

    public abstract static class SendImageMessageCallback {
        public abstract void onAttached(Message message);

        public abstract void onError(Message message, ErrorCode errorCode);

        public abstract void onSuccess(Message message);

        public abstract void onProgress(Message message, int progress);
    }

    public interface OnReceiveMessageListener {
        /** left: how many more messages are on their way in this batch (always 0 here). */
        boolean onReceived(Message message, int left);
    }

    private static final RongIMClient DEFAULT = new RongIMClient();
    private static final Map<String, Class<? extends MessageContent>> TYPES = new ConcurrentHashMap<>();
    private static Context appContext;

    static {
        registerMessageType(TextMessage.class);
        registerMessageType(ImageMessage.class);
    }

    private volatile String userId;
    private OnReceiveMessageListener receiveListener;
    private final List<OnReceiveMessageListener> observers = new CopyOnWriteArrayList<>();

    /** A new, unconnected session (a test's second user); the app uses getInstance(). */
    public RongIMClient() {
    }

    public static RongIMClient getInstance() {
        return DEFAULT;
    }

    public static void init(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
    }

    public static Context getContext() {
        return appContext;
    }

    /** Makes a content type known by its @MessageTag value, so received bytes can be rebuilt. */
    public static void registerMessageType(Class<? extends MessageContent> type) {
        // A class without @MessageTag fails here with an unchecked IllegalArgumentException, where
        // the SDK throws its checked AnnotationNotFoundException.
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(type + " has no @MessageTag");
        }
        TYPES.put(tag.value(), type);
    }

    /** Rebuilds a content from its wire form through the registered type's byte[] constructor. */
    public static MessageContent decode(String objectName, byte[] data) {
        Class<? extends MessageContent> type = TYPES.get(objectName);
        if (type == null) {
            return null;
        }
        try {
            Constructor<? extends MessageContent> c = type.getDeclaredConstructor(byte[].class);
            c.setAccessible(true);
            return c.newInstance((Object) data);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot rebuild " + objectName, e);
        }
    }

    // ---- connection ----

    public void connect(String token, ConnectCallback callback) {
        // No network is involved: only the in-process server judges the token, any earlier link of
        // this same session is dropped first, and success reports the database as opened right
        // before onSuccess.
        ImServer.getInstance().disconnect(this);
        userId = null;
        String id = ImServer.getInstance().connect(token, this);
        if (id == null) {
            if (callback != null) {
                callback.onError(ConnectionErrorCode.TOKEN_INCORRECT);
            }
            return;
        }
        userId = id;
        if (callback != null) {
            callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
            callback.onSuccess(id);
        }
    }

    public void logout() {
        ImServer.getInstance().disconnect(this);
        userId = null;
    }

    public String getCurrentUserId() {
        return userId;
    }

    public ConnectionStatus getCurrentConnectionStatus() {
        // This follows the sign-in alone, so it never shows a lost network or a connecting state
        // as the SDK's status can.
        return userId == null ? ConnectionStatus.DISCONNECTED : ConnectionStatus.CONNECTED;
    }

    public void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    /** Told of every message this session stores: received, and sent by it. (For the kit's views.) */
    public void addMessageObserver(OnReceiveMessageListener observer) {
        observers.add(observer);
    }

    public void removeMessageObserver(OnReceiveMessageListener observer) {
        observers.remove(observer);
    }

    @Override
    public void deliver(ImServer.Record record) {
        Message message = toMessage(record);
        if (receiveListener != null) {
            receiveListener.onReceived(message, 0);
        }
        notifyObservers(message);
    }

    private void notifyObservers(Message message) {
        for (OnReceiveMessageListener o : observers) {
            o.onReceived(message, 0);
        }
    }

    // ---- sending ----

    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        String error = send(message);
        if (error == null) {
            if (callback != null) {
                // Both callbacks fire back to back only after the server has stored the message
                // and the message carries its id, whereas the SDK calls onAttached before sending
                // and onSuccess later.
                callback.onAttached(message);
                callback.onSuccess(message);
            }
            notifyObservers(message);
        } else if (callback != null) {
            callback.onError(message, ErrorCode.valueOf(error));
        }
    }

    /** There is no upload service: the image's remote uri is its local one. */
    public void sendImageMessage(Conversation.ConversationType type, String targetId, ImageMessage content,
                                 String pushContent, String pushData, SendImageMessageCallback callback) {
        Message message = Message.obtain(targetId, type, content);
        if (content.getRemoteUri() == null) {
            content.setRemoteUri(content.getLocalUri());
        }
        String error = send(message);
        if (error == null) {
            if (callback != null) {
                callback.onAttached(message);
                // Progress is reported once, at 100, because nothing is uploaded; the SDK reports
                // it in steps while the image uploads.
                callback.onProgress(message, 100);
                callback.onSuccess(message);
            }
            notifyObservers(message);
        } else if (callback != null) {
            callback.onError(message, ErrorCode.valueOf(error));
        }
    }

    /** Posts the message to the server and fills it from the stored copy; returns an ErrorCode name on failure. */
    private String send(Message message) {
        String from = userId;
        if (from == null) {
            return ErrorCode.NOT_CONNECTED.name();
        }
        if (message == null || message.getContent() == null || message.getTargetId() == null
                || message.getConversationType() == null || message.getObjectName() == null) {
            return ErrorCode.PARAMETER_ERROR.name();
        }
        MessageTag tag = message.getContent().getClass().getAnnotation(MessageTag.class);
        ImServer.Record own;
        try {
            own = ImServer.getInstance().post(from, message.getConversationType(), message.getTargetId(),
                    message.getObjectName(), message.getContent().encode(), tag.flag());
        } catch (ImServer.NotInGroupException e) {
            return ErrorCode.NOT_IN_GROUP.name();
        }
        message.setMessageId(own.messageId);
        message.setSenderUserId(from);
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSentTime(own.sentTime);
        message.setReceivedTime(own.receivedTime);
        return null;
    }

    // ---- history ----

    /** The conversation's newest messages (count 0: all), oldest first. */
    public void getLatestMessages(Conversation.ConversationType type, String targetId, int count,
                                  ResultCallback<List<Message>> callback) {
        if (userId == null) {
            callback.onError(ErrorCode.NOT_CONNECTED);
            return;
        }
        List<ImServer.Record> records = ImServer.getInstance().history(userId, type, targetId);
        if (count > 0 && records.size() > count) {
            records = records.subList(records.size() - count, records.size());
        }
        List<Message> result = new ArrayList<>();
        for (ImServer.Record r : records) {
            result.add(toMessage(r));
        }
        callback.onSuccess(result);
    }

    /**
     * Messages of the conversation whose content has a searchable word containing keyword, newest
     * first; count 0 means no limit, beginTime 0 means from the newest (else only older ones).
     */
    public void searchMessages(Conversation.ConversationType type, String targetId, String keyword, int count,
                               long beginTime, ResultCallback<List<Message>> callback) {
        if (userId == null) {
            callback.onError(ErrorCode.NOT_CONNECTED);
            return;
        }
        if (keyword == null || keyword.isEmpty()) {
            callback.onError(ErrorCode.PARAMETER_ERROR);
            return;
        }
        List<ImServer.Record> records = ImServer.getInstance().history(userId, type, targetId);
        List<Message> result = new ArrayList<>();
        for (int i = records.size() - 1; i >= 0; i--) {
            ImServer.Record r = records.get(i);
            if (beginTime > 0 && r.sentTime >= beginTime) {
                continue;
            }
            Message m = toMessage(r);
            List<String> words = m.getContent() == null ? null : m.getContent().getSearchableWord();
            if (words == null) {
                continue;
            }
            for (String w : words) {
                if (w != null && w.contains(keyword)) {
                    result.add(m);
                    break;
                }
            }
            if (count > 0 && result.size() >= count) {
                break;
            }
        }
        callback.onSuccess(result);
    }

    /** Deletes these messages (by messageId) from this user's history. */
    public void deleteRemoteMessages(Conversation.ConversationType type, String targetId, Message[] messages,
                                     OperationCallback callback) {
        if (userId == null) {
            callback.onError(ErrorCode.NOT_CONNECTED);
            return;
        }
        if (messages == null || messages.length == 0) {
            callback.onError(ErrorCode.PARAMETER_ERROR);
            return;
        }
        Set<Integer> ids = new HashSet<>();
        for (Message m : messages) {
            if (m != null) {
                ids.add(m.getMessageId());
            }
        }
        ImServer.getInstance().deleteMessages(userId, ids);
        callback.onSuccess();
    }

    public void clearMessages(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        if (userId == null) {
            if (callback != null) {
                callback.onError(ErrorCode.NOT_CONNECTED);
            }
            return;
        }
        ImServer.getInstance().clearMessages(userId, type, targetId);
        if (callback != null) {
            callback.onSuccess(true);
        }
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        if (userId == null) {
            if (callback != null) {
                callback.onError(ErrorCode.NOT_CONNECTED);
            }
            return;
        }
        ImServer.getInstance().removeConversation(userId, type, targetId);
        if (callback != null) {
            callback.onSuccess(true);
        }
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        if (userId == null) {
            if (callback != null) {
                callback.onError(ErrorCode.NOT_CONNECTED);
            }
            return;
        }
        ImServer.getInstance().clearUnread(userId, type, targetId);
        if (callback != null) {
            callback.onSuccess(true);
        }
    }

    /** This user's conversations, the most recently active first. */
    public void getConversationList(ResultCallback<List<Conversation>> callback) {
        if (userId == null) {
            callback.onError(ErrorCode.NOT_CONNECTED);
            return;
        }
        List<Conversation> result = new ArrayList<>();
        for (ImServer.Record r : ImServer.getInstance().conversations(userId)) {
            Conversation c = new Conversation();
            c.setConversationType(r.type);
            c.setTargetId(r.targetId);
            c.setLatestMessage(decode(r.objectName, r.data));
            c.setObjectName(r.objectName);
            c.setLatestMessageId(r.messageId);
            c.setSenderUserId(r.senderUserId);
            c.setSentTime(r.sentTime);
            c.setUnreadMessageCount(ImServer.getInstance().unreadCount(userId, r.type, r.targetId));
            result.add(c);
        }
        callback.onSuccess(result);
    }

    private static Message toMessage(ImServer.Record r) {
        Message m = new Message();
        m.setConversationType(r.type);
        m.setTargetId(r.targetId);
        m.setMessageId(r.messageId);
        m.setMessageDirection(r.sent ? Message.MessageDirection.SEND : Message.MessageDirection.RECEIVE);
        m.setSenderUserId(r.senderUserId);
        m.setSentTime(r.sentTime);
        m.setReceivedTime(r.receivedTime);
        m.setContent(decode(r.objectName, r.data));
        m.setObjectName(r.objectName);
        return m;
    }
}
