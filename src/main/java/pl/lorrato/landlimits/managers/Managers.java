/*
 * Builds the plugin's managers in a fixed order and gives access to them. Every getter returns
 * null until load has run.
 */
package pl.lorrato.landlimits.managers;

import pl.lorrato.landlimits.LandLimits;

public class Managers {
	
	private ConfigManagers configManagers;
	private SettingsManager settingsManager;
	private MessagesManager messagesManager;
	private ListenersManager listenersManager;
	private GUIManager guiManager;
	
	private LandLimits instance;
	
	public Managers(LandLimits plugin) {
		this.instance = plugin;
	}
	
	/**
	 * The order matters: MessagesManager.load reaches the language file through the plugin's
	 * getManagers().getConfigManagers(), so configManagers must already be assigned and set up.
	 * Listeners are registered last, after every other manager exists.
	 */
	public void load() {
		this.configManagers = new ConfigManagers(instance);
		configManagers.setupConfigs();
		
		this.messagesManager = new MessagesManager(instance);
		messagesManager.load();
		
		this.settingsManager = new SettingsManager(instance);
		settingsManager.load();
		
		this.guiManager = new GUIManager(instance);
		
		this.listenersManager = new ListenersManager(instance);
		listenersManager.setupListeners();
	}
	
	public ConfigManagers getConfigManagers() {
		return this.configManagers;
	}
	
	public ListenersManager getListenersManager() {
		return this.listenersManager;
	}
	
	public SettingsManager getSettingsManager() {
		return this.settingsManager;
	}
	
	public MessagesManager getMessagesManager() {
		return this.messagesManager;
	}
	
	public GUIManager getGUIManager() {
		return this.guiManager;
	}
}
