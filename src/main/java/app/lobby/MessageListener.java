package app.lobby;

public interface MessageListener {
	void onMessage(String messageName, String messageParams);
}
