// Stand-in for the IM vendor's server, in this process: users by IM token, groups and their
// members (asked of the app's backend first: its groups and teams), and each user's conversations and message history (in memory). A message is kept in its
// wire form (objectName + encode() bytes) and each receiving session rebuilds the content from it.
// Client sessions are io.rong.imlib.RongIMClient instances; a test may connect a second one.
package io.rong.stub;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ImServer {

    /** Turns an IM token the app's backend handed out into a user id; null when it knows none. */
    public interface TokenResolver {
        String userIdFor(String token);
    }

    /** The members of a group the app's backend keeps (user ids), or null when it knows no such group. */
    public interface GroupResolver {
        Collection<String> membersOf(String groupId);
    }

    /** A connected client; the server hands it each record stored for its user. */
    public interface Session {
        void deliver(Record record);
    }

    /** Thrown by post when a sender writes to a group it is not a member of. */
    public static final class NotInGroupException extends RuntimeException {
        NotInGroupException(String groupId, String userId) {
            super(userId + " is not a member of group " + groupId);
        }
    }

    /** One message as one user's history holds it. */
    public static final class Record {
        public final int messageId;
        public final String ownerId;
        public final ConversationType type;
        /** The conversation's target from the owner's side: the other user, or the group id. */
        public final String targetId;
        public final String senderUserId;
        public final boolean sent;
        public final String objectName;
        public final byte[] data;
        public final int flag;
        public final long sentTime;
        public final long receivedTime;

        Record(int messageId, String ownerId, ConversationType type, String targetId, String senderUserId,
               boolean sent, String objectName, byte[] data, int flag, long sentTime, long receivedTime) {
            this.messageId = messageId;
            this.ownerId = ownerId;
            this.type = type;
            this.targetId = targetId;
            this.senderUserId = senderUserId;
            this.sent = sent;
            this.objectName = objectName;
            this.data = data;
            this.flag = flag;
            this.sentTime = sentTime;
            this.receivedTime = receivedTime;
        }
    }

    private static final ImServer INSTANCE = new ImServer();

    private final Map<String, String> users = new HashMap<>();
    private TokenResolver resolver;
    private GroupResolver groupResolver;
    private final Map<String, Set<String>> groups = new HashMap<>();
    private final Map<String, List<Record>> histories = new HashMap<>();
    /** Conversations a user removed: hidden from the list until a new message arrives in them. */
    private final Map<String, Set<String>> removed = new HashMap<>();
    /** Unread counts per user and conversation key. */
    private final Map<String, Map<String, Integer>> unread = new HashMap<>();
    private final Map<String, List<Session>> online = new HashMap<>();
    private int nextMessageId = 1;
    private long lastTime;

    private ImServer() {
    }

    public static ImServer getInstance() {
        return INSTANCE;
    }

    // ---- users and groups (for the app's backend stand-in and for tests) ----

    /** The IM token the backend handed to a user at login now signs that user in. */
    public synchronized void registerUser(String token, String userId) {
        users.put(token, userId);
    }

    /** Asked for tokens that registerUser did not name. */
    public synchronized void setTokenResolver(TokenResolver resolver) {
        this.resolver = resolver;
    }

    public synchronized String resolveToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        String userId = users.get(token);
        if (userId == null && resolver != null) {
            userId = resolver.userIdFor(token);
        }
        return userId;
    }

    /** Asked first for a group's members: the backend's groups and teams are the IM groups. */
    public synchronized void setGroupResolver(GroupResolver groupResolver) {
        this.groupResolver = groupResolver;
    }

    /** Not under this server's lock: the resolver takes the backend's own. */
    private Set<String> membersOf(String groupId) {
        GroupResolver r;
        synchronized (this) {
            r = groupResolver;
        }
        Collection<String> kept = r == null ? null : r.membersOf(groupId);
        if (kept != null) {
            return new LinkedHashSet<>(kept);
        }
        synchronized (this) {
            Set<String> members = groups.get(groupId);
            return members == null ? null : new LinkedHashSet<>(members);
        }
    }

    public synchronized void createGroup(String groupId, Collection<String> memberIds) {
        groups.put(groupId, new LinkedHashSet<>(memberIds));
    }

    public synchronized void addGroupMember(String groupId, String userId) {
        Set<String> members = groups.get(groupId);
        if (members == null) {
            members = new LinkedHashSet<>();
            groups.put(groupId, members);
        }
        members.add(userId);
    }

    public synchronized void removeGroupMember(String groupId, String userId) {
        Set<String> members = groups.get(groupId);
        if (members != null) {
            members.remove(userId);
        }
    }

    public synchronized void dismissGroup(String groupId) {
        groups.remove(groupId);
    }

    public List<String> getGroupMembers(String groupId) {
        Set<String> members = membersOf(groupId);
        return members == null ? Collections.<String>emptyList() : new ArrayList<>(members);
    }

    /** Forgets every user, group, message and session (between tests). */
    public synchronized void reset() {
        users.clear();
        resolver = null;
        groupResolver = null;
        groups.clear();
        histories.clear();
        removed.clear();
        unread.clear();
        online.clear();
        nextMessageId = 1;
    }

    // ---- sessions ----

    /** Signs a session in; returns its user id, or null for an unknown token. */
    public synchronized String connect(String token, Session session) {
        String userId = resolveToken(token);
        if (userId == null) {
            return null;
        }
        List<Session> sessions = online.get(userId);
        if (sessions == null) {
            sessions = new ArrayList<>();
            online.put(userId, sessions);
        }
        if (!sessions.contains(session)) {
            sessions.add(session);
        }
        return userId;
    }

    public synchronized void disconnect(Session session) {
        for (List<Session> sessions : online.values()) {
            sessions.remove(session);
        }
    }

    public synchronized boolean isOnline(String userId) {
        List<Session> sessions = online.get(userId);
        return sessions != null && !sessions.isEmpty();
    }

    // ---- messages ----

    /**
     * A message from a user (or from a system account, e.g. "rong_system_project" to one user) as
     * the server sends it: the content is encoded here and rebuilt by each receiving session.
     */
    public Record sendMessage(String senderId, ConversationType type, String targetId, MessageContent content) {
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(content.getClass() + " has no @MessageTag");
        }
        return post(senderId, type, targetId, tag.value(), content.encode(), tag.flag());
    }

    /**
     * Stores the message for its sender and every receiver (private and system: the target user;
     * group: every other member) and hands each receiver's copy to its online sessions. Returns the
     * sender's copy.
     */
    public Record post(String senderId, ConversationType type, String targetId, String objectName, byte[] data, int flag) {
        List<Record> toDeliver = new ArrayList<>();
        List<Session> sessionsFor = new ArrayList<>();
        Record own;
        Set<String> members = (type == ConversationType.GROUP || type == ConversationType.CHATROOM) ? membersOf(targetId) : null;
        synchronized (this) {
            long now = now();
            boolean persisted = (flag & (MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)) != 0;
            List<String> receivers = new ArrayList<>();
            if (type == ConversationType.GROUP || type == ConversationType.CHATROOM) {
                if (members == null || !members.contains(senderId)) {
                    throw new NotInGroupException(targetId, senderId);
                }
                for (String member : members) {
                    if (!member.equals(senderId)) {
                        receivers.add(member);
                    }
                }
            } else {
                receivers.add(targetId);
            }
            own = new Record(nextMessageId++, senderId, type, targetId, senderId, true, objectName, data, flag, now, now);
            if (persisted) {
                store(own);
            }
            for (String receiver : receivers) {
                String theirTarget = (type == ConversationType.GROUP || type == ConversationType.CHATROOM) ? targetId : senderId;
                Record copy = new Record(nextMessageId++, receiver, type, theirTarget, senderId, false, objectName, data, flag, now, now);
                if (persisted) {
                    store(copy);
                }
                if ((flag & MessageTag.ISCOUNTED) != 0) {
                    Map<String, Integer> counts = unreadOf(receiver);
                    String key = key(type, theirTarget);
                    Integer n = counts.get(key);
                    counts.put(key, n == null ? 1 : n + 1);
                }
                List<Session> sessions = online.get(receiver);
                if (sessions != null) {
                    for (Session s : sessions) {
                        toDeliver.add(copy);
                        sessionsFor.add(s);
                    }
                }
            }
        }
        for (int i = 0; i < toDeliver.size(); i++) {
            sessionsFor.get(i).deliver(toDeliver.get(i));
        }
        return own;
    }

    /** The user's messages in one conversation, oldest first. */
    public synchronized List<Record> history(String ownerId, ConversationType type, String targetId) {
        List<Record> result = new ArrayList<>();
        for (Record r : historyOf(ownerId)) {
            if (r.type == type && r.targetId.equals(targetId)) {
                result.add(r);
            }
        }
        return result;
    }

    /** Deletes the user's copies with these ids; returns how many were found. */
    public synchronized int deleteMessages(String ownerId, Collection<Integer> messageIds) {
        int count = 0;
        for (Iterator<Record> it = historyOf(ownerId).iterator(); it.hasNext(); ) {
            if (messageIds.contains(it.next().messageId)) {
                it.remove();
                count++;
            }
        }
        return count;
    }

    public synchronized void clearMessages(String ownerId, ConversationType type, String targetId) {
        for (Iterator<Record> it = historyOf(ownerId).iterator(); it.hasNext(); ) {
            Record r = it.next();
            if (r.type == type && r.targetId.equals(targetId)) {
                it.remove();
            }
        }
        unreadOf(ownerId).remove(key(type, targetId));
    }

    public synchronized void removeConversation(String ownerId, ConversationType type, String targetId) {
        removedOf(ownerId).add(key(type, targetId));
    }

    public synchronized void clearUnread(String ownerId, ConversationType type, String targetId) {
        unreadOf(ownerId).remove(key(type, targetId));
    }

    public synchronized int unreadCount(String ownerId, ConversationType type, String targetId) {
        Integer n = unreadOf(ownerId).get(key(type, targetId));
        return n == null ? 0 : n;
    }

    /** The last record of each conversation the user has not removed, newest first. */
    public synchronized List<Record> conversations(String ownerId) {
        Map<String, Record> latest = new HashMap<>();
        Set<String> hidden = removedOf(ownerId);
        for (Record r : historyOf(ownerId)) {
            String key = key(r.type, r.targetId);
            if (!hidden.contains(key)) {
                latest.put(key, r);
            }
        }
        List<Record> result = new ArrayList<>(latest.values());
        Collections.sort(result, (a, b) -> Long.compare(b.sentTime, a.sentTime) != 0
                ? Long.compare(b.sentTime, a.sentTime) : Integer.compare(b.messageId, a.messageId));
        return result;
    }

    private void store(Record r) {
        historyOf(r.ownerId).add(r);
        removedOf(r.ownerId).remove(key(r.type, r.targetId));
    }

    private List<Record> historyOf(String userId) {
        List<Record> list = histories.get(userId);
        if (list == null) {
            list = new ArrayList<>();
            histories.put(userId, list);
        }
        return list;
    }

    private Set<String> removedOf(String userId) {
        Set<String> set = removed.get(userId);
        if (set == null) {
            set = new HashSet<>();
            removed.put(userId, set);
        }
        return set;
    }

    private Map<String, Integer> unreadOf(String userId) {
        Map<String, Integer> map = unread.get(userId);
        if (map == null) {
            map = new HashMap<>();
            unread.put(userId, map);
        }
        return map;
    }

    private static String key(ConversationType type, String targetId) {
        return type.name() + ":" + targetId;
    }

    /** Wall-clock ms, strictly increasing so messages keep their order. */
    private long now() {
        long t = System.currentTimeMillis();
        lastTime = t > lastTime ? t : lastTime + 1;
        return lastTime;
    }
}
