/*
 * Passes the no-connectivity check time and the survey hash flag through to the preferences held
 * by the AppServices given at construction.
 */
package ch.dorlevan.nxdroid.wall;

public class Settings {

	private AppContext.AppServices store;
	
	public Settings(AppContext.AppServices store) {
		this.store=store;
	}
	
	public long getNoConnectivityCheckTime() {
		return store.preferences.getNoConnectivityCheckTime();
	}
	
	public boolean isSurveyHashPropertyPresent() {
		return store.preferences.isSurveyHashPropertyPresent();
	}

	public void setNoConnectivityCheckTime(long time) {
		store.preferences.setNoConnectivityCheckTime(time);
	}

}
