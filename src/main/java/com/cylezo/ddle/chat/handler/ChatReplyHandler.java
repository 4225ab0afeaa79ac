/*
 * Reacts to one chat server packet by its command number. A login reply triggers a request for
 * unread messages, and message packets are stored through ChatMsgDao, acknowledged over the socket
 * output and published to observers as a list or a single Msg. Each instance serves one packet, so
 * callers create it, add observers, then call process.
 */
package com.cylezo.ddle.chat.handler;

import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.DdleApplication;
import com.cylezo.ddle.chat.bean.Data;
import com.cylezo.ddle.chat.bean.Msg;
import com.cylezo.ddle.chat.database.ChatMsgDao;
import com.cylezo.ddle.chat.parser.MessageParser;
import com.cylezo.ddle.util.Logger;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Observable;

public class ChatReplyHandler extends Observable {

	private ChatMsgDao store;

	private Data data;
	//套接字输出流
	private OutputStream output;

	public ChatReplyHandler() {
		
	}
	
	/**
	 * 用来初始化聊天服务器回复处理类
	 * 
	 * @param data {@link Data}对象，即客户端解析好的聊天服务器返回的数据
	 */
	public ChatReplyHandler(Data data) {
		this.data = data;
		store = new ChatMsgDao(DdleApplication.getContext());
	}
	
	/**
	 * 用来初始化聊天服务器回复处理类
	 * 
	 * @param data {@link Data}对象，即客户端解析好的聊天服务器返回的数据
	 * @param output 客户端输出流句柄，用来向聊天服务器相应内容
	 */
	public ChatReplyHandler(Data data, OutputStream output) {
		this(data);
		this.output = output;
	}

	/**
	 * 调用该方法处理数据
	 */
	public void process() {
		handleCommand(data);
	}

	/**
	 * 根据命令编号处理相应的数据
	 * 本地数据库存储消息并处理未读消息报文。
	 * 通知聊天界面更新消息。
	 * @param data
	 */
	public void handleCommand(Data data) {
		switch (data.getCmd()) {
		case 1:
			String logTag = "chat_login";
			// Parsed packets keep the command at index 0, so index 1 is the first field; "1" means
			// login accepted and is answered with a cmd 2 request carrying "0".
			if (data.getValue(1).equals("1")) {
				// 登录成功
				String userId = AppHelper.getUserPrefs().getUserIdValue();
				Logger.debug(logTag, "登录成功");
				send(new Data(2, new String[]{"2$"+userId, "0"}));
			} else {
				// 登录失败
				Logger.debug(logTag, "登录失败");
			}
			break;
		case 2:
			if(data.getValue().equals("0")){	
				//没有未读消息
				Logger.debug("chat_login", "没有历史信息");
			}else{
				//解析未读消息
				Logger.debug("chat_login", "接收历史多条"+data);		
				ArrayList msgList = MessageParser.parseMessages(data);	
				//保存在本地数据库
				store.saveMsgList(msgList);
				StringBuilder sb = new StringBuilder();			
				Iterator it = msgList.iterator();
					while (it.hasNext()) {
						Msg m = (Msg) it.next();
						sb.append(m.getId()+",");
					}//生成发送给服务器，重置未读信息的报文。					
					String userId = AppHelper.getUserPrefs().getUserIdValue();
					// Example: ids 15 and 16 build "15,16,"; deleteCharAt drops the trailing
					// comma, so cmd 3 sends "15,16" to reset their unread state.
					send(new Data(3,new String[]{"2$"+userId,sb.deleteCharAt(sb.length()-1).toString()}));
				//通知UI更新
					publish(msgList);
			}
			
			break;

		case 3:
			Logger.error("chat_login", "接收单条");
			// Field 1 is the server id and field 2 the JSON body.
			Msg msg = MessageParser.parseMessage(Integer.parseInt(data.getValue()), data.getValue(2));
			Logger.error("chat_login", msg.getValue());
			// 保存在本地数据库
			store.saveMsg(msg);
			
			String userId = AppHelper.getUserPrefs().getUserIdValue();//生成发送报文重置未读状态
			send(new Data(3,new String[]{"2$"+userId,""+msg.getId()}));	
			// 通知UI更新
			publish(msg);
			break;

		default:

		}

	}
	

	private void publish(Object data) {
		// notifyObservers does nothing unless setChanged was called, and it clears the flag
		// afterwards, so each publish needs both calls.
		setChanged();
		notifyObservers(data);
	}
	
	/**
	 * Any write failure, including a null output from the one-argument constructor, is printed and
	 * swallowed, so callers get no signal.
	 */
	private void send(Data data) {
		try {
			output.write(data.toString().getBytes("utf-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}
}
