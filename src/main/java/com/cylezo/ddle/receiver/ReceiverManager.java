/*
 * Singleton hub that fans out network state, bind ids, locations and chat or push messages to
 * registered listeners, and interprets server tag strings. Listeners are held through weak
 * references, and every notify method skips cleared ones and asks the listener's can... method
 * before calling it. A "newmsgtag" tag starts an HTTP fetch whose reply returns through
 * ManagerHandler to handleServerTag as a response string beginning with "0" or "1". That second
 * pass builds a message map, raises a notification, bumps a notice counter and notifies listeners.
 * Most notify methods return how many listeners accepted the event.
 */
package com.cylezo.ddle.receiver;

import android.content.Context;
import android.os.Handler;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.AvatarUrls;
import com.cylezo.ddle.DdleApplication;
import com.cylezo.ddle.chat.bean.Msg;
import com.cylezo.ddle.db.MessageBuilder;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.NotificationHelper;
import com.cylezo.ddle.util.NumberUtils;
import com.cylezo.ddle.util.cache.CurrentActivityHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 数据业务管理类
 * <p/>
 * 1、提供对象的唯一获取方法
 * <p/>
 * 2、提供回调监听对象的管理
 * <p/>
 * 3、提供网络数据业务处理，并通知监听对象
 */
public class ReceiverManager {

    /**
     * Holds WeakReference<ReceiverListener> entries and stays null until the first addListener.
     * Entries whose listener has been collected stay in the list until they are removed or
     * cleared.
     */
    private ArrayList listeners;

    private static ReceiverManager instance;

    private ReceiverManager() {

    }

    /**
     * Double-checked locking, so only the first callers race on the lock and every later call
     * returns the existing instance without synchronizing.
     */
    public static ReceiverManager getInstance() {
        if (null == instance) {
            synchronized (ReceiverManager.class) {
                if (null == instance) {
                    instance = new ReceiverManager();
                }
            }
        }
        return instance;
    }

    /**
     * No duplicate check is made. Adding the same listener twice creates two entries, and it is
     * then notified twice per event.
     */
    public void addListener(ReceiverListener listener) {
        if (null == listeners) {
            listeners = new ArrayList();
        }
        WeakReference<ReceiverListener> weakRef = new WeakReference<ReceiverListener>(listener);
        listeners.add(weakRef);
    }

    public void removeListener(ReceiverListener listener) {
        if (null != listener) {
            ReceiverListener innerListener;
            for (Object item : listeners) {
                innerListener = ((WeakReference<ReceiverListener>) item).get();
                if (null != innerListener && null != listener
                        && listener.equals(innerListener)) {
                    // The loop breaks right after removing, because continuing a for-each over an
                    // ArrayList after a structural change would throw
                    // ConcurrentModificationException. Only the first matching entry is removed.
                    listeners.remove(item);
                    listener = null;
                    break;
                }
            }
        }
    }

    public void clearListeners() {
        if (listeners.size() > 0) {
            listeners.clear();
        }
    }

    /**
     * Counts entries, not live listeners, so references whose listener has been collected are
     * still included.
     */
    public int getListenerCount() {
        if (null == listeners) {
            return 0;
        } else {
            return listeners.size();
        }
    }

    /**
     * Returns the number of listeners that accepted the bind id, which is 0 when none are
     * registered.
     */
    public int notifyBindInfo(String clientId) {
        int count = 0;
        if (null != listeners) {
            int size = listeners.size();
            for (int i = 0; i < size; i++) {

                if (listeners.get(i) != null
                        && ((WeakReference<ReceiverListener>) listeners.get(i)).get() != null) {

                    if (((WeakReference<ReceiverListener>) listeners.get(i)).get() != null &&
                            ((WeakReference<ReceiverListener>) listeners.get(i)).get().canRevevieBindInfo()) {
                        // 接收到消息
                        ((WeakReference<ReceiverListener>) listeners.get(i)).get()
                                .OnRevevieBindInfo(clientId);
                        ++count;
                    }
                }
            }
        }
        return count;
    }

    public int notifyNetInfo(boolean isConnect) {
        int count = 0;
        if (null != listeners) {
            int size = listeners.size();
            for (int i = 0; i < size; i++) {
                if (listeners.get(i) != null
                        && ((WeakReference<ReceiverListener>) listeners.get(i)).get() != null) {
                    if (((WeakReference<ReceiverListener>) listeners.get(i)).get() != null &&
                            ((WeakReference<ReceiverListener>) listeners.get(i)).get().canRevevieNetInfoMessage()) {
                        // 接收到消息
                        ((WeakReference<ReceiverListener>) listeners
                                .get(i)).get().OnRevevieNetInfoMessage(isConnect);
                        ++count;
                    }
                }
            }
        }
        return count;
    }

    public int notifyLocationInfo(int locType, double lat, double lng, String address, String name) {
        int count = 0;
        if (null == listeners) {
            return 0;
        } else {
            int size = listeners.size();
            for (int i = 0; i < size; i++) {
                if (listeners.get(i) != null) {
                    ReceiverListener listener = ((WeakReference<ReceiverListener>) listeners.get(i))
                            .get();
                    if (null != listener
                            && listener.canRevevieLocationInfo()) {
                        // 接收到消息
                        listener.OnRevevieLocationInfo(locType, lat, lng, address, name);
                        ++count;
                    }
                }
            }
        }
        return count;
    }

    /**
     * Dispatches on the tag text: "newmsgtag" starts a fetch and returns 1, "tabhasnew" plus a
     * number sets a tip flag, and a string starting with "0" or "1" is parsed as a server
     * response. Any other text does nothing and returns 0.
     */
    public int handleServerTag(String msg) {
        int count = 0;
        if (msg.equals("newmsgtag")) {
            // Request code 5 goes with the handler, and a successful reply comes back through
            // ManagerHandler into this method as the response string.
            HttpManager.get(AppConfig.shopApiUrl, "mod=msg&u_token="
                            + AppHelper.getUserPrefs().getUserAc()
                            + "&locnum=1&lm=1", 5,
                    handler);
            count = 1;
        } else if (msg.startsWith("tabhasnew")) {
            // "tabhasnew" is 9 characters long, so "tabhasnew4" yields "4" and sets tip 4. A
            // numeric suffix with no case, such as 3, still reaches onStatus(1).
            String type = msg.substring(9);
            if (AvatarUrls.isNumeric(type)) {
                switch (NumberUtils.parseIntSafe(type)) {
                    case 1:
                        AppHelper.getGlobalPrefs().setCreditTip1(true);
                        break;
                    case 2:
                        AppHelper.getGlobalPrefs().setCreditTip2(true);
                        break;
                    case 4:
                        AppHelper.getGlobalPrefs().setCreditTip4(true);
                        break;
                    case 5:
                        AppHelper.getGlobalPrefs().setCreditTip5(true);
                        break;
                    default:
                        break;
                }
                CurrentActivityHolder.getInstance().getBaseActivity()
                        .onStatus(1);
            }
        } else if (msg.startsWith("0") || msg.startsWith("1")) {
            // This branch handles the reply to the "newmsgtag" fetch, whose text is expected to
            // start with a 0 or 1 status.
            Httpbackdata httpbackdata = Httpbackdata.strTopBackData(msg);
            if (httpbackdata.isSuccess()) {
                Map result = null;
                // When the reply holds a data list, only its first item is turned into a message,
                // and otherwise the single data map is used.
                if (httpbackdata.getDataListNum() > 0) {
                    result = MessageBuilder.build(httpbackdata.getDataListArrayByIndex(0));
                } else {
                    result = MessageBuilder.build(httpbackdata.getDataMap());
                }
                if (result != null) {
                    // 发送notification
                    NotificationHelper.showDefaultNotification(DdleApplication.getContext());
                    AppHelper.getGlobalPrefs().addCreditNoticeMsg(1);
                    if (null != listeners) {
                        int size = listeners.size();
                        for (int i = 0; i < size; i++) {
                            if (listeners.get(i) != null
                                    && ((WeakReference<ReceiverListener>) listeners.get(i)).get() != null
                                    && ((WeakReference<ReceiverListener>) listeners.get(i)).get().canReceviePushMessage()) {
                                ((WeakReference<ReceiverListener>) listeners
                                        .get(i)).get().OnReceviePushMessage(result);
                                ++count;
                            }
                        }
                    }
                    // The current activity gets status 2 only if at least one listener took the
                    // message.
                    if (count != 0) {
                        CurrentActivityHolder.getInstance().getBaseActivity()
                                .onStatus(2);
                    }
                }
            }
        }
        return count;
    }

    /**
     * Sends null in place of a message map, so any listener accepting push messages must handle a
     * null argument.
     */
    public void notifyPushCleared() {
        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            if (listeners.get(i) != null
                    && ((WeakReference<ReceiverListener>) listeners.get(i)).get() != null
                    && ((WeakReference<ReceiverListener>) listeners.get(i)).get() != null
                    && ((WeakReference<ReceiverListener>) listeners.get(i)).get().canReceviePushMessage()) {
                // 接收到消息
                ((WeakReference<ReceiverListener>) listeners.get(i)).get()
                        .OnReceviePushMessage(null);
            }
        }
    }

    public int notifyPushMessage(Context context, Msg msgBean) {
        int count = 0;
        // Nothing is counted or dispatched unless AppHelper reports a logged-in user.
        if (AppHelper.isLoggedIn()) {
            Map map = buildMessageMap(msgBean);
            if (map != null) {
                AppHelper.getDefaultPrefs().addCreditNoticeMsg(1);
                if (null != listeners) {
                    int size = listeners.size();
                    for (int i = 0; i < size; i++) {
                        if (listeners.get(i) != null && ((WeakReference<ReceiverListener>) listeners.get(i)).get() != null) {
                            if (((WeakReference<ReceiverListener>) listeners.get(i)).get().canReceviePushMessage()) {
                                ((WeakReference<ReceiverListener>) listeners
                                        .get(i)).get().OnReceviePushMessage(map);
                                ++count;
                            }
                        }
                    }
                }
                // Unlike handleServerTag, status 2 is sent whether or not any listener accepted
                // the map.
                CurrentActivityHolder.getInstance().getBaseActivity()
                        .onStatus(2);
            }
        }
        return count;
    }

    /**
     * Numeric fields are turned into strings by concatenation, so an id of 17 becomes "17". String
     * fields are copied as they are, and "iscom" is always "1".
     */
    private HashMap buildMessageMap(Msg msg) {
        HashMap<String, String> msgInfo = new HashMap<>();
        msgInfo.put("id", "" + msg.getId());
        msgInfo.put("sender_id", msg.getSender_id());
        msgInfo.put("sender_name", msg.getSender_name());
        msgInfo.put("value", msg.getValue());
        msgInfo.put("type", "" + msg.getType());
        msgInfo.put("addtime", "" + msg.getAddtime());
        msgInfo.put("cqid", msg.getCqid());
        msgInfo.put("iscom", "1");
        return msgInfo;
    }

    /**
     * ManagerHandler uses Handler's no-argument constructor, which binds to the Looper of the
     * thread that creates the singleton. The first getInstance call therefore has to come from a
     * thread with a Looper, such as the main thread.
     */
    public Handler handler = new ManagerHandler(this);
}
