package me.com.mitario.events.sync;

/**
 * Posted when stored data was synced with the server.
 */
public class DataSyncEvent {
}
