/*
 * Routes incoming broadcasts to the ReceiverManager singleton. A connectivity change sends the
 * current network state. A chat-service message action sends one Msg or a list of them. Any other
 * action is treated as a push, which is dispatched on its integer msgType. Push dispatch for a
 * client id or a server tag happens only while LoginManager reports a logged-in user.
 */
package com.cylezo.ddle.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cylezo.ddle.chat.bean.Msg;
import com.cylezo.ddle.util.LoginManager;
import com.cylezo.ddle.util.NetworkUtil;

import java.util.ArrayList;

public class AllReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            // Every branch below needs non-null extras, so a broadcast that has none is dropped
            // without a word, even a connectivity change.
            if (bundle != null) {
                String action = intent.getAction();
                if (action != null) {
                    if (android.net.ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                        //网络连接状态
                        boolean netInfo = NetworkUtil.isNetworkAvailable(context);
                        ReceiverManager.getInstance().notifyNetInfo(netInfo);
                    }
                    else if (action.equals("com.cylezo.credit.chat.service.SocketService.msg")) {
                        //聊天消息(有消息返回时)
                        Object obj = bundle.get("msg");
                        // The "msg" extra may hold a single Msg or an ArrayList of them. Each item
                        // in a list is forwarded on its own, and any other type is ignored.
                        if (obj instanceof Msg) {
                            ReceiverManager.getInstance().notifyPushMessage(context, (Msg) obj);
                        } else if (obj instanceof ArrayList) {
                            for (Msg msg : (ArrayList<Msg>) obj) {
                                ReceiverManager.getInstance().notifyPushMessage(context, msg);
                            }
                        }
                    }
                    else {
                        //推送消息
                        switch (bundle.getInt("msgType")) {
                            // Bundle.getInt returns 0 when "msgType" is missing, so such a push
                            // lands here and is only acted on if it carries a non-empty "cid".
                            case 0: {
                                String clientId = bundle.getString("cid");
                                if (clientId != null && !clientId.equals("") && LoginManager.isLoggedIn()) {
                                    ReceiverManager.getInstance().notifyBindInfo(clientId);
                                }
                                break;
                            }
                            // With msgType 1, the "msg" extra is a server tag string.
                            // ReceiverManager.handleServerTag interprets it, for example by
                            // triggering a fetch or setting tab flags.
                            case 1: {
                                String taskid = bundle.getString("msg");
                                if (taskid != null && !taskid.equals("") && LoginManager.isLoggedIn()) {
                                    ReceiverManager.getInstance().handleServerTag(taskid);
                                }
                                break;
                            }

                            default:
                                break;
                        }
                    }
                }
            }
        }
    }
}
